package com.zenrino.customization.delegates;

import com.zenrino.ui.state.PokerActivityState;

/**
 * What the lobby's "more info" button opens for a brand.
 */
public interface ISngJpLobbyDelegate {

    /**
     * language: the page language, or null for the app language.
     */
    void handleSngJpMoreInfoButtonPressed(PokerActivityState parentState, String language);
}
