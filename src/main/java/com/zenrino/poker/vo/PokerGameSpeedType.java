package com.zenrino.poker.vo;

/**
 * Game speed; server codes come from PGPokerData (REGULAR has none).
 */
public enum PokerGameSpeedType {
    STANDARD, SPEED, ANY, TURBO, SUPER_SPEED, HYPER_TURBO, REGULAR;

    /**
     * The two pace classes of a table: the fast speeds (speed, super speed, turbo, hyper turbo)
     * give SPEED, everything else STANDARD.
     */
    public PokerGameSpeedType standardOrSpeed() {
        switch (this) {
            case SPEED:
            case SUPER_SPEED:
            case TURBO:
            case HYPER_TURBO:
                return SPEED;
            default:
                return STANDARD;
        }
    }

    /**
     * The turbo speeds (turbo, super speed, hyper turbo), which the lobby marks.
     */
    public boolean isTurbo() {
        return this == TURBO || this == SUPER_SPEED || this == HYPER_TURBO;
    }
}
