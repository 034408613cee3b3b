package com.zenrino.poker.vo;

/**
 * Speed of a cash game in the lobby: regular tables or fast-forward pools. getVal() is the value
 * the lobby lists use as view type.
 */
public enum GameSpeed {
    REGULAR_GAME(0), FF_GAME(1);

    private final int val;

    GameSpeed(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
