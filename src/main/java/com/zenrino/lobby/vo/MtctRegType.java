/*
 * Registration kind: registered, qualified, or qualified with a buy-in.
 */
package com.zenrino.lobby.vo;

public enum MtctRegType {
    REGISTERED,
    QUALIFIED,
    QUALIFIED_WITH_BUYIN
}
