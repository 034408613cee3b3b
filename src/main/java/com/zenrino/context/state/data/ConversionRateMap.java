package com.zenrino.context.state.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchange rates the game server sends: for each currency code, the value of one unit in the
 * server's base currency. Converts amounts between any two known currencies.
 */
public class ConversionRateMap {

    private final Map<String, Double> ratesToBase;

    public ConversionRateMap(Map<String, Double> ratesToBase) {
        this.ratesToBase = ratesToBase != null ? new HashMap<>(ratesToBase) : new HashMap<String, Double>();
    }

    /**
     * Multiplier from one currency to another; null when either is unknown. Same code gives 1.
     */
    public Double rate(String fromCode, String toCode) {
        if (fromCode != null && fromCode.equals(toCode)) {
            return 1.0;
        }
        Double from = ratesToBase.get(fromCode);
        Double to = ratesToBase.get(toCode);
        if (from == null || to == null || to == 0) {
            return null;
        }
        return from / to;
    }

    /**
     * The amount in the target currency, rounded; null when a rate is missing.
     */
    public Long convert(long amount, String fromCode, String toCode) {
        Double r = rate(fromCode, toCode);
        return r == null ? null : Math.round(amount * r);
    }
}
