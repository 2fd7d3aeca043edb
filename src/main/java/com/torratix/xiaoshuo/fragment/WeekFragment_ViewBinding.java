/*
 * Binds WeekFragment's refresh layout and list by id under the given root, failing if either is
 * absent or of another type. unbind nulls both fields and the stored target, so showData then
 * finds a null swipeToLoadLayout and skips its update. Calling unbind a second time throws.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class WeekFragment_ViewBinding<T extends WeekFragment> implements Unbinder {
  protected T target;

  @UiThread public WeekFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
  }

  @Override @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.swipe_target = null;

    this.target = null;
  }
}
