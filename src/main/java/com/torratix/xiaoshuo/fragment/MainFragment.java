/*
 * Hosts the bottom tab bar. initView registers four fragment classes, each with two icons and a
 * title, and initData makes this fragment the tab-select listener. When a tab is chosen,
 * onTabSelected compares the text of the tab's tag with the four title constants and asks the bar
 * to show that tab's fragment.
 */
package com.torratix.xiaoshuo.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.hss01248.net.view.NavigateTabBar;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseFragment;

public class MainFragment extends BaseFragment implements NavigateTabBar.OnTabSelectListener {

    @BindView(R.id.mainTabBar)
    NavigateTabBar  mNavigateTabBar;

    /**
     * These titles must match, character for character, the literals passed to TabParam in initView.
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
        // Tabs are registered in this order, and each TabParam pairs two mipmap ids with the title
        // string that onTabSelected later compares against.
        mNavigateTabBar.addTab(BookListFragment.class,   new NavigateTabBar.TabParam(R.mipmap.sy, R.mipmap.sy_clicked,"书架"));
        mNavigateTabBar.addTab(FindFragment.class,      new NavigateTabBar.TabParam(R.mipmap.sj, R.mipmap.sj_clicked,"发现"));
        mNavigateTabBar.addTab(SearchFragment.class,     new NavigateTabBar.TabParam(R.mipmap.ss, R.mipmap.ss_clicked,"搜索"));
        mNavigateTabBar.addTab(MyFragment.class,    new NavigateTabBar.TabParam(R.mipmap.my, R.mipmap.my_clicked,"我的"));

    }

    @Override
    protected void initData() {
        mNavigateTabBar.setTabSelectListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTabSelected(NavigateTabBar.ViewHolder tab) {

        //按标签标题切换到对应页面
        switch (tab.tag.toString()){
            case tabTitleFirst:
                mNavigateTabBar.showFragment(tab);
                break;
            case tabTitleSecond:
                mNavigateTabBar.showFragment(tab);
                break;
            case tabTitleThird:
                mNavigateTabBar.showFragment(tab);
                break;
            case tabTitleFourth:
                mNavigateTabBar.showFragment(tab);
                break;

        }

    }
}
