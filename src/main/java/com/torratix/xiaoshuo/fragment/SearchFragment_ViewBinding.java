/*
 * Connects SearchFragment's ten view fields to views looked up by id under the given root, and
 * clears them again on unbind. The constructor uses findRequiredViewAsType, which fails when an id
 * is absent or the view has another type. unbind nulls every field and the stored target, which
 * lets getHotSearchData's null check on fl_hot detect a closed screen.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.FlowLayout;
import com.torratix.xiaoshuo.view.MyListView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are cleared.
   */
  protected T target;

  @UiThread public SearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_search_bg = Utils.findRequiredViewAsType(source, R.id.ll_search_bg, "field 'll_search_bg'", LinearLayout.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", FlowLayout.class);
    target.lv_local = Utils.findRequiredViewAsType(source, R.id.lv_local, "field 'lv_local'", MyListView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_search_1 = Utils.findRequiredViewAsType(source, R.id.tv_search_1, "field 'tv_search_1'", TextView.class);
  }

  @Override @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so that code reached after teardown sees null rather than a detached
    // view.
    target.ll_search = null;
    target.ll_search_bg = null;
    target.et_keyword = null;
    target.tv_search = null;
    target.fl_hot = null;
    target.lv_local = null;
    target.tv_change = null;
    target.ll_clear = null;
    target.ll_bg = null;
    target.tv_search_1 = null;

    this.target = null;
  }
}
