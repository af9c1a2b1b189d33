/*
 * Shows, as plain text, whatever DataUtil.strFrom holds when the screen opens, so callers set that
 * field before starting it.
 */
package com.syvolin.xyanswertool.MLSDK;

import android.os.Bundle;

import com.syvolin.xyanswertool.Activity.BaseActivity;
import com.syvolin.xyanswertool.Util.DataUtil;

/**
 * Shows the question handed over in DataUtil.strFrom.
 */
public class FindAnswerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(DataUtil.strFrom);
    }
}
