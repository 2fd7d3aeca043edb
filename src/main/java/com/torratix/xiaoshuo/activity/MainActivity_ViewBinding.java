/*
 * Connects MainActivity's tab bar and root layout fields to views in the source hierarchy by
 * resource id; Utils.findRequiredViewAsType fails when a view is missing or of another type.
 * unbind nulls both fields and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hss01248.net.view.NavigateTabBar;
import com.torratix.xiaoshuo.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mNavigateTabBar'", NavigateTabBar.class);
    target.activity_main = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activity_main'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigateTabBar = null;
    target.activity_main = null;

    this.target = null;
  }
}
