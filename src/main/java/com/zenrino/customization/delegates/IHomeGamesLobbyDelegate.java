package com.zenrino.customization.delegates;

import com.zenrino.ui.state.PokerActivityState;

/**
 * What the lobby's "more info" button opens for a brand.
 */
public interface IHomeGamesLobbyDelegate {

    /**
     * language: the page language, or null for the app language.
     */
    void handleHomeGamesMoreInfoButtonPressed(PokerActivityState parentState, String language);
}
