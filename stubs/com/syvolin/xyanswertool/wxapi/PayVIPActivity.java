// Stand-in for the maker's VIP pay page, which cannot be had here: paying answers unpaid.
package com.syvolin.xyanswertool.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class PayVIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPaySDK.showPage(this, "开通永久会员：全部功能，无广告", "立即支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.warning("支付未完成，您仍是普通用户");
            }
        });
    }
}
