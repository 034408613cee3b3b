package com.zenrino.poker.table.action;

/**
 * A player's betting action. Turn option amounts are kept in arrays indexed by the ordinal, so the
 * order of the entries matters.
 */
public enum ActionType {
    FOLD,
    CHECK,
    CALL,
    BET,
    BET_TO,
    RAISE,
    RAISE_TO,
    ALL_IN,
    BLIND,
    ANTE
}
