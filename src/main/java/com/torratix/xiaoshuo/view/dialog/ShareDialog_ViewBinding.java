package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds the five share buttons of ShareDialog by id; the fields are assigned directly, so none of
 * them may be private.
 */
public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ShareDialog_ViewBinding(T t, View view) {
        this.target = t;
        t.tv_pyq = Utils.findRequiredViewAsType(view, R.id.tv_pyq, "field 'tv_pyq'", TextView.class);
        t.tv_wx = Utils.findRequiredViewAsType(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        t.tv_qq = Utils.findRequiredViewAsType(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        t.tv_qzon = Utils.findRequiredViewAsType(view, R.id.tv_qzon, "field 'tv_qzon'", TextView.class);
        t.tv_code = Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind() twice throws, because target is cleared at the end.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tv_pyq = null;
        t.tv_wx = null;
        t.tv_qq = null;
        t.tv_qzon = null;
        t.tv_code = null;
        this.target = null;
    }
}
