package com.zenrino.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main (UI) thread.
 */
public final class ThreadUtils {

    private static Handler mainHandler;

    private ThreadUtils() {
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * The runnable is always queued, also when called on the main thread, so it runs after the
     * caller's current work.
     */
    public static void performOnMainThread(Runnable runnable) {
        mainHandler().post(runnable);
    }
}
