package com.zenrino.poker.common.proposals.state;

import com.zenrino.utils.NumberFormatter;

/**
 * Title lines of the table info menus.
 */
final class TableInfoTexts {

    private TableInfoTexts() {
    }

    /** "name  sb/bb" with the amounts formatted in the table's currency. */
    static String stakes(String name, long smallBlind, long bigBlind, NumberFormatter formatter) {
        NumberFormatter f = formatter != null ? formatter : NumberFormatter.EMPTY;
        String blinds = f.format(smallBlind) + "/" + f.format(bigBlind);
        return name != null && name.length() > 0 ? name + "  " + blinds : blinds;
    }
}
