package com.zenrino.context.state.data;

import com.zenrino.utils.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Amount formatters per currency code, built from the session's currency symbols. Play-money
 * amounts are formatted without a currency symbol.
 */
public class NumberFormatterMap {

    private final CurrencyCodeMap currencyCodeMap;
    private final Map<String, NumberFormatter> formatters = new HashMap<>();
    private final NumberFormatter playMoneyFormatter = new NumberFormatter(null);

    /**
     * A null map formats every currency with its code as the symbol.
     */
    public NumberFormatterMap(CurrencyCodeMap currencyCodeMap) {
        this.currencyCodeMap = currencyCodeMap != null ? currencyCodeMap : new CurrencyCodeMap(null);
    }

    public synchronized NumberFormatter formatterForCode(String currencyCode) {
        if (currencyCode == null) {
            return NumberFormatter.EMPTY;
        }
        NumberFormatter f = formatters.get(currencyCode);
        if (f == null) {
            f = new NumberFormatter(currencyCodeMap.symbolForCode(currencyCode));
            formatters.put(currencyCode, f);
        }
        return f;
    }

    public NumberFormatter playMoneyFormatter() {
        return playMoneyFormatter;
    }

    /**
     * The formatter for an entry of a lobby or table: play money, or the entry's currency.
     */
    public NumberFormatter formatterForEntry(String currencyCode, boolean isPlayMoney) {
        return isPlayMoney ? playMoneyFormatter : formatterForCode(currencyCode);
    }
}
