/*
 * Bottom sheet offering two choices for the update-source setting, plus a text that opens a
 * MsgDialog. The current choice is shown in orange and the other in dark grey. showDialog stores
 * the current value before showing, and onCreate compares it with the first row's text. Tapping a
 * row saves that row's text through ReadSettingManager, tells the activity, recolours the rows and
 * dismisses the sheet.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.ReadHabitActivity;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.view.MsgDialog;

public class UpdataSourceDialog extends Dialog {
    ReadHabitActivity context;
    /**
     * Null until showDialog sets it. onCreate calls equals on it, so opening the sheet with plain
     * show first would throw NullPointerException.
     */
    String msg;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_one)
    TextView tv_one;

    public UpdataSourceDialog(ReadHabitActivity readHabitActivity) {
        super(readHabitActivity, R.style.ShapreDialog);
        this.context = readHabitActivity;
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_updata_source);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // Only an exact text match selects tv_one. Any other value, including one that matches
        // neither row, highlights tv_five.
        if (this.msg.equals(this.tv_one.getText().toString())) {
            this.tv_one.setTextColor(Color.parseColor("#f78b26"));
            this.tv_five.setTextColor(Color.parseColor("#333333"));
            return;
        }
        this.tv_five.setTextColor(Color.parseColor("#f78b26"));
        this.tv_one.setTextColor(Color.parseColor("#333333"));
    }

    private void initListener() {
        this.tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity's setUpdataSource runs after the value is saved, before the colours
                // change and the sheet closes.
                ReadSettingManager.getInstance().setUpdataSource(tv_one.getText().toString());
                context.setUpdataSource();
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                dismiss();
            }
        });
        this.tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setUpdataSource(tv_five.getText().toString());
                context.setUpdataSource();
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_one.setTextColor(Color.parseColor("#333333"));
                dismiss();
            }
        });
        this.tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the message dialog on the activity over this sheet, which stays open.
                new MsgDialog(context).show();
            }
        });
    }

    /**
     * On the first show, onCreate uses this value. Later calls only store it, because onCreate
     * does not run again.
     */
    public void showDialog(String msg) {
        this.msg = msg;
        show();
    }
}
