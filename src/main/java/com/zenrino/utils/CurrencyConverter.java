package com.zenrino.utils;

/**
 * Formats amounts of a game (in the game's currency) and converts them to and from the user's
 * balance currency. Without a rate, both currencies are the same and isMultiCurrency() is false.
 */
public class CurrencyConverter {

    private final NumberFormatter gameFormatter;
    private final NumberFormatter balanceFormatter;
    private final CurrencyRate rate;

    public CurrencyConverter(NumberFormatter gameFormatter, NumberFormatter balanceFormatter, CurrencyRate rate) {
        this.gameFormatter = gameFormatter != null ? gameFormatter : NumberFormatter.EMPTY;
        this.balanceFormatter = balanceFormatter != null ? balanceFormatter : this.gameFormatter;
        this.rate = rate;
    }

    /**
     * Same currency on both sides.
     */
    public CurrencyConverter(NumberFormatter formatter) {
        this(formatter, formatter, null);
    }

    public boolean isMultiCurrency() {
        return rate != null;
    }

    public long gameToBalance(long gameAmount) {
        return rate == null ? gameAmount : rate.gameToBalance(gameAmount);
    }

    public long balanceToGame(long balanceAmount) {
        return rate == null ? balanceAmount : rate.balanceToGame(balanceAmount);
    }

    /**
     * A game amount in the game currency.
     */
    public String gameStr(long gameAmount) {
        return gameFormatter.format(gameAmount);
    }

    /**
     * Same as gameStr.
     */
    public String format(long gameAmount) {
        return gameStr(gameAmount);
    }

    /**
     * A balance amount in the balance currency.
     */
    public String balanceStr(long balanceAmount) {
        return balanceFormatter.format(balanceAmount);
    }

    /**
     * A game amount converted to the balance currency; "" when there is no conversion.
     */
    public String gameToBalanceStr(long gameAmount) {
        if (rate == null) {
            return "";
        }
        return balanceFormatter.format(rate.gameToBalance(gameAmount));
    }

    /**
     * A balance amount converted to the game currency, optionally abbreviated (1.2K).
     */
    public String balanceToGameStr(long balanceAmount, boolean abbreviate) {
        return gameFormatter.format(balanceToGame(balanceAmount), abbreviate);
    }
}
