/*
 * Holds one buy-in option: its amount, display text, selection flag and formatter. equals and
 * hashCode look only at the amount and the formatter, while compareTo orders by amount alone. So
 * two options with the same amount but different formatters compare as 0, yet are not equal.
 */
package com.zenrino.lobby.common;

import android.support.annotation.NonNull;

import com.zenrino.utils.NumberFormatter;

public class BuyInData implements Comparable {
    public long buyInValue;
    public String buyInText;
    public boolean iSSelected;
    public NumberFormatter formatter;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BuyInData) || o == null || getClass() != o.getClass()) return false;

        BuyInData buyInData = (BuyInData) o;

        // The long amount is widened to double for this check; the text and the selection flag are
        // never compared.
        if (Double.compare(buyInData.buyInValue, buyInValue) != 0) return false;
        // If either formatter is null, the two are equal only when both are null.
        if (buyInData.formatter == null || this.formatter == null) {
            return buyInData.formatter == this.formatter;
        } else if (!this.formatter.equals(buyInData.formatter)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(buyInValue);
        result = (int) (temp ^ (temp >>> 31));
        temp = formatter == null ? 0 : formatter.hashCode();
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public int compareTo(@NonNull Object anotherBuyInData) {
        // The raw Comparable accepts any Object, but anything that is not a BuyInData throws
        // ClassCastException here.
        BuyInData b = (BuyInData) anotherBuyInData;
        if (this.buyInValue < b.buyInValue) {
            return -1;
        } else if (this.buyInValue > b.buyInValue) {
            return 1;
        }
        return 0;
    }
}
