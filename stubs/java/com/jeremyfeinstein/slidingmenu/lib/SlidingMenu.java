// Working replacement for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a left menu behind the activity's content, opened and closed from code.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final int DURATION = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    /** Shades the content while the menu shows; a tap on it closes the menu. */
    private final View shade;
    private int behindOffset;
    private float fadeDegree;
    private boolean showing;
    private OnOpenListener openListener;

    public SlidingMenu(Activity activity) {
        super(activity);
        behind = new FrameLayout(activity);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        above = new FrameLayout(activity);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shade = new View(activity);
        shade.setBackgroundColor(Color.BLACK);
        shade.setVisibility(GONE);
        shade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The callers use LEFT only, which is the side this menu opens on. */
    public void setMode(int mode) {
    }

    /** The callers use TOUCHMODE_NONE only: the menu opens from code, never by a swipe. */
    public void setTouchModeAbove(int mode) {
    }

    /** How much of the content stays visible beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behind.setPadding(0, 0, behindOffset, 0);
    }

    /** How dark the content gets while the menu shows (0..1). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Moves the activity's content into this menu (SLIDING_CONTENT: below the title bar). */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child, child.getLayoutParams());
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Inflates the menu layout; its views are then found through the activity. */
    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    /** Toggle: opens the menu when the content shows, else shows the content. */
    public void toggle() {
        if (showing) {
            showContent();
        } else {
            showing = true;
            behind.setVisibility(VISIBLE);
            shade.setVisibility(VISIBLE);
            float x = getWidth() - behindOffset;
            above.animate().translationX(x).setDuration(DURATION);
            shade.setAlpha(0f);
            shade.animate().translationX(x).alpha(fadeDegree).setDuration(DURATION);
            if (openListener != null) openListener.onOpen();
        }
    }

    /** Whether the menu shows. */
    public boolean isMenuShowing() {
        return showing;
    }

    /** Closes the menu. */
    public void showContent() {
        showing = false;
        shade.setVisibility(GONE);
        above.animate().translationX(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!showing) behind.setVisibility(INVISIBLE);
            }
        });
        shade.setTranslationX(0);
    }

    public interface OnOpenListener {
        void onOpen();
    }
}
