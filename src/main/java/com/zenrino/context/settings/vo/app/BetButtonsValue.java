package com.zenrino.context.settings.vo.app;

/**
 * Preset bet buttons of the landscape table: a share of the pot, or a number of big blinds (antes
 * on short-deck tables).
 */
public enum BetButtonsValue {
    POT_0_25(0.25, 0, "1/4"),
    POT_0_33(1.0 / 3.0, 0, "1/3"),
    POT_0_5(0.5, 0, "1/2"),
    POT_0_66(2.0 / 3.0, 0, "2/3"),
    POT_0_75(0.75, 0, "3/4"),
    BB_2(0, 2.0, "2"),
    BB_2_5(0, 2.5, "2.5"),
    BB_3(0, 3.0, "3"),
    BB_4(0, 4.0, "4");

    private final double potShare;
    private final double bigBlinds;
    private final String label;

    BetButtonsValue(double potShare, double bigBlinds, String label) {
        this.potShare = potShare;
        this.bigBlinds = bigBlinds;
        this.label = label;
    }

    public boolean isPotShare() {
        return potShare > 0;
    }

    /**
     * The amount of the preset: the share of the pot-sized bet, or the big blinds (at least the
     * previous bet's size, so a raise stays a raise).
     */
    public long calculateValue(long bigBlind, long pot, long maxPreviousBet) {
        if (isPotShare()) {
            return Math.round(pot * potShare);
        }
        long amount = Math.round(bigBlind * bigBlinds);
        return Math.max(amount, maxPreviousBet);
    }

    /**
     * e.g. "1/2 POT", "2.5 BB"; "2.5 ANTE" on a short-deck table.
     */
    public String toShortTitle(boolean shortDeck) {
        if (isPotShare()) {
            return label + " POT";
        }
        return label + (shortDeck ? " ANTE" : " BB");
    }

    /**
     * [amount text, unit title], e.g. ["1/2", "Pot"] or ["3", "BB"].
     */
    public String[] toTitle(boolean shortDeck) {
        if (isPotShare()) {
            return new String[]{label, "Pot"};
        }
        return new String[]{label, shortDeck ? "Ante" : "BB"};
    }
}
