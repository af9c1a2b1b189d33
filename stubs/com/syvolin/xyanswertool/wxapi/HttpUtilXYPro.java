// Stand-in for the maker's account server client, which cannot be had here: a session is valid
// when the sign-in stand-in issued it for this device, otherwise it is reported offline.
package com.syvolin.xyanswertool.wxapi;

import com.syvolin.xyanswertool.AD.MyApp;
import com.syvolin.xyanswertool.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro instance = new HttpUtilXYPro();

    public interface OnOffLine {
        void result(boolean isOffLine);
    }

    public static HttpUtilXYPro getInstance() {
        return instance;
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        if (YYPaySDK.getSessionID(MyApp.getContext()).equals(YYPaySDK.deviceSession(MyApp.getContext()))) {
            listener.result(true, "");
        } else {
            onOffLine.result(true);
        }
    }
}
