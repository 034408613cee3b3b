package com.zenrino.ui.state.consts;

/**
 * Tags of the main menu buttons; brands add their own values above these (see
 * WhiteLabelMainMenuButtonTag).
 */
public enum MainMenuButtonTag {
    CASH_GAME(1),
    FF(2),
    TOURNAMENTS(3),
    SIT_AND_GO(4),
    SNG_JP(5),
    MY_TOURNAMENTS(6),
    TOURNAMENTS_LIVE(7),
    SPORTS(8);

    private final int value;

    MainMenuButtonTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
