package com.syvolin.xyanswertool.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvolin.xyanswertool.AD.MyApp;

import java.util.UUID;

/**
 * Device facts for the drawer and the feedback mail.
 */
public class PhoneUtil {
    /**
     * A stable device ID: IMEI is closed to apps since Android 10, so it is the Android ID, or an ID
     * made once and kept when there is none.
     */
    public static String getIMEI(Context context) {
        // ANDROID_ID is scoped to the signing key and user from Android 8, and changes after a
        // factory reset.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("xy_device", Context.MODE_PRIVATE);
        // Made only once. Later calls read the stored value, so the ID survives restarts but not
        // cleared app data.
        if (!sp.contains("id")) {
            sp.edit().putString("id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        // apply writes in the background, but the in-memory value is visible at once, so this read
        // sees the new ID.
        return sp.getString("id", "");
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String getVersion() {
        try {
            Context context = MyApp.getContext();
            // versionName may be null. Any exception, such as the package not being found, gives
            // "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
