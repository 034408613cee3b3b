package com.zenrino.poker.vo;

/**
 * Real money or play chips; ordinal() is the server code.
 */
public enum PokerGameMoneyType {
    REAL, PLAY;
}
