/*
 * Binds SleepDialog's three option rows and its cancel button from a root view, and clears them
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

public class SleepDialog_ViewBinding<T extends SleepDialog> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException if its id is missing or the view is not a TextView.
     * Once this returns, all four dialog fields are set.
     */
    @UiThread
    public SleepDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    /**
     * A null target means unbind already ran, and this throws. Otherwise the four fields are
     * nulled, then the target.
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
        target.tv_light = null;
        target.tv_cancel = null;
        this.target = null;
    }
}
