/*
 * Supplies BaseFragment with the fragment_menu layout and leaves the view, data and load hooks
 * empty, so only that static layout is shown.
 */
package com.torratix.xiaoshuo.fragment;

import android.os.Bundle;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseFragment;

public class MenuFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }
}
