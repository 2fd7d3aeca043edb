/*
 * Binds the five view fields of a ChangeSourceActivity from its inflated layout and clears them
 * again under ButterKnife's Unbinder contract. A missing id, or a view of another class, makes the
 * constructor throw with the field named in the message. unbind nulls every field and then the
 * target, so it may run once; a second call throws IllegalStateException.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ChangeSourceActivity_ViewBinding<T extends ChangeSourceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeSourceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // lv_source must be a ListView, because the activity sets its adapter and its item click
    // listener.
    target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source, "field 'lv_source'", ListView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.lv_source = null;
    target.tv_num = null;
    target.ll_all = null;

    this.target = null;
  }
}
