package com.syvolin.xyanswertool.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.syvolin.xyanswertool.AD.MyApp;

/**
 * Registers each screen with MyApp, so that MyApp.exit() finishes it.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
