// Stand-in for the maker's sign-in page, which cannot be had here: one button signs this device in.
package com.syvolin.xyanswertool.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPaySDK.showPage(this, "登录账号，畅享专属权益", "本机一键登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().login();
                finish();
            }
        });
    }
}
