// Working replacement for the HTTP helper library's soft-keyboard helper (com.hss01248.net).
package com.hss01248.net.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard. */
    public static void hideKeyboard(Activity activity) {
        input(activity).hideSoftInputFromWindow(focus(activity).getWindowToken(), 0);
    }

    /** Shows the soft keyboard for the focused view. */
    public static void showKeyboard(Activity activity) {
        input(activity).showSoftInput(focus(activity), InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager input(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static View focus(Activity activity) {
        View view = activity.getCurrentFocus();
        return view != null ? view : activity.getWindow().getDecorView();
    }
}
