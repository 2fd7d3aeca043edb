/*
 * A WebView with a thin horizontal ProgressBar added as a child at its top, fed by the chrome
 * client's progress callbacks and hidden at 100. JavaScript is enabled. Link navigations reload
 * into this same view, and requests whose URL AdBlocker flags get an empty text/plain body instead
 * of going to the network.
 */
package com.torratix.xiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torratix.xiaoshuo.util.AdBlocker;

import java.io.ByteArrayInputStream;

/**
 * 顶部带加载进度条的 WebView；页面内跳转留在本控件，广告地址（AdBlocker）返回空内容。
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Height is 3dp converted with the screen density. The absolute-position params at x 0, y
        // 0 pin the bar to the top-left.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loadUrl keeps the navigation inside this view instead of
                // handing it to an external browser.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // shouldInterceptRequest runs on a WebView background thread, so AdBlocker.isAdUrl
                // is called off the main thread for every request.
                if (AdBlocker.isAdUrl(getContext(), request.getUrl().toString())) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
    }
}
