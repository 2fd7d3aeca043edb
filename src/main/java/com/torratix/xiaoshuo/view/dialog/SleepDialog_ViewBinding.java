package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds the SleepDialog option and cancel views by id; the fields are assigned directly, so none
 * of them may be private.
 */
public class SleepDialog_ViewBinding<T extends SleepDialog> implements Unbinder {
    protected T target;

    @UiThread
    public SleepDialog_ViewBinding(T t, View view) {
        this.target = t;
        t.tv_one = Utils.findRequiredViewAsType(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        t.tv_five = Utils.findRequiredViewAsType(view, R.id.tv_five, "field 'tv_five'", TextView.class);
        t.tv_light = Utils.findRequiredViewAsType(view, R.id.tv_light, "field 'tv_light'", TextView.class);
        t.tv_cancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind() twice throws, because target is cleared at the end.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tv_one = null;
        t.tv_five = null;
        t.tv_light = null;
        t.tv_cancel = null;
        this.target = null;
    }
}
