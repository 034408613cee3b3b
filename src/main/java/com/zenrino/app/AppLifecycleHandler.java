package com.zenrino.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities, so the app knows whether one of its screens is visible.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int started;

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static synchronized boolean isApplicationVisible() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (AppLifecycleHandler.class) {
            started++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (AppLifecycleHandler.class) {
            started = Math.max(0, started - 1);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
