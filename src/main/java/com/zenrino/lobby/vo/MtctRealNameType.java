package com.zenrino.lobby.vo;

/** Whether a tournament shows players' real names. */
public enum MtctRealNameType {
    REGULAR,
    REAL_NAME
}
