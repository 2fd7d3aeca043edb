// Working replacement for Cockroach (com.wanjian.cockroach): hands uncaught exceptions to a handler instead of ending the app.
package com.wanjian.cockroach;

import android.os.Looper;

public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static boolean installed;
    private static Thread.UncaughtExceptionHandler previous;

    /**
     * From now on an exception no thread catches goes to handler; a background thread ends, the
     * app goes on. The main thread's loop has already ended with it, so that one is then also
     * handed to the handler that was there before (the app cannot go on without its loop).
     */
    public static synchronized void install(final ExceptionHandler handler) {
        if (!installed) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            installed = true;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.handlerException(thread, throwable);
                Thread.UncaughtExceptionHandler before = previous;
                if (thread == Looper.getMainLooper().getThread() && before != null) {
                    before.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /** Puts back the handler that was there before install. */
    public static synchronized void uninstall() {
        if (installed) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            previous = null;
            installed = false;
        }
    }
}
