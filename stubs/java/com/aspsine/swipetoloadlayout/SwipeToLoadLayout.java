// Working replacement for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): pull-to-refresh and pull-up load-more around the child with id swipe_target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = false;
    private int status = IDLE;

    private View target;
    private ProgressBar header;
    private ProgressBar footer;
    private final int touchSlop;
    /** How far (half the finger's way) a pull must go to start a refresh or a load. */
    private final int trigger;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        // Added after the inflated children, so they are drawn on top of the list.
        header = indicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = indicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.topMargin = lp.bottomMargin = size / 3;
        addView(bar, lp);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Whether a pull down at the top starts a refresh. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Whether a pull up at the bottom loads more. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true starts a refresh (the listener is called) unless one is running; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status != IDLE) return;
            status = REFRESHING;
            header.setVisibility(VISIBLE);
            // Called on the next frame, once the header shows, so a listener set just after this call still gets it.
            post(() -> {
                if (status == REFRESHING && refreshListener != null) refreshListener.onRefresh();
            });
        } else if (status == REFRESHING) {
            status = IDLE;
            header.setVisibility(GONE);
        }
    }

    /** true starts loading more (the listener is called) unless a load or refresh is running; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status != IDLE) return;
            status = LOADING_MORE;
            footer.setVisibility(VISIBLE);
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else if (status == LOADING_MORE) {
            status = IDLE;
            footer.setVisibility(GONE);
        }
    }

    /** Whether a refresh is running. */
    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    private boolean canRefresh(float dy) {
        return dy > 0 && refreshEnabled && !(target != null && target.canScrollVertically(-1));
    }

    private boolean canLoadMore(float dy) {
        return dy < 0 && loadMoreEnabled && !(target != null && target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && status == IDLE) {
            float dy = ev.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && (canRefresh(dy) || canLoadMore(dy));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (target != null && status == IDLE && (canRefresh(dy) || canLoadMore(dy))) {
                    target.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) target.setTranslationY(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) > trigger) {
                    if (canRefresh(dy)) setRefreshing(true);
                    else if (canLoadMore(dy)) setLoadingMore(true);
                }
                return true;
            default:
                return true;
        }
    }
}
