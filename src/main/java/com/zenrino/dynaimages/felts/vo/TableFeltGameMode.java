package com.zenrino.dynaimages.felts.vo;

/**
 * Kinds of table that have their own felt.
 */
public enum TableFeltGameMode {
    CASH_GAME("cash_game"),
    CASUAL_CASH_GAME("casual_cash_game"),
    FASTFORWARD("fastforward"),
    MTT_WPT("mtt_wpt"),
    MTT_DTD("mtt_dtd"),
    SNGJP("sngjp"),
    SPINS_ULTRA("spins_ultra");

    private final String value;

    TableFeltGameMode(String value) {
        this.value = value;
    }

    /**
     * The name used in felt image URLs.
     */
    public String getValue() {
        return value;
    }
}
