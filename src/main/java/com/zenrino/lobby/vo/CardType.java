package com.zenrino.lobby.vo;

/** Spins card kind: a normal card, an ultra card, or a lobby entry grouping both (server ordinal 0, 1). */
public enum CardType {
    SPINS_NORMAL,
    SPINS_ULTRA,
    SPINS_BOTH
}
