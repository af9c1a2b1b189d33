/*
 * Shows the about layout and fills the version view with a label plus PhoneUtil.getVersion(),
 * which is the app's versionName, or empty when it cannot be read.
 */
package com.syvolin.xyanswertool.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.xyanswertool.Activity.BaseActivity;
import com.syvolin.xyanswertool.R;

/**
 * The app's logo, name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.id_version)).setText("版本：" + PhoneUtil.getVersion());
    }
}
