/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel; 10dp
 * at density 2.75 gives 27.5 + 0.5, cast to 28.
 */
package com.torratix.xiaoshuo.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
