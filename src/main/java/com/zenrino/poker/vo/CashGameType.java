package com.zenrino.poker.vo;

/**
 * Kind of a cash table as the lobby marks it.
 */
public enum CashGameType {
    REGULAR, FEATURED_GAME, REAL_NAME;
}
