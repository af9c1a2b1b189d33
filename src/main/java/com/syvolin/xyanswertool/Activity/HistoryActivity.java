/*
 * Shows every saved history record in a two-line list, with the question text above and its time
 * below. The rows keep the newest-first order that searchAll returns. The database must already be
 * open through initDbHelp.
 */
package com.syvolin.xyanswertool.Activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.syvolin.xyanswertool.Bean.HistoryBean;
import com.syvolin.xyanswertool.Bean.HistoryBeanSqlUtil;
import com.syvolin.xyanswertool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved questions, newest first, each with its text and time.
 */
public class HistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        List<Map<String, String>> data = new ArrayList<>();
        for (HistoryBean bean : HistoryBeanSqlUtil.getInstance().searchAll()) {
            Map<String, String> row = new HashMap<>();
            // The keys "text" and "time" must match the from array below, which maps them to text1
            // and text2.
            row.put("text", bean.getStrFrom());
            row.put("time", bean.getTime());
            data.add(row);
        }
        ((ListView) findViewById(R.id.id_listview)).setAdapter(new SimpleAdapter(this, data,
                android.R.layout.simple_list_item_2, new String[]{"text", "time"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
