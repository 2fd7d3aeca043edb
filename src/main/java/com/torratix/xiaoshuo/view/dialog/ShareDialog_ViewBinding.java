/*
 * Binds ShareDialog's four share buttons and its code button from a root view, and clears them on
 * unbind, which can succeed only once per binding.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException if its id is missing or the view is not a TextView,
     * so a layout mismatch fails at bind time.
     */
    @UiThread
    public ShareDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_pyq = Utils.findRequiredViewAsType(source, R.id.tv_pyq, "field 'tv_pyq'", TextView.class);
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        target.tv_qzon = Utils.findRequiredViewAsType(source, R.id.tv_qzon, "field 'tv_qzon'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    /**
     * Throws if the binding is already cleared; otherwise nulls the five fields and then the
     * target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tv_pyq = null;
        target.tv_wx = null;
        target.tv_qq = null;
        target.tv_qzon = null;
        target.tv_code = null;
        this.target = null;
    }
}
