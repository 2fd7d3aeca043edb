/*
 * Binds the six view fields of a CallBackActivity from the inflated layout and clears them on
 * unbind, following ButterKnife's Unbinder contract. A lookup throws an exception naming the field
 * if an id is missing or its view is of the wrong class, so the layout and the types here must
 * agree. The binding is single-use: unbind nulls the fields, then the target, and a second call
 * throws.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torratix.xiaoshuo.R;

public class CallBackActivity_ViewBinding<T extends CallBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CallBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // niceSpinner must be a MaterialSpinner, since the activity calls its setItems,
    // setOnItemSelectedListener and getSelectedIndex.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", MaterialSpinner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niceSpinner = null;
    target.tv_title = null;
    target.iv_back = null;
    target.et_content = null;
    target.et_mobile = null;
    target.tv_submit = null;

    this.target = null;
  }
}
