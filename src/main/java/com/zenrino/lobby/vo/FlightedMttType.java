/*
 * Regular tournament, or one of six flighted days numbered one to six.
 */
package com.zenrino.lobby.vo;

public enum FlightedMttType {
    REGULAR,
    FLIGHTED_DAY1,
    FLIGHTED_DAY2,
    FLIGHTED_DAY3,
    FLIGHTED_DAY4,
    FLIGHTED_DAY5,
    FLIGHTED_DAY6
}
