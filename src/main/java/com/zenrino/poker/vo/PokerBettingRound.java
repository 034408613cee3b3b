/*
 * Five plain constants; any use of ordinal() depends on this order.
 */
package com.zenrino.poker.vo;

public enum PokerBettingRound {
    PREFLOP, FLOP, TURN, RIVER, SHOWDOWN;
}
