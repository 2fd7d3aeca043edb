/*
 * Binds UpdataSourceDialog's two option rows, tv_name and tv_msg from a root view, and clears them
 * once on unbind.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class UpdataSourceDialog_ViewBinding<T extends UpdataSourceDialog> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException when its id is absent or the view is not a
     * TextView, so a layout mismatch surfaces when the dialog binds.
     */
    @UiThread
    public UpdataSourceDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    /**
     * Throws if the binding is already cleared. Otherwise it nulls the four fields and finally the
     * target, whose null value marks the binding as spent.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tv_one = null;
        target.tv_five = null;
        target.tv_name = null;
        target.tv_msg = null;
        this.target = null;
    }
}
