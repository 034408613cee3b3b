package com.zenrino.poker.vo;

/**
 * Betting limit; ordinal() is the server code.
 */
public enum PokerBettingLimitType {
    FIXED_LIMIT, NO_LIMIT, POT_LIMIT;
}
