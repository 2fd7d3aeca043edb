/*
 * Shows a short toast with the application context. On the main looper thread it shows directly;
 * from any other thread it posts to a main-looper Handler, because a Toast needs a thread with a
 * Looper.
 */
package com.torratix.xiaoshuo.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torratix.xiaoshuo.MyApplication;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
