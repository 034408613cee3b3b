/*
 * Rebuy and add-on states: either offer shown, unavailable or unsupported.
 */
package com.zenrino.poker.mtct.pg.vo;

public enum MtctRebuyAddonStatus {
    SHOW_REBUY, SHOW_ADDON, NOT_AVAILABLE, NOT_SUPPORTED;
}
