package com.zenrino.context.state.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Currency symbols by ISO code, as the game server sends them (e.g. "EUR" -> "€").
 */
public class CurrencyCodeMap {

    private final Map<String, String> symbolsByCode;

    /**
     * A null map gives an empty one.
     */
    public CurrencyCodeMap(Map<String, String> symbolsByCode) {
        this.symbolsByCode = symbolsByCode != null ? new HashMap<>(symbolsByCode) : new HashMap<String, String>();
    }

    public boolean contains(String currencyCode) {
        return currencyCode != null && symbolsByCode.containsKey(currencyCode);
    }

    /**
     * The symbol for the code: the server's, else the standard one (e.g. "EUR" -> "€"), else the
     * code itself; null for a null code.
     */
    public String symbolForCode(String currencyCode) {
        if (currencyCode == null) {
            return null;
        }
        String symbol = symbolsByCode.get(currencyCode);
        if (symbol == null) {
            try {
                symbol = java.util.Currency.getInstance(currencyCode).getSymbol(java.util.Locale.US);
            } catch (IllegalArgumentException e) {
                symbol = currencyCode;
            }
        }
        return symbol;
    }
}
