package com.zenrino.core.manager;

import android.os.SystemClock;

/**
 * Remembers when the user last touched any container.
 */
public class UserInteractionManager {

    private static volatile long lastInteractionUptimeMs = SystemClock.uptimeMillis();

    private UserInteractionManager() {
    }

    public static void onUserInteraction() {
        lastInteractionUptimeMs = SystemClock.uptimeMillis();
    }
}
