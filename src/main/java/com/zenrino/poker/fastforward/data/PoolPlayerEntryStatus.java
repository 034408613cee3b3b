package com.zenrino.poker.fastforward.data;

/**
 * Where a pool entry is; the server codes are in PGPokerData.
 */
public enum PoolPlayerEntryStatus {
    ON_GAME_TABLE, WAITING_FOR_PLAYERS, SITTING_OUT;
}
