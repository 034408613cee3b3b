/*
 * Immutable holder of one screen's background choice, light or dark. Instances come only from
 * make, because the constructor is private.
 */
package com.zenrino.ui.state;

/**
 * Per-activity display options, looked up through BaseActivityOptionsFactory.
 */
public class ActivityOption {

    public enum Background {
        LIGHT,
        DARK
    }

    private final Background background;

    private ActivityOption(Background background) {
        this.background = background;
    }

    public static ActivityOption make(Background background) {
        return new ActivityOption(background);
    }

    public Background background() {
        return background;
    }
}
