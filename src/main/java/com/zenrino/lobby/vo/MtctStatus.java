/*
 * Tournament states from creation through running to the end states; PGSngJpLobbyDynamicInfo
 * starts at REGISTERING.
 */
package com.zenrino.lobby.vo;

public enum MtctStatus {
    CREATED,
    ANNOUNCED,
    REGISTERING,
    REGISTRATION_CLOSED,
    SEATING,
    RUNNING,
    FINISHED,
    CRASHED,
    CANCELED,
    SETTLED,
    PAUSED,
    BREAK,
    CANCELED_INSUFFICIENT_PLAYERS,
    MULTIDAY_PAUSE
}
