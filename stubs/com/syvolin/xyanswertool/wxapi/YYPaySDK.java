// Stand-in for the maker's pay and sign-in module, which cannot be had here: sign-in is this
// device's own session, and paying answers unpaid. VIP is set only by a test's own call.
package com.syvolin.xyanswertool.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.xyanswertool.Util.LayoutDialogUtil;

public class YYPaySDK {
    private static final YYPaySDK instance = new YYPaySDK();
    private Context mContext;

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    public static YYPaySDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yy_pay", Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return prefs(context).getBoolean("vip", false);
    }

    /** For tests only: nothing in the app pays. */
    public static void setVip(Context context, boolean vip, String offTime) {
        prefs(context).edit().putBoolean("vip", vip).putString("offTime", offTime).apply();
    }

    public static String getSessionID(Context context) {
        return prefs(context).getString("session", "");
    }

    /** Only this device's own sign-in is offered here. */
    public static boolean getLoginByWx(Context context) {
        return false;
    }

    public static String getWxNickName(Context context) {
        return "";
    }

    public static String getWxImg(Context context) {
        return "";
    }

    public static String getOffTime(Context context) {
        return prefs(context).getString("offTime", "");
    }

    /** The session this stand-in issues for the device. */
    static String deviceSession(Context context) {
        return "YY" + PhoneUtil.getIMEI(context);
    }

    void login() {
        prefs(mContext).edit().putString("session", deviceSession(mContext)).apply();
    }

    public void loginOut() {
        prefs(mContext).edit().remove("session").apply();
    }

    /** Without a session the sign-in page opens and true is returned. */
    public boolean checkLogin(Activity activity) {
        if (getSessionID(activity).isEmpty()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void showSureDialog(Context context, boolean isActivity, String title, String msg, boolean showCancel,
                               boolean cancelable, String cancelText, String sureText, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, title, msg, showCancel, cancelable, cancelText, sureText,
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        listener.result(isSure);
                    }
                });
    }

    /** The plain page of the sign-in, pay and delete screens: a text and one button. */
    static void showPage(Activity activity, String msg, String button, View.OnClickListener listener) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 96, 48, 48);
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setTextSize(16);
        Button bt = new Button(activity);
        bt.setText(button);
        bt.setOnClickListener(listener);
        root.addView(text);
        root.addView(bt);
        activity.setContentView(root);
    }
}
