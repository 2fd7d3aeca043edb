/*
 * Binds MouthFragment's refresh layout and the list inside it by id in the constructor. unbind
 * sets both to null, and the null checks in MouthFragment.showData detect this when a page arrives
 * after the screen has closed.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class MouthFragment_ViewBinding<T extends MouthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MouthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is dropped at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.swipe_target = null;

    this.target = null;
  }
}
