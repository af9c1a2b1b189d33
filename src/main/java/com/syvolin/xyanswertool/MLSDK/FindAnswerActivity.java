package com.syvolin.xyanswertool.MLSDK;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.xyanswertool.Activity.BaseActivity;
import com.syvolin.xyanswertool.Util.DataUtil;

/**
 * Shows the question handed over in DataUtil.strFrom.
 */
public class FindAnswerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(48, 48, 48, 48);
        textView.setText(DataUtil.strFrom);
        setContentView(textView);
    }
}
