package com.syvolin.xyanswertool.Activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A debug-only screen, opened by the long press on the drawer.
 */
public class xyassstoolappYYUserActivity001 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(48, 48, 48, 48);
        textView.setText("调试用户");
        setContentView(textView);
    }
}
