// Working replacement for the HTTP helper library's application base (com.hss01248.net): the app context and a small leak watcher.
package com.hss01248.net;

import android.app.Application;
import android.content.Context;

import com.hss01248.net.util.NetLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends Application {

    /** The application context, set by HttpUtil.init. */
    public static Context appContext;

    private static final Watcher WATCHER = new Watcher();

    /** The leak watcher: hand it an activity or fragment that has just been destroyed. */
    public static Watcher getRefWatcher() {
        return WATCHER;
    }

    public static class Watcher {
        private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "leak-watcher");
            t.setDaemon(true);
            return t;
        });

        /** Logs the object when it is still held 5 s after this call, across a garbage collection. */
        public void watch(Object destroyed) {
            final WeakReference<Object> ref = new WeakReference<>(destroyed);
            final String name = destroyed.getClass().getName();
            timer.schedule(() -> {
                Runtime.getRuntime().gc();
                if (ref.get() != null) {
                    NetLog.d("可能泄漏: " + name + " 销毁 5 秒后仍被引用");
                }
            }, 5, TimeUnit.SECONDS);
        }
    }
}
