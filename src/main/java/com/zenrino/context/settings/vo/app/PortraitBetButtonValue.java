package com.zenrino.context.settings.vo.app;

/**
 * Preset bet buttons of the portrait table: shares of the pot, or all-in.
 */
public enum PortraitBetButtonValue {
    POT_0_33(1.0 / 3.0, "33%"),
    POT_0_5(0.5, "50%"),
    POT_0_66(2.0 / 3.0, "66%"),
    POT_0_75(0.75, "75%"),
    POT_0_8(0.8, "80%"),
    POT_1(1.0, "100%"),
    ALL_IN(0, "");

    private final double potShare;
    private final String percentText;

    PortraitBetButtonValue(double potShare, String percentText) {
        this.potShare = potShare;
        this.percentText = percentText;
    }

    /**
     * The amount of the preset: a share of the pot-sized bet, or the maximum for all-in.
     */
    public long calculateValue(long bigBlind, long pot, long maxPreviousBet, long max) {
        if (this == ALL_IN) {
            return max;
        }
        return Math.round(pot * potShare);
    }

    /**
     * The caption on the table's bet button, e.g. "50% POT", "POT", "ALL-IN".
     */
    public String tableBetOptionTitle(boolean shortDeck) {
        if (this == ALL_IN) {
            return "ALL-IN";
        }
        if (this == POT_1) {
            return "POT";
        }
        return percentText + " POT";
    }

    /**
     * [amount text, title] for the settings list; POT_1 shows the title only.
     */
    public String[] toTitle(boolean shortDeck) {
        if (this == ALL_IN) {
            return new String[]{"", "All-in"};
        }
        if (this == POT_1) {
            return new String[]{percentText, "Pot"};
        }
        return new String[]{percentText, "of Pot"};
    }
}
