/*
 * Binds the ListView field lv_file plus tv_title and iv_back of a FileActivity from its inflated
 * layout, throwing with the field named if an id is missing or its view is of another class.
 * unbind nulls the three fields and then the target, so a second call throws
 * IllegalStateException.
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

public class FileActivity_ViewBinding<T extends FileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_file = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'lv_file'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_file = null;
    target.tv_title = null;
    target.iv_back = null;

    this.target = null;
  }
}
