// Working replacement for the HTTP helper library's bottom tab bar (com.hss01248.net): one fragment per tab, shown above the tab row.
package com.hss01248.net.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigateTabBar extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#f78b26");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final FrameLayout container;
    private final LinearLayout row;
    private final List<ViewHolder> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private ViewHolder current;

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        row = new LinearLayout(context);
        row.setBackgroundColor(Color.WHITE);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds a tab that shows a new fragmentClass the first time it is selected. */
    public void addTab(Class<? extends Fragment> fragmentClass, TabParam param) {
        final ViewHolder tab = new ViewHolder(param.title, fragmentClass, param);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, pad, 0, pad);
        tab.icon = new ImageView(getContext());
        tab.icon.setImageResource(param.icon);
        view.addView(tab.icon);
        tab.title = new TextView(getContext());
        tab.title.setText(param.title);
        tab.title.setTextColor(COLOR_NORMAL);
        view.addView(tab.title);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab);
            }
        });
        row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the tab's fragment and marks the tab selected. */
    public void showFragment(ViewHolder tab) {
        FragmentManager fm = activity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null && current != tab) {
            Fragment old = fm.findFragmentByTag(tag(current));
            if (old != null) ft.hide(old);
            current.icon.setImageResource(current.param.icon);
            current.title.setTextColor(COLOR_NORMAL);
        }
        Fragment fragment = fm.findFragmentByTag(tag(tab));
        if (fragment == null) {
            ft.add(container.getId(), Fragment.instantiate(getContext(), tab.fragmentClass.getName()), tag(tab));
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        tab.icon.setImageResource(tab.param.iconSelected);
        tab.title.setTextColor(COLOR_SELECTED);
        current = tab;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tab is selected once the screen is up.
        if (current == null && !tabs.isEmpty()) {
            select(tabs.get(0));
        }
    }

    /** A tap goes to the listener, which decides with showFragment(tab); without one the tab is shown at once. */
    private void select(ViewHolder tab) {
        if (listener != null) {
            listener.onTabSelected(tab);
        } else {
            showFragment(tab);
        }
    }

    private String tag(ViewHolder tab) {
        return "NavigateTabBar:" + tab.tag;
    }

    private FragmentActivity activity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /** A tab: icon, selected icon and title. */
    public static class TabParam {
        final int icon;
        final int iconSelected;
        final String title;

        public TabParam(int icon, int iconSelected, String title) {
            this.icon = icon;
            this.iconSelected = iconSelected;
            this.title = title;
        }
    }

    /** A tab as handed to the listener; tag is its title. */
    public static class ViewHolder {
        public final Object tag;
        final Class<? extends Fragment> fragmentClass;
        final TabParam param;
        ImageView icon;
        TextView title;

        ViewHolder(Object tag, Class<? extends Fragment> fragmentClass, TabParam param) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.param = param;
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(ViewHolder tab);
    }
}
