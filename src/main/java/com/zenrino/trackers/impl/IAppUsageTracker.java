package com.zenrino.trackers.impl;

import com.zenrino.context.AppContext;

/**
 * A tracker the app registers in AppState. Tracker hands each event to the enabled trackers
 * that implement the matching events interface.
 */
public interface IAppUsageTracker {

    boolean isEnabled();

    /**
     * Called whenever a new app config is in place; the tracker reads its keys and switches itself
     * on or off.
     */
    void onConfigUpdated(AppContext appContext);

    /**
     * The push/uninstall token was renewed.
     */
    void uninstall();
}
