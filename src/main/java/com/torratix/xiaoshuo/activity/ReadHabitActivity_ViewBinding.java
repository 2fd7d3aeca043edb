/*
 * Assigns ReadHabitActivity's twelve bound views from a layout root by id, and later nulls them.
 * ButterKnife's findRequiredViewAsType throws if an id is missing or its view is of another class.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ReadHabitActivity_ViewBinding<T extends ReadHabitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadHabitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are in a different order from the field declarations in the activity. Order
    // has no effect, since each assignment stands alone.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tb_voice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tb_voice'", ToggleButton.class);
    target.tb_system = Utils.findRequiredViewAsType(source, R.id.tb_system, "field 'tb_system'", ToggleButton.class);
    target.cb_dc = Utils.findRequiredViewAsType(source, R.id.cb_dc, "field 'cb_dc'", ToggleButton.class);
    target.cb_any = Utils.findRequiredViewAsType(source, R.id.cb_any, "field 'cb_any'", ToggleButton.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_page = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'll_page'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the twelve fields set in the constructor, so the activity keeps no view
    // references after unbind.
    target.tv_title = null;
    target.iv_back = null;
    target.tb_voice = null;
    target.tb_system = null;
    target.cb_dc = null;
    target.cb_any = null;
    target.tv_model = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_page = null;
    target.ll_source = null;
    target.tv_source = null;

    this.target = null;
  }
}
