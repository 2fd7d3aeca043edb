package com.torratix.xiaoshuo.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.hss01248.net.view.NavigateTabBar;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseFragment;

public class MainFragment extends BaseFragment implements NavigateTabBar.a_2 {

    @BindView(R.id.mainTabBar)
    NavigateTabBar  mNavigateTabBar;

    /**
     * These titles must match, character for character, the literals passed to b_2 in initView.
     * Otherwise onTabSelected finds no case and does nothing.
     */
    private static final String tabTitleFirst ="书架";
    private static final String tabTitleSecond= "发现";
    private static final String tabTitleThird = "搜索";
    private static final String tabTitleFourth= "我的";

    @Override
    protected int getLayoutId() { return R.layout.fragment_main; }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tabs are registered in this order. Each title literal repeats one of the constants above
        // and must stay equal to it.
        mNavigateTabBar.a(BookListFragment.class,   new NavigateTabBar.b_2(R.mipmap.sy, R.mipmap.sy_clicked,"书架"));
        mNavigateTabBar.a(FindFragment.class,      new NavigateTabBar. b_2(R.mipmap.sj, R.mipmap.sj_clicked,"发现"));
        mNavigateTabBar.a(SearchFragment.class,     new NavigateTabBar.b_2(R.mipmap.ss, R.mipmap.ss_clicked,"搜索"));
        mNavigateTabBar.a(MyFragment.class,    new NavigateTabBar.b_2(R.mipmap.my, R.mipmap.my_clicked,"我的"));

    }

    @Override
    protected void initData() {
        mNavigateTabBar.setTabSelectListener(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Every matching case makes the same call. A tab whose title matches no constant is silently
     * not switched.
     */
    @Override
    public void onTabSelected(NavigateTabBar.c_2 tab) {

        //按标签标题切换到对应页面
        switch (tab.a.toString()){
            case tabTitleFirst:
                mNavigateTabBar.a(tab);
                break;
            case tabTitleSecond:
                mNavigateTabBar.a(tab);
                break;
            case tabTitleThird:
                mNavigateTabBar.a(tab);
                break;
            case tabTitleFourth:
                mNavigateTabBar.a(tab);
                break;

        }

    }
}
