/*
 * Day label of a tournament: none by default, days one to five, or final day.
 */
package com.zenrino.lobby.vo;

public enum MtctDisplayType {
    NONE_DEFAULT,
    DAY_1,
    DAY_2,
    DAY_3,
    DAY_4,
    DAY_5,
    FINAL_DAY
}
