// Plain stand-in for the analytics SDK's page counter (com.umeng): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** A screen was left. */
    public static void onPause(Context context) {
    }

    /** A screen was shown. */
    public static void onResume(Context context) {
    }
}
