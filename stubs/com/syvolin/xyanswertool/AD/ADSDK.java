// Stand-in for the ad network SDK that this class wraps: no ad network can be had here, so an ad
// finishes at once. The agreement pages are the ones bundled in the app's assets.
package com.syvolin.xyanswertool.AD;

import android.app.Activity;
import android.content.Context;

public class ADSDK {
    public static final String HOST = "file:///android_asset";
    public static final String nowCheckVersion = "1.0.0";
    public static boolean mIsGDT = false;
    private static final ADSDK instance = new ADSDK();
    private Context mContext;

    public interface OnADFinishListener {
        void result(boolean flag);
    }

    public static ADSDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void showAD(Activity activity, boolean isSplash, OnADFinishListener listener) {
        listener.result(true);
    }
}
