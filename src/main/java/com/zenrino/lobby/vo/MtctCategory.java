/*
 * Tournament category: MTCT, single- or multi-table SNG, or SNG_JP.
 */
package com.zenrino.lobby.vo;

public enum MtctCategory {
    MTCT,
    SNG_SINGLE_TABLE,
    SNG_MULTI_TABLE,
    SNG_JP
}
