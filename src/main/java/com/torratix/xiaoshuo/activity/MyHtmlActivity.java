/*
 * Runs a web search for a book, lists the hits, and opens a chosen hit in an embedded WebView that
 * covers the list. The search and the sorting run on a plain background thread. The result is
 * posted back with runOnUiThread to showHtmlModels, which fills models in place. Every request the
 * WebView makes passes an ad check, and matched URLs are answered with an empty body.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.HtmlModel;
import com.torratix.xiaoshuo.bookshelf.SearchResultSorter;
import com.torratix.xiaoshuo.bookshelf.SettingStore;
import com.torratix.xiaoshuo.present.html.HtmlPresenter;
import com.torratix.xiaoshuo.present.html.HtmlView;
import com.torratix.xiaoshuo.util.AdBlocker;
import com.torratix.xiaoshuo.util.LoadingDialog2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 全网搜索：extra "url" 为搜索引擎地址（已带书名），"title" 为书名，"id" 为小说id。
 * 结果经推荐/屏蔽网站列表（files/setting 下）排序过滤，点击在网页中打开
 */
public class MyHtmlActivity extends BaseActivity implements HtmlView {
    ListView lv_data;
    WebView webView;
    Dialog dialog;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than replaced.
     */
    List<HtmlModel> models = new ArrayList<>();
    CommonAdapter<HtmlModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_html;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        final String title = getIntent().getStringExtra("title");
        final String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        lv_data = findViewById(R.id.lv_data);
        lv_data.setEmptyView(findViewById(R.id.empty_view));
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Matched URLs get an empty text/plain response, so nothing is fetched for them;
                // all other requests load normally.
                if (AdBlocker.isAdUrl(MyHtmlActivity.this, url)) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        adapter = new CommonAdapter<HtmlModel>(this, models, R.layout.item_html) {
            @Override
            public void convert(ViewHolder holder, int position, HtmlModel item) {
                ((TextView) holder.getView(R.id.tv_title)).setText(Html.fromHtml(item.getTitle()));
                holder.setText(R.id.tv_url, item.getSuburl());
                holder.setText(R.id.tv_content, item.getContent());
            }
        };
        lv_data.setAdapter(adapter);
        // Dismissed in showHtmlModels once results arrive.
        dialog = LoadingDialog2.show(this, null);
        final HtmlPresenter presenter = new HtmlPresenter(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HtmlModel> result = presenter.getHtmlModels(title, url, null);
                try {
                    // The site lists are read from the app's files directory each time a search
                    // runs.
                    SettingStore store = new SettingStore(getFilesDir().getPath());
                    result = new SearchResultSorter(store.readRecommendSites(), store.readBlockedSites()).sortResults(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A final copy is needed because result is reassigned, and the inner Runnable can
                // only capture final locals.
                final List<HtmlModel> shown = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHtmlModels(shown);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The WebView covers the list; back hides it again.
                webView.setVisibility(View.VISIBLE);
                // Loads the hit's url field, not suburl, which is only shown in the row.
                webView.loadUrl(models.get(position).getUrl());
            }
        });
    }

    @Override
    public void showHtmlModels(List<HtmlModel> htmlModels) {
        // The thread may finish after the user has left; then nothing is touched.
        if (isFinishing()) return;
        LoadingDialog2.dismiss(dialog);
        models.clear();
        models.addAll(htmlModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back order: web history first, then hide the WebView, then leave.
        if (webView.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }
}
