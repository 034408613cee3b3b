package com.zenrino.lobby.vo;

/** Who may buy in to a flighted tournament day. */
public enum FlightedBuyinOption {
    ALLOW_ALL,
    DIRECT_BUY_IN_ONLY,
    NEW_REGISTRATION_ONLY,
    BLOCK_ALL
}
