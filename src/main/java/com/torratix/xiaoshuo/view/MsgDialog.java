/*
 * Reuses TipDialog's layout as a one-button notice: the cancel view is hidden, and the relabelled
 * confirm view only dismisses.
 */
package com.torratix.xiaoshuo.view;

import android.content.Context;
import android.view.View;

/**
 * 更新源说明, 只有一个"知道了"按钮。
 */
public class MsgDialog extends TipDialog {

    public MsgDialog(Context context) {
        super(context, "检查更新的网站决定书架刷新时从哪里查看书籍的最新章节:\n"
                + "任意网站: 取所有收录网站中最新的章节;\n"
                + "本书来源网站: 只看加入书架时所选的网站, 更新可能稍慢, 但章节与正在阅读的来源一致。");
        tv_cancel.setVisibility(View.GONE);
        tv_sure.setText("知道了");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
