/*
 * Logs a throwable at error level under the tag "xiaoshuo", with its toString as the message and
 * its stack trace attached.
 */
package com.torratix.xiaoshuo.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xiaoshuo";

    public static void logError(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
