package com.syvolin.xyanswertool.Activity;

import android.os.Bundle;

/**
 * A debug-only screen, opened by the long press on the drawer.
 */
public class xyanswertoolMenuActivity001 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a text label, so no layout resource is needed.
        setContentText("调试菜单");
    }
}
