package com.zenrino.poker.table.ui.state;

/**
 * What the table screen's container asks of its state.
 */
public interface ITableActivityState {

    /** Back button in the HUD: leave the table screen for the lobby. */
    void onBackToLobby(ITableActivityContainer tableActivityContainer);

    /** Heads-up table info button in the HUD. */
    void onHUTableInfoClick(ITableActivityContainer tableActivityContainer);
}
