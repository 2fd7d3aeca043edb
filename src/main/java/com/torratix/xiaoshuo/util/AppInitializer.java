package com.torratix.xiaoshuo.util;

import android.util.Log;

/**
 * Log helpers used by the cache and download code.
 */
public class AppInitializer {

    private static final String TAG = "xiaoshuo";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
