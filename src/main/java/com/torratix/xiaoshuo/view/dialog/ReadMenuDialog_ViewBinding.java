/*
 * Fills and clears ReadMenuDialog's three TextView fields for ButterKnife. The constructor looks
 * each id up in the source view and assigns it to the target. unbind sets them back to null.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ReadMenuDialog_ViewBinding<T extends ReadMenuDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ReadMenuDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if any id is absent from the layout or its view is not a TextView.
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds, since it nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_one = null;
        target.tv_five = null;
        target.tv_name = null;

        this.target = null;
    }
}
