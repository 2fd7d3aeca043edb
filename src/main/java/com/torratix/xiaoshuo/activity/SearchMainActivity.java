/*
 * Shows the search screen's title bar; its only behaviour is closing when the back arrow is
 * tapped, which goes through an `@OnClick` method.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;

public class SearchMainActivity extends BaseActivity{
    @BindView(R.id.iv_back)ImageView ivBack;
    @BindView(R.id.tv_title)TextView tv_title;

    @OnClick({R.id.iv_back})
    public void backClick(View view) {
        // Only `iv_back` is registered in `@OnClick`, so any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索");

    }

    @Override
    protected void onEvent() {

    }
}
