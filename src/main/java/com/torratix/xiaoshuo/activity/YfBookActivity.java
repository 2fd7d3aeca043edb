package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;

import com.torratix.xiaoshuo.bean.Book;

/**
 * 养肥区(书架底部 ll_yf): 标记养肥的网络书, 点击阅读。
 */
public class YfBookActivity extends LocalBookActivity {

    @Override
    protected String title() {
        return "养肥区";
    }

    @Override
    protected boolean accept(Book book) {
        return !book.isLocal() && book.getIsYf();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        tv_scan.setVisibility(View.GONE);
    }
}
