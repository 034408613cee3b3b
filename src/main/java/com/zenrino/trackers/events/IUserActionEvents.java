package com.zenrino.trackers.events;

import java.util.Map;

/**
 * Named events (screens opened, lobby picks, table actions) with their parameters, for trackers
 * that take free-form events.
 */
public interface IUserActionEvents {

    void trackEvent(String eventName, Map<String, Object> params);
}
