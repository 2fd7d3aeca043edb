/*
 * Binds the three views RankInfoActivity uses, a title text, a back image and a data list, from a
 * layout root into the activity's fields, and nulls them again on unbind. Construction must come
 * first, and unbind may run only once.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class RankInfoActivity_ViewBinding<T extends RankInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.lv_data = null;

    this.target = null;
  }
}
