/*
 * Shows a web page: the title bar takes the "title" extra and the WebView loads the "url" extra,
 * such as a bundled asset page for the agreement links, so callers must put both.
 */
package com.syvolin.xyanswertool.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.syvolin.xyanswertool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * A page with the title of extra "title", loading extra "url".
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TitleBarView) findViewById(R.id.id_title_bar)).setTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.id_webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
