/*
 * No pause, or a pause based on time, level, player numbers or ITM.
 */
package com.zenrino.lobby.vo;

public enum MtctPauseType {
    NO_PAUSE,
    TIME_BASED,
    LEVEL_BASED,
    NO_OF_PLAYERS_BASED,
    PLAYERS_REMAINING_BASED,
    ITM_BASED
}
