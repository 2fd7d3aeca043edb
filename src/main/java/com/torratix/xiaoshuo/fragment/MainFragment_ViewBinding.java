/*
 * Fills MainFragment's tab bar field from the view with id mainTabBar under source; unbind clears
 * that field and the target, and a second unbind throws IllegalStateException.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hss01248.net.view.NavigateTabBar;
import com.torratix.xiaoshuo.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if mainTabBar is missing or is not a NavigateTabBar.
    target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mNavigateTabBar'", NavigateTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigateTabBar = null;

    this.target = null;
  }
}
