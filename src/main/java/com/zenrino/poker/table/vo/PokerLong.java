/*
 * An immutable chip amount paired with the formatter that renders it as text. Arithmetic returns
 * new instances, and comparison looks only at the numeric value. Two amounts with different
 * formatters can therefore compare equal.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.utils.NumberFormatter;

public class PokerLong implements Comparable<PokerLong> {
    public static final PokerLong ZERO = new PokerLong(0, null);
    public final long value;
    public final NumberFormatter formatter;

    public PokerLong(long value, NumberFormatter formatter) {
        this.value = value;
        // A null formatter becomes NumberFormatter.EMPTY, so asString and asBountyString never
        // call through null; ZERO depends on this.
        this.formatter = formatter == null ? NumberFormatter.EMPTY : formatter;
    }

    public static PokerLong get(long value, NumberFormatter formatter) {
        return new PokerLong(value, formatter);
    }

    public String asString() {
        return formatter.format(value);
    }

    public String asBountyString() {
        return formatter.bountyFormatDefault(value);
    }

    @Override
    public String toString() {
        return asString();
    }

    /**
     * The result keeps this object's formatter, not the argument's; ZERO.add(x) therefore formats
     * with EMPTY.
     */
    public PokerLong add(PokerLong v) {
        return new PokerLong(value + v.value, formatter);
    }

    /**
     * Keeps this formatter when it reports a currency symbol; otherwise it takes the argument's
     * formatter, so adding a bet to ZERO can pick up the bet's formatting.
     */
    public PokerLong addCurrentBet(PokerLong v) {
        if (formatter != null && formatter.getCurrencySymbol() != null) {
            return new PokerLong(value + v.value, formatter);
        }
        return new PokerLong(value + v.value, v.formatter);
    }

    /**
     * Orders by value alone, e.g. 100 formatted two different ways compares as 0.
     */
    public int compareTo(PokerLong v) {
        return Long.compare(value, v.value);
    }
}
