/*
 * Six plain constants; any use of ordinal() depends on this order.
 */
package com.zenrino.poker.vo;

public enum PokerGameEntryType {
    CASH, FF, SNG_JP, MTCT_MTT, MTCT_SNG, WEB_GAME;
}
