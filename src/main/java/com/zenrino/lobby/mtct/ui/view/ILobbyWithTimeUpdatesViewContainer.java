package com.zenrino.lobby.mtct.ui.view;

/**
 * A tournament list whose rows show times (start, late registration) that the lobby refreshes
 * twice a second.
 */
public interface ILobbyWithTimeUpdatesViewContainer {
    void updateTimeInformation();
}
