package com.zenrino.utils;

/**
 * Exchange rate between a game's currency and the user's balance currency, as the server sends it:
 * conversionFactor turns a game amount into the balance currency, reverseConversionFactor a balance
 * amount into the game currency. Both are plain multipliers (1.0 for the same currency).
 */
public class CurrencyRate {

    private final double conversionFactor;
    private final double reverseConversionFactor;

    public CurrencyRate(double conversionFactor, double reverseConversionFactor) {
        this.conversionFactor = conversionFactor;
        this.reverseConversionFactor = reverseConversionFactor;
    }

    public long gameToBalance(long gameAmount) {
        return Math.round(gameAmount * conversionFactor);
    }

    public long balanceToGame(long balanceAmount) {
        return Math.round(balanceAmount * reverseConversionFactor);
    }

    @Override
    public String toString() {
        return "CurrencyRate{" + conversionFactor + ", " + reverseConversionFactor + "}";
    }
}
