/*
 * Bottom sheet for picking one of four page modes, numbered 0 to 3 and shown by tv_one, tv_five,
 * tv_light and tv_no. showDialog stores the caller's current mode before show(), so onCreate's
 * setPageModel highlights that option in orange (#f78b26) with the rest dark grey (#333333).
 * Tapping an option stores its number through ReadSettingManager.setPageMode and repaints the four
 * labels the same way. It then calls the activity's setPageMode. The sheet stays open after a tap.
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

public class PageModelDialog extends Dialog {
    public PageModelDialog(ReadHabitActivity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }
    /**
     * Mode highlighted when the dialog is created; stays 0 if showDialog never set it.
     */
    int pageModel=0;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * Typed as ReadHabitActivity rather than Activity because every click handler calls its
     * setPageMode.
     */
    ReadHabitActivity context;


    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_page);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // Reads pageModel, which showDialog sets before calling show(), so the first display
        // highlights the mode the caller passed.
        setPageModel(pageModel);
    }
    /**
     * Highlights exactly one label for modes 0 to 3; for example 2 paints tv_light orange and the
     * other three dark grey. Any other value matches no case and leaves the colours as they are.
     * The fields are null before onCreate, so callers must not use this before the first show.
     */
    public void setPageModel(int pageModel) {
        switch (pageModel){
            case 0:
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                break;
            case 3:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                break;

        }

    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is stored first, then the labels repainted, then the activity
                // called, so the new value is already saved when the activity's setPageMode runs.
                ReadSettingManager.getInstance().setPageMode(0);
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        // This and the two handlers below repeat that sequence with modes 1, 2 and 3 and their own
        // labels.
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(1);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(2);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setPageMode(3);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                context.setPageMode();
            }
        });
    }
    /**
     * Stored before show() because the first show runs onCreate, which paints the highlight from
     * this field.
     */
    public void showDialog(int pageModel) {
        this.pageModel=pageModel;
        show();
    }
}
