/*
 * Shows dialog_service and ignores taps outside it. The confirm view is exposed as tv_sure for
 * callers to wire up. Every show() stores true under "isFirst", so the flag is set when the dialog
 * appears, not when it is confirmed.
 */
package com.torratix.xiaoshuo.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.util.PreferenceUtil;

/**
 * 首次打开详情页时的服务声明。显示过一次后记下 "isFirst"，以后不再弹出
 */
public class ServiceDialog extends Dialog {
    public TextView tv_sure;

    public ServiceDialog(Activity activity) {
        super(activity, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_service);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        PreferenceUtil.getInstance().putBoolean("isFirst", true);
    }
}
