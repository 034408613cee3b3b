package com.zenrino.poker.table.vo;

/**
 * State of a player in a seat. SNGJP_NOT_IN_GAME marks a seat of a spins table whose player has
 * not arrived yet.
 */
public enum PlayerState {
    NOT_IN_GAME, SIT_OUT, SIT_IN, ALL_IN, FOLDED, AUTOPOST_BLIND_AND_FOLD, ALL_IN_NOTRESPONDING,
    SIT_OUT_WITHOUT_BACK, SNGJP_NOT_IN_GAME;

    /**
     * Reduces the state to the five the table shows: not in game, sit out, sit in, all-in, folded.
     */
    public PlayerState simplified() {
        switch (this) {
            case AUTOPOST_BLIND_AND_FOLD:
                return FOLDED;
            case ALL_IN_NOTRESPONDING:
                return ALL_IN;
            case SIT_OUT_WITHOUT_BACK:
                return SIT_OUT;
            case SNGJP_NOT_IN_GAME:
                return NOT_IN_GAME;
            default:
                return this;
        }
    }
}
