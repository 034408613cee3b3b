package com.zenrino.poker.pg.data;

import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.HashMap;

/**
 * Button texts of the portrait table. Portrait buttons name every option, also the bet and raise
 * pre-selections that the landscape table shows without text; everything else reads as in
 * PGPokerData.
 */
public final class PortraitPokerData {

    private static final HashMap<Object, String> portraitStringIds = new HashMap<Object, String>();

    static {
        portraitStringIds.put(PokerAutoOption.BET, RR_basepokerapp.string.table_action_bet);
        portraitStringIds.put(PokerAutoOption.BET_POT, RR_basepokerapp.string.table_action_bet);
        portraitStringIds.put(PokerAutoOption.BET_RAISE, RR_basepokerapp.string.table_action_raise);
        portraitStringIds.put(PokerAutoOption.RAISE, RR_basepokerapp.string.table_action_raise);
        portraitStringIds.put(PokerAutoOption.RAISE_ANY, RR_basepokerapp.string.table_action_raise);
    }

    private PortraitPokerData() {
    }

    /**
     * Localized text for an auto option or action type; null when there is none.
     */
    public static String valueToString(Object value) {
        String strId = portraitStringIds.get(value);
        if (strId != null) {
            return ResourcesManager.getString(strId);
        }
        return PGPokerData.valueToString(value);
    }
}
