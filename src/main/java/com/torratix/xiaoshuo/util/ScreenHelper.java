/*
 * Toggles system bars by OR-ing flags into, or masking them out of, the decor view's current
 * system UI visibility, so flags set elsewhere are kept. hideBars and showBars undo each other.
 * The FullScreen pair also sets or clears the window's FLAG_FULLSCREEN.
 */
package com.torratix.xiaoshuo.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Hides and shows the system bars. The FullScreen pair also covers the status bar area.
 */
public class ScreenHelper {

    /**
     * LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION lay content out as if the navigation bar were
     * absent, so content does not jump when the bar appears. IMMERSIVE_STICKY lets a swipe show
     * the bars briefly without clearing these flags.
     */
    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void hideBars(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | HIDE_FLAGS);
    }

    public static void showBars(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~HIDE_FLAGS);
    }

    public static void hideFullScreenBars(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showFullScreenBars(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }
}
