/*
 * Binds `SearchMainActivity`'s two fields and attaches its back-click handler. `iv_back` is looked
 * up once, cast into `ivBack` and given a listener that calls `backClick`. `unbind` nulls the
 * fields and detaches that listener.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class SearchMainActivity_ViewBinding<T extends SearchMainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can remove the listener set here.
   */
  private View backClickView;

  @UiThread
  public SearchMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View iv_back;
    // A single lookup serves both the field and the click method, so its error message names both.
    iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = iv_back;
    // `DebouncingOnClickListener` ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls `backClick` once.
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, since `target` was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tv_title = null;

    // Removing the listener stops the view from calling into the unbound activity.
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
