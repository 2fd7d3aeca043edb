/*
 * Modal loading indicator: the constructor inflates dialog_loading and keeps its image. show()
 * starts the image's background frame animation before displaying, and dismiss() stops it before
 * hiding; taps outside do not cancel it.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torratix.xiaoshuo.R;

public class LoadingDialog extends Dialog {


    AnimationDrawable animationDrawable;
    ImageView iv_img;

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        LayoutInflater mInflater = getLayoutInflater();
        View view = mInflater.inflate(R.layout.dialog_loading, null);

        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void startAnimation() {
        // The image background must be an AnimationDrawable or this cast throws; start is called
        // only while the animation is stopped, so repeated show calls are harmless.
        animationDrawable = (AnimationDrawable) iv_img.getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

    }

    @Override
    public void show() {
        startAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        // animationDrawable is assigned only in startAnimation, so a dialog never shown has none.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        super.dismiss();
    }
}
