/*
 * Connects MainTabActivity to its layout. The constructor looks up each view by id and stores it
 * in the matching field. For rl_login, tv_qq and tv_wx it also sets a click listener that calls
 * loginOutsideClick, qqClick or wxClick. unbind undoes all of this and may run only once.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View rlLoginView;

  private View tvQqView;

  private View tvWxView;

  @UiThread
  public MainTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has another type; the quoted text names
    // the field in that error.
    target.mNavigateTabs = Utils.findRequiredViewAsType(source, R.id.main_tabLayout, "field 'mNavigateTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mViewPager'", ViewPager.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.activity_main = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activity_main'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'loginOutsideClick'");
    target.rl_login = Utils.castView(view, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    rlLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOutsideClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'qqClick'");
    target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'wxClick'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigateTabs = null;
    target.mViewPager = null;
    target.iv_menu = null;
    target.iv_right = null;
    target.activity_main = null;
    target.rl_login = null;
    target.tv_qq = null;
    target.tv_wx = null;

    // Removing the listeners stops these views from holding the activity through target.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;

    this.target = null;
  }
}
