package com.zenrino.poker.vo;

/**
 * Disconnect protection of a table; ordinal() is the server code.
 */
public enum ProtectionLevelType {
    IS_NOT_PROTECTED, IS_PROTECTED;
}
