/*
 * Connects the six view fields of a BookListFragment to views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id under source and stores it in the
 * matching field. unbind sets those fields back to null and drops the target reference, so each
 * binder is built once and unbound once, in that order.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class BookListFragment_ViewBinding<T extends BookListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BookListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.btnToAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnToAdd'", RelativeLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.vertical_switch_textview = Utils.findRequiredViewAsType(source, R.id.vertical_switch_textview, "field 'vertical_switch_textview'", TextView.class);
    target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.btnToAdd = null;
    target.lv_data = null;
    target.ll_empty = null;
    target.vertical_switch_textview = null;
    target.ll_gg = null;

    this.target = null;
  }
}
