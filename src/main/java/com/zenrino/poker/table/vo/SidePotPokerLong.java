package com.zenrino.poker.table.vo;

import com.zenrino.utils.NumberFormatter;

/**
 * A side pot amount together with the pot number the server gave it.
 */
public class SidePotPokerLong extends PokerLong {
    public final int potNo;

    public SidePotPokerLong(int potNo, long value, NumberFormatter formatter) {
        super(value, formatter);
        this.potNo = potNo;
    }
}
