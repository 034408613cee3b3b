package com.zenrino.ui.consts;

/**
 * Main menu button tags of the white label brands, numbered after MainMenuButtonTag's.
 */
public enum WhiteLabelMainMenuButtonTag {
    CASINO(101);

    private final int value;

    WhiteLabelMainMenuButtonTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
