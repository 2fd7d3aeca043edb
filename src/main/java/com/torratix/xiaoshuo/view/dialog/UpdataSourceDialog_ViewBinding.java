package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds the UpdataSourceDialog views by id; the fields are assigned directly, so none of them may
 * be private.
 */
public class UpdataSourceDialog_ViewBinding<T extends UpdataSourceDialog> implements Unbinder {
    protected T target;

    @UiThread
    public UpdataSourceDialog_ViewBinding(T t, View view) {
        this.target = t;
        t.tv_one = Utils.findRequiredViewAsType(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        t.tv_five = Utils.findRequiredViewAsType(view, R.id.tv_five, "field 'tv_five'", TextView.class);
        t.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        t.tv_msg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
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
        t.tv_name = null;
        t.tv_msg = null;
        this.target = null;
    }
}
