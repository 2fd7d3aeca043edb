/*
 * Fills and clears PageModelDialog's four TextView fields for ButterKnife. The constructor looks
 * each id up in the source view and assigns it to the target. unbind sets them back to null, so
 * the dialog drops its view references.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class PageModelDialog_ViewBinding<T extends PageModelDialog> implements Unbinder {
    protected T target;

    @UiThread
    public PageModelDialog_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes this throw with the field name in
        // the message.
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end of unbind, so only the first call succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_one = null;
        target.tv_five = null;
        target.tv_light = null;
        target.tv_no = null;

        this.target = null;
    }
}
