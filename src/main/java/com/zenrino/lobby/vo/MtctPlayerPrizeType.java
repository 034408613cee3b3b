/*
 * Whether a player's prize is counted in chips or in cash.
 */
package com.zenrino.lobby.vo;

public enum MtctPlayerPrizeType {
    CHIPS,
    CASH
}
