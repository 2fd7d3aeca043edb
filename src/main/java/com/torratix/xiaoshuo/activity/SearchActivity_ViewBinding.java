/*
 * Wires `SearchActivity`'s annotated fields to its layout. Each field gets the view with the
 * matching id under `source`, and `unbind` returns every field to `null`.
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

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    // `mEmptyView`, `v1` and `v2` are used as plain `View`s, so they are found without a cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.bookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookName'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    // Only the tab containers are bound here; their click listeners are set in
    // `SearchActivity.onEvent`.
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    target.ll_author = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'll_author'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called after a previous `unbind`, since `target` is then `null`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.lv_data = null;
    target.mEmptyView = null;
    target.bookName = null;
    target.v1 = null;
    target.tv_author = null;
    target.v2 = null;
    target.ll_book = null;
    target.ll_author = null;

    // Clearing `target` makes any further `unbind` call fail.
    this.target = null;
  }
}
