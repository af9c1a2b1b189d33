// Stand-in for the maker's view SDK entry (com.youyi.yyviewsdklibrary.YYSDK), which is not
// published: keeps the application, tracks the resumed activity, checks the signing certificate
// and shares the app through the system share sheet.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK instance = new YYSDK();
    private static Application mContext;
    private Activity mActivity;

    public enum YToastEnum {
        warn
    }

    public static YYSDK getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    /** The activity in front, or null when none is resumed. */
    public Activity getActivity() {
        return mActivity;
    }

    public void init(Application application) {
        mContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mActivity == activity) {
                    mActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** True only when the MD5 of the app's signing certificate is the given one. */
    public boolean isRightSignString(String md5) {
        try {
            Signature[] signatures = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            return String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    public void jumpShareList(Activity activity) {
        share(activity, "分享列表");
    }

    public void jumpShareSDK(Activity activity) {
        share(activity, "分享给好友");
    }

    private void share(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
