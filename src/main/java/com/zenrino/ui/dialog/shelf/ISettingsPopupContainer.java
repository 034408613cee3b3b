/*
 * Describes the game settings view that SettingsPopupPresenter drives. Each setup call gives a
 * switch row its label and current state. Each update...Items call gives a bet button chooser its
 * options and its selected value. The view reports changes through
 * ISettingsPopupContainerEventListener, one callback per row or chooser, and receives that
 * listener through setListener.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.context.settings.vo.app.BetButtonsValue;

import java.util.List;

/**
 * The game settings popup view: switch rows and the bet button choosers.
 */
public interface ISettingsPopupContainer {

    interface ISettingsPopupContainerEventListener {
        void onCloseButtonPressed();

        void autoMuckChanged(boolean enabled);

        void autoPostBlindChanged(boolean enabled);

        void soundChanged(boolean enabled);

        void vibrateChanged(boolean enabled);

        void fourColorDeckChanged(boolean enabled);

        void buyInForTournamentsChanged(boolean enabled);

        void touchIdChange(boolean enabled);

        void preFlopButton2Changed(BetButtonsValue value);

        void preFlopButton3Changed(BetButtonsValue value);

        void postFlopButton2Changed(BetButtonsValue value);

        void postFlopButton3Changed(BetButtonsValue value);
    }

    void setListener(ISettingsPopupContainerEventListener listener);

    void setTitles(String customOptions, String preFlop, String postFlop, String anteNote);

    void setupAutoMuck(String text, boolean enabled);

    void setupAutoPostBlind(String text, boolean enabled);

    void setupSound(String text, boolean enabled);

    void setupVibrate(String text, boolean enabled);

    void setupFourColorDeck(String text, boolean enabled);

    /**
     * hidden is the opposite sense of visible in setupTouchIdRow: true here hides the row.
     */
    void setupBuyInForTournaments(String text, boolean enabled, boolean hidden);

    /**
     * visible true shows the row. SettingsPopupPresenter passes whether a touch id helper exists.
     */
    void setupTouchIdRow(String text, boolean enabled, boolean visible);

    void setPreFlopButton2(String text);

    void setPreFlopButton3(String text);

    void setPostFlopButton2(String text);

    void setPostFlopButton3(String text);

    /**
     * selected is the stored value, and items are the choices offered. SettingsPopupPresenter
     * offers only values that are not pot shares to the pre-flop choosers.
     */
    void updatePreFlopButton2Items(BetButtonsValue selected, List<BetButtonsValue> items);

    void updatePreFlopButton3Items(BetButtonsValue selected, List<BetButtonsValue> items);

    /**
     * SettingsPopupPresenter offers only pot-share values to the post-flop choosers.
     */
    void updatePostFlopButton2Items(BetButtonsValue selected, List<BetButtonsValue> items);

    void updatePostFlopButton3Items(BetButtonsValue selected, List<BetButtonsValue> items);
}
