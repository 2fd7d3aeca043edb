/*
 * Shows one category's books in three swipeable tabs: total, weekly and monthly. The category id
 * from the launching intent is copied into each page fragment's arguments. The tab titles come
 * from TABS through getPageTitle, and TabLayout is bound to the pager only after its adapter is
 * set, so the titles are available.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.fragment.MouthFragment;
import com.torratix.xiaoshuo.fragment.TotalFragment;
import com.torratix.xiaoshuo.fragment.WeekFragment;

/**
 * 一个分类的书籍：总榜、周榜、月榜三个标签页。extra "category" 为分类id，"title" 为分类名
 */
public class TypeInfoActivity extends BaseActivity {
    /**
     * Order must match the fragment order in getItem: index 0 is total, 1 is week and 2 is month.
     */
    private static final String[] TABS = {"总榜", "周榜", "月榜"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_info;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        // Final so the anonymous adapter can capture it; if the caller left out the extra, null is
        // passed on to every fragment.
        final String category = getIntent().getStringExtra("category");
        ViewPager vp = findViewById(R.id.vp_type);
        // 三页都留着：BaseFragment 重用已解绑的 rootView，页面被销毁后再回来就没有绑定的控件
        vp.setOffscreenPageLimit(TABS.length - 1);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 yields the monthly page; with getCount returning
                // 3, only position 2 does.
                Fragment fragment = position == 0 ? new TotalFragment() : position == 1 ? new WeekFragment() : new MouthFragment();
                Bundle args = new Bundle();
                args.putString("category", category);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // The tab count follows TABS, so adding a title also needs a matching branch in
                // getItem.
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_type)).setupWithViewPager(vp);
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
