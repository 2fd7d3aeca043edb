/*
 * Shows a modal loading dialog with an animated image and an optional message, and stops the
 * animation when the dialog is dismissed. The image and its animation live in static fields set by
 * the latest show. So startAnimation works only after show, and dismiss stops the animation of the
 * most recent dialog.
 */
package com.torratix.xiaoshuo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;

public class LoadingDialog2 {
    static ImageView loadingImage;
    static AnimationDrawable animation;	// 动画

    /**
     * 等待动画
     */
    public static Dialog show(Context con, String msg) {
        View view = LayoutInflater.from(con).inflate(R.layout.load_view, null);
        loadingImage = (ImageView) view.findViewById(R.id.iv_img);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        // A null message hides the tip text entirely rather than showing it empty.
        if (msg != null) {
            tv_tip.setText(msg);
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(con, R.style.MyDialogStyle);
        // The back key can cancel the dialog, but touches outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        // The window spans the screen width, with its height fitted to the content and centred.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        dialog.show();
        startAnimation();
        return dialog;
    }

    /**
     * Requires load_view's image to have an AnimationDrawable background, or the cast fails.
     */
    public static void startAnimation() {
        // 通过ImageView 对象拿到背景显示的AnimationDrawable
        animation = (AnimationDrawable) loadingImage.getBackground();
        // 动画未运行时才启动
        if (!animation.isRunning())
            animation.start();/* 启动动画 */
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            if(animation.isRunning())
                animation.stop();
            dialog.dismiss();
        }

    }
}
