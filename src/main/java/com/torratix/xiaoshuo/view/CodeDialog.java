/*
 * Dialog in the app's AlertDialogStyle that shows the layout dialog_code and fills its tv_link
 * text with ApiConstants.SHARE_PAGE_URL.
 */
package com.torratix.xiaoshuo.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiConstants;

/**
 * 分享面板里的“二维码”：显示应用的二维码图和分享页地址，点击关闭
 */
public class CodeDialog extends Dialog {

    public CodeDialog(Activity activity) {
        super(activity, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_code);
        ((TextView) findViewById(R.id.tv_link)).setText(ApiConstants.SHARE_PAGE_URL);
        // Only taps on ll_code dismiss; otherwise the usual Dialog behaviour, such as back,
        // applies.
        findViewById(R.id.ll_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
