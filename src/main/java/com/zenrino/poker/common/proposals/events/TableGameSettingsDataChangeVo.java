/*
 * Event value for one changed setting of the portrait table menu: gameSettingsId names the
 * setting, and the three payload fields carry a theme option, a toggle state or a bet button
 * preset. The constructor takes all payload fields at once and nothing here checks that they fit
 * the id.
 */
package com.zenrino.poker.common.proposals.events;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;

/**
 * A game setting changed in the portrait table menu: a toggle, a theme option or a bet button
 * preset, named by gameSettingsId.
 */
public class TableGameSettingsDataChangeVo {

    /**
     * Bet button ids come three per street, preflop and postflop, whereas
     * TableInfoSettingsDataChangedVo lists only buttons 2 and 3.
     */
    public enum GameSettingsId {
        AUTO_MUCK,
        SOUND,
        VIBRATE,
        CARD_BACK_ID,
        CARD_FRONT_ID,
        TABLE_BACKGROUND_ID,
        TABLE_ZOOM_ID,
        PREFLOP_BUTTON_1,
        PREFLOP_BUTTON_2,
        PREFLOP_BUTTON_3,
        POSTFLOP_BUTTON_1,
        POSTFLOP_BUTTON_2,
        POSTFLOP_BUTTON_3,
        RAISE_BAR,
        THROW_ANIMATION,
        RABBIT_FEATURE,
        REWARD_SURFACING_FEATURE,
        REWARD_SURFACING_NUDGE_FEATURE
    }

    public final GameSettingsId gameSettingsId;
    public final GameOptions gameOptions;
    public final boolean toggleValue;
    public final PortraitBetButtonValue portraitBetButtonValue;

    public TableGameSettingsDataChangeVo(GameSettingsId gameSettingsId, GameOptions gameOptions, boolean toggleValue,
                                         PortraitBetButtonValue portraitBetButtonValue) {
        this.gameSettingsId = gameSettingsId;
        this.gameOptions = gameOptions;
        this.toggleValue = toggleValue;
        this.portraitBetButtonValue = portraitBetButtonValue;
    }
}
