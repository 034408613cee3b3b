package com.zenrino.poker.vo;

/**
 * Poker variants. The order is the server's game type code (requests send ordinal()); ALL is the
 * lobby filter for every variant and has no server code.
 */
public enum PokerGameType {
    TEXAS_HOLDEM, OMAHA_HI, OMAHA_HI_LOW, STUD, STUD_HI_LOW, EASY_HOLDEM, DOUBLE_HOLDEM, SHORT_DECK, ALL;

    /**
     * Hold'em variants reduce to TEXAS_HOLDEM; every other type stays as it is.
     */
    public PokerGameType simplify() {
        switch (this) {
            case EASY_HOLDEM:
            case DOUBLE_HOLDEM:
                return TEXAS_HOLDEM;
            default:
                return this;
        }
    }
}
