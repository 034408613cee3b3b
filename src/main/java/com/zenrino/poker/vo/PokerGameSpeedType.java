package com.zenrino.poker.vo;

/**
 * Game speed; server codes come from PGPokerData (REGULAR has none).
 */
public enum PokerGameSpeedType {
    STANDARD, SPEED, ANY, TURBO, SUPER_SPEED, HYPER_TURBO, REGULAR;
}
