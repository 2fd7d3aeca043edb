/*
 * Bottom sheet that lets the reader pick one of three reading-time options. The pick is shown in
 * orange and the others in dark grey. showDialog stores the current choice, and onCreate colours
 * the rows from it. A tap saves the tapped row's text through ReadSettingManager, recolours the
 * rows and calls the activity's setTime; the sheet stays open until cancel or an outside touch.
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

public class SleepDialog extends Dialog {
    ReadHabitActivity context;
    /**
     * Default choice. It contains "1", so setTime highlights tv_one when showDialog has not
     * supplied another value.
     */
    String time = "1分钟";
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_one)
    TextView tv_one;

    public SleepDialog(ReadHabitActivity readHabitActivity) {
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

    /**
     * setTime runs after ButterKnife.bind because it writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_sleep);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        setTime(this.time);
    }

    /**
     * Picks the row by substring, checking "1" before "5". For example, "5" selects tv_five, "15"
     * selects tv_one because it contains both digits, and text with neither digit selects
     * tv_light. Null input throws NullPointerException.
     */
    public void setTime(String time) {
        if (time.contains("1")) {
            this.tv_one.setTextColor(Color.parseColor("#f78b26"));
            this.tv_five.setTextColor(Color.parseColor("#333333"));
            this.tv_light.setTextColor(Color.parseColor("#333333"));
        } else if (time.contains("5")) {
            this.tv_one.setTextColor(Color.parseColor("#333333"));
            this.tv_five.setTextColor(Color.parseColor("#f78b26"));
            this.tv_light.setTextColor(Color.parseColor("#333333"));
        } else {
            this.tv_one.setTextColor(Color.parseColor("#333333"));
            this.tv_five.setTextColor(Color.parseColor("#333333"));
            this.tv_light.setTextColor(Color.parseColor("#f78b26"));
        }
    }

    private void initListener() {
        this.tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved value is this row's displayed text, not an index. The activity is told
                // only after the colours change, and the sheet is not dismissed.
                ReadSettingManager.getInstance().setSharedReadTime(tv_one.getText().toString());
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                context.setTime();
            }
        });
        this.tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setSharedReadTime(tv_five.getText().toString());
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                context.setTime();
            }
        });
        this.tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setSharedReadTime(tv_light.getText().toString());
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                context.setTime();
            }
        });
        this.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Dialog runs onCreate only on the first show, so the stored value colours the rows then. On
     * later calls the value is kept, but the rows are not recoloured here.
     */
    public void showDialog(String time) {
        this.time = time;
        show();
    }
}
