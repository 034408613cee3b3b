/*
 * Twelve plain constants; any use of ordinal() depends on this order.
 */
package com.zenrino.poker.vo;

public enum PokerChatEventType {
    DEALER, PLAYER, INIT_GAME, DEAL_CARDS, JOIN_LEAVE, BET_MOVES, SHOW_CARDS, RESULTS, SYSTEM, MICS, BLOCKED, FOLD_AND_SHOW;
}
