package com.zenrino.poker.common.proposals.events;

import com.zenrino.context.settings.vo.app.BetButtonsValue;

/**
 * A setting changed in the table info menu: a switch (switcherValue) or a bet button preset
 * (buttonValue).
 */
public class TableInfoSettingsDataChangedVo {

    public enum ItemId {
        AUTO_POST_BLINDS,
        AUTO_POST_ANTES,
        AUTO_MUCK,
        SOUND,
        VIBRATE,
        FOUR_COLOR_DECK,
        PREFLOP_BUTTON_2,
        PREFLOP_BUTTON_3,
        POSTFLOP_BUTTON_2,
        POSTFLOP_BUTTON_3
    }

    public final ItemId itemId;
    public final boolean switcherValue;
    public final BetButtonsValue buttonValue;

    public TableInfoSettingsDataChangedVo(ItemId itemId, boolean switcherValue, BetButtonsValue buttonValue) {
        this.itemId = itemId;
        this.switcherValue = switcherValue;
        this.buttonValue = buttonValue;
    }
}
