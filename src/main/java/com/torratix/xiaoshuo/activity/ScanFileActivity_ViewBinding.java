/*
 * Connects `ScanFileActivity`'s annotated view fields to its inflated layout. The constructor
 * finds each view by id under `source` and stores it in the matching field, and `unbind` sets them
 * back to `null`.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.file.widget.EmptyRecyclerView;

public class ScanFileActivity_ViewBinding<T extends ScanFileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanFileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws, naming the field, if the id is absent or the view has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // `mEmptyView` is used as a plain `View`, so it is only found, not cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", EmptyRecyclerView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mBtnAddBook = Utils.findRequiredViewAsType(source, R.id.btn_addbook, "field 'mBtnAddBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, because the first one leaves `target` `null`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tv_back = null;
    target.mEmptyView = null;
    target.mRecylerView = null;
    target.tv_path = null;
    target.ll_bottom = null;
    target.mBtnAddBook = null;

    // Dropping the target marks this binding as used up.
    this.target = null;
  }
}
