/*
 * Bounty kind of a tournament: none, regular or progressive.
 */
package com.zenrino.lobby.vo;

public enum MtctBountyType {
    NONE,
    REGULAR,
    PROGRESSIVE
}
