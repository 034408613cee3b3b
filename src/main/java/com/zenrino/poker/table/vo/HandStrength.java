package com.zenrino.poker.table.vo;

/**
 * The own player's current hand description: a high hand and, in hi/lo games, a low hand. The
 * server sends them one at a time, so update keeps the other half of the previous value.
 */
public class HandStrength {
    public final String high;
    public final String low;

    public HandStrength(String high, String low) {
        this.high = high;
        this.low = low;
    }

    /**
     * Returns a new value with rank as the high hand (isHigh) or as the low hand, keeping the
     * other half of previous (which may be null).
     */
    public static HandStrength update(HandStrength previous, String rank, boolean isHigh) {
        String high = previous != null ? previous.high : null;
        String low = previous != null ? previous.low : null;
        if (isHigh) {
            high = rank;
        } else {
            low = rank;
        }
        return new HandStrength(high, low);
    }

    /**
     * High hand, then the low hand on a second line when there is one.
     */
    public String twoLinesValue() {
        String h = high != null ? high : "";
        if (low == null || low.isEmpty()) {
            return h;
        }
        return h.isEmpty() ? low : h + "\n" + low;
    }

    @Override
    public String toString() {
        return twoLinesValue();
    }
}
