package com.syvolin.xyanswertool.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.xyanswertool.AD.MyApp;

/**
 * Registers each screen with MyApp, so that MyApp.exit() finishes it.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass registers here before its own onCreate body runs.
        MyApp.getInstance().addActivity(this);
    }

    /** A plain screen that shows only the text. */
    protected void setContentText(CharSequence text) {
        TextView textView = new TextView(this);
        // setPadding takes raw pixels, not dp, so the margin looks smaller on denser screens.
        textView.setPadding(48, 48, 48, 48);
        textView.setText(text);
        setContentView(textView);
    }
}
