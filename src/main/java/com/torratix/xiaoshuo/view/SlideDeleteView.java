/*
 * A horizontal scroll row whose single child is a container. onMeasure stretches that container's
 * first child to this view's width, which pushes the following children past the right edge. On
 * finger up or cancel, onTouchEvent snaps the scroll fully open or closed after the normal scroll
 * handling.
 */
package com.torratix.xiaoshuo.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑行: 内容视图的第一个子视图占满一行, 其后的按钮(如"移出")在屏幕外, 向左滑动露出;
 * 松手时滑过按钮宽度一半则停在展开位置, 否则收回。
 */
public class SlideDeleteView extends HorizontalScrollView {

    public SlideDeleteView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            View first = ((ViewGroup) getChildAt(0)).getChildAt(0);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width is written only when it differs, so layout params are not rewritten on
            // every measure pass. The first child must already have layout params.
            if (first != null && width > 0 && first.getLayoutParams().width != width) {
                first.getLayoutParams().width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (getChildCount() > 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Menu width is how far the content sticks out past the row. For example, content of
            // 1260 px in a 1080 px row gives 180, so releasing at scrollX 91 opens to 180 and
            // releasing at 90 closes to 0.
            int menuWidth = getChildAt(0).getWidth() - getWidth();
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        return handled;
    }

    /**
     * 收起按钮(复用的行要先收起)
     */
    public void reset() {
        scrollTo(0, 0);
    }
}
