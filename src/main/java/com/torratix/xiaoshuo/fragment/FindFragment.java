/*
 * Shows the discovery screen and sends taps on its two entries to other screens. initData makes
 * this fragment the click listener of both bound layouts, and onClick starts RankActivity or
 * TypeActivity according to the tapped view's id.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.RankActivity;
import com.torratix.xiaoshuo.activity.TypeActivity;
import com.torratix.xiaoshuo.base.BaseFragment;

/**
 * 发现界面
 */

public class FindFragment extends BaseFragment   implements View.OnClickListener{
    @BindView(R.id.ll_paihang)
    LinearLayout  ll_paihang;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ll_paihang.setOnClickListener(this);
        // ll_type is declared lower in the class, but like ll_paihang it must already be bound
        // when this runs.
        ll_type.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @BindView(R.id.ll_type)
    LinearLayout  ll_type;
   //发现页面里两个点击事件
    @Override
    public void onClick(View v) {
        // Any other id matches no case, so nothing starts.
        switch (v.getId()){
            case R.id.ll_paihang:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.ll_type:
                startActivity(new Intent(getActivity(),TypeActivity.class));
                break;

        }

    }
}
