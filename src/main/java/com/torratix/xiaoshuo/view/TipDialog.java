/*
 * Inflates dialog_tip and keeps its message, cancel and confirm views in public fields. Only
 * cancel is wired, to dismiss; subclasses such as MsgDialog and callers change text, visibility
 * and the confirm action after construction.
 */
package com.torratix.xiaoshuo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;

/**
 * 确认对话框: 提示文字, 取消(默认关闭)和确定(由调用方设置点击事件)。
 */
public class TipDialog extends Dialog {
    public TextView tv_msg;
    public TextView tv_cancel;
    public TextView tv_sure;

    public TipDialog(Context context, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_msg.setText(msg);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set last because the views are found on the inflated view itself, not through the
        // dialog.
        setContentView(view);
    }
}
