// Stand-in for the maker's delete-account page, which cannot be had here: confirming removes the
// account's session on this device.
package com.syvolin.xyanswertool.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DelUserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPaySDK.showPage(this, "注销后，账号信息将被清除且无法恢复", "确认注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().loginOut();
                finish();
            }
        });
    }
}
