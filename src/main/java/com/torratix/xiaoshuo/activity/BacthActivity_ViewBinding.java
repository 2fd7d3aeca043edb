/*
 * Binds BacthActivity's annotated view fields: the constructor looks up each id in the source view
 * and casts it to the field's type, and unbind sets the same fields back to null and drops the
 * target, so a binder can be unbound only once.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class BacthActivity_ViewBinding<T extends BacthActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType raises an error naming the field (from the description string) when an
   * id is missing from the source or the view has a different type.
   */
  @UiThread
  public BacthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The recylerview id is bound as a ListView, so the layout must use a ListView under that id.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", ListView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_yf = Utils.findRequiredViewAsType(source, R.id.ll_yf, "field 'll_yf'", LinearLayout.class);
    target.ll_sm = Utils.findRequiredViewAsType(source, R.id.ll_sm, "field 'll_sm'", LinearLayout.class);
    target.tv_Sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_Sm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_cancel = null;
    target.mRecylerView = null;
    target.ll_all = null;
    target.tv_all = null;
    target.iv_all = null;
    target.ll_delete = null;
    target.ll_download = null;
    target.ll_yf = null;
    target.ll_sm = null;
    target.tv_Sm = null;

    this.target = null;
  }
}
