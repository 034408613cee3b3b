package com.zenrino.customization.delegates;

import com.zenrino.ui.state.PokerActivityState;

/**
 * What the lobby's "more info" button opens for a brand.
 */
public interface IPoolLobbyDelegate {

    /**
     * language: the page language, or null for the app language.
     */
    void handlePoolMoreInfoButtonPressed(PokerActivityState parentState, String language);
}
