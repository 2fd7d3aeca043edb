/*
 * Connects LookActivity's four view fields to views in the source hierarchy by resource id, and
 * disconnects them again. The constructor fills tv_title, iv_back, tv_right and lv_data through
 * Utils.findRequiredViewAsType, which fails if a view is missing or of another type. unbind nulls
 * those fields and its own target.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class LookActivity_ViewBinding<T extends LookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LookActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tv_right = null;
    target.lv_data = null;

    this.target = null;
  }
}
