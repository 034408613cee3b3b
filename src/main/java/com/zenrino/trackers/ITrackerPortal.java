package com.zenrino.trackers;

import com.zenrino.context.AppContext;

/**
 * The entry point the app's code reports events to. It is set up again after each config update.
 */
public interface ITrackerPortal {

    void setup(AppContext appContext);
}
