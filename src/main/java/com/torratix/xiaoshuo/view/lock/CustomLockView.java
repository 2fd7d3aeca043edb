/*
 * Touch events add the index of each dot the finger comes near to an ordered path, and lifting the
 * finger turns that path into an int array, which finish compares with the expected pattern. The
 * expected pattern is key when set, otherwise the first pattern drawn. The error flag that this
 * comparison sets picks the color onDraw uses for visited dots and their connecting lines.
 */
package com.torratix.xiaoshuo.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 手势密码. 设置模式: 第一次画完回调 onComplete, 第二次与第一次一致才回调 onComplete, 否则 onError
 * (第一次的图案保留, 可以再画). 校验模式(setKey): 每次画完与 key 比较, 一致 onComplete, 否则 onError.
 * 点的编号 0..8 按行从左上起。
 */
public class CustomLockView extends View {

    public interface OnCompleteListener {
        void onComplete(int[] indexs);

        void onError();
    }

    private OnCompleteListener listener;
    private final List<Integer> path = new ArrayList<>();
    private int[] first;
    private int[] key;
    private boolean error;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setKey(int[] key) {
        this.key = key;
    }

    private float cx(int i) {
        // Dot centers sit in the middle of each third: with width 300, index 5 is in column 2, so
        // x = 2.5 * 100 = 250.
        return (i % 3 + 0.5f) * getWidth() / 3;
    }

    private float cy(int i) {
        return (i / 3 + 0.5f) * getHeight() / 3;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                error = false;
            // ACTION_DOWN has no break and falls through, so the touch-down point itself can hit a
            // dot right after the path is reset.
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    // A dot joins the path once, when the finger is within 1.5 radii of its
                    // center; in a 300-pixel square the radius is 30, so the finger must be within
                    // 45 pixels.
                    if (!path.contains(i) && Math.hypot(x - cx(i), y - cy(i)) < radius() * 1.5) {
                        path.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!path.isEmpty()) {
                    finish();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void finish() {
        int[] indexs = new int[path.size()];
        for (int i = 0; i < indexs.length; i++) {
            indexs[i] = path.get(i);
        }
        int[] expected = key != null ? key : first;
        // With no expected pattern there is no error, so in set mode the first drawing succeeds
        // and is stored as first; a later mismatch leaves first unchanged.
        error = expected != null && !Arrays.equals(expected, indexs);
        if (first == null && key == null) {
            first = indexs;
        }
        if (listener == null) {
            return;
        }
        if (error) {
            listener.onError();
        } else {
            listener.onComplete(indexs);
            // The path is cleared only on success; after an error it stays on screen in the error
            // color until the next touch-down.
            path.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? Color.parseColor("#e53935") : Color.parseColor("#f78b26");
        for (int i = 0; i < 9; i++) {
            paint.setStyle(path.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(path.contains(i) ? color : Color.parseColor("#999999"));
            canvas.drawCircle(cx(i), cy(i), radius(), paint);
        }
        paint.setColor(color);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(cx(path.get(i - 1)), cy(path.get(i - 1)), cx(path.get(i)), cy(path.get(i)), paint);
        }
    }
}
