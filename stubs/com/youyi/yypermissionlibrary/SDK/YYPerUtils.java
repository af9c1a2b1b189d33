// Stand-in for the maker's permission SDK (com.youyi.yypermissionlibrary), which is not
// published: checks and asks for the system permissions through the platform's own calls.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class YYPerUtils {
    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context;
    }

    /** The overlay (float window) permission. */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(mContext);
    }

    /** Background pop-ups need the same overlay permission. */
    public static boolean hasBgOp() {
        return hasOp();
    }

    public static void openOp() {
        start(mContext, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, mContext.getPackageName());
    }

    public static void gotoSettingByPackName(Context context, String packName) {
        start(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packName);
    }

    private static void start(Context context, String action, String packName) {
        Intent intent = new Intent(action, Uri.parse("package:" + packName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sdMIThree(Context context, String msg, OnPerListener listener) {
        check(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE, msg, listener);
    }

    public static void cameraThree(Context context, String msg, OnPerListener listener) {
        check(context, Manifest.permission.CAMERA, msg, listener);
    }

    /** Granted gives true; otherwise the purpose is shown, the permission asked for and false given. */
    private static void check(Context context, String permission, String msg, OnPerListener listener) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 1);
        }
        listener.result(false, msg);
    }
}
