/*
 * Shows a web page whose title and address come from the title and url extras. A plain
 * WebViewClient is set, so followed links load inside this WebView rather than leaving the screen,
 * and back walks that page history before closing.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;

/**
 * 网页(免责声明、权利人保护引导、关于我们): extras title, url。
 */
public class H5Activity extends BaseActivity {
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited here, then closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
