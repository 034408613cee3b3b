package com.zenrino.trackers.impl;

/**
 * Where in the app the user started a tracked action.
 */
public enum TrackingEventSource {
    MAIN_MENU("main_menu"),
    NATIVE_MENU("native_menu"),
    TOP_PANEL("top_panel");

    private final String value;

    TrackingEventSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
