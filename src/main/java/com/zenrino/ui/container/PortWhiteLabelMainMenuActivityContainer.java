/*
 * Extends the portrait main menu with casino, sports and home-games buttons. After the parent
 * class handles the menu items, each button is shown or hidden from the shared `state` and the
 * `isVisible` flag. Both `updateButtons` and `attachToState` run the same three checks, so the
 * buttons follow the state on first attach and on every refresh.
 */
package com.zenrino.ui.container;

import android.os.Bundle;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.ui.state.IMainMenuActivityState;

import java.util.ArrayList;

@ActivityIdTag("MainMenuActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class PortWhiteLabelMainMenuActivityContainer extends PortMainMenuActivityContainer {

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
    }

    @Override
    public void updateButtons(ArrayList mainMenuItemsConfig, boolean isVisible) {
        // `super` runs first so that `state` and the standard buttons are in place before the
        // extra buttons are evaluated.
        super.updateButtons(mainMenuItemsConfig, isVisible);
        checkAndDisplayCasino(isVisible);
        checkAndDisplaySports(isVisible);
        checkAndDisplayHomeGames(isVisible);
    }

    @Override
    public void attachToState(IMainMenuActivityState state, ArrayList mainMenuItemsConfig, boolean isVisible) {
        super.attachToState(state, mainMenuItemsConfig, isVisible);
        checkAndDisplayCasino(isVisible);
        checkAndDisplaySports(isVisible);
        checkAndDisplayHomeGames(isVisible);
    }

    private void checkAndDisplayCasino(boolean isVisible) {
        String casinoUrl = state.getCasinoURL();
        // Shown only when the state has a casino URL and the menu is visible. Otherwise it is
        // hidden, so a button shown earlier gets hidden again.
        if (casinoUrl != null && isVisible) {
            showCasinoButton(casinoUrl);
        } else {
            hideCasinoButton();
        }
    }

    private void checkAndDisplaySports(boolean isVisible) {
        String sportsURL = state.getSportsURL();
        // Same rule as casino: a non-null sports URL and `isVisible` are both needed.
        if (sportsURL != null && isVisible) {
            showSportsButton(sportsURL);
        } else {
            hideSportsButton();
        }
    }

    private void checkAndDisplayHomeGames(boolean isVisible) {
        boolean isHomeGamesEnabled = state.isHomeGamesEnabled();
        // Home games depend on a flag in the state rather than a URL, and also need `isVisible`.
        if (isHomeGamesEnabled && isVisible) {
            showHomeGamesButton();
        } else {
            hideHomeGamesButton();
        }
    }
}
