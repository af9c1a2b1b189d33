// Stand-in for the maker's HTTP SDK (com.youyi.yyhttplibrary), which is not published: keeps
// the values that requests to the maker's server would carry; there is no such server here.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK instance = new YYHttpSDK();
    private Context mContext;
    private String mVersion;
    private String mDeviceId;

    public static YYHttpSDK getInstance() {
        return instance;
    }

    public void init(Context context, String version, String deviceId) {
        mContext = context;
        mVersion = version;
        mDeviceId = deviceId;
    }
}
