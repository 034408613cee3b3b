package com.zenrino.ui.view;

/**
 * Shows how many players and tables are on the server; a tap asks the listener for details.
 */
public interface IPlayerAndTableCountsContainer {

    void setEventListener(IPlayerAndTableCountsEventListener listener);

    void updateValues(int playersCount, int tablesCount);

    void showPlayerCountToaster(String message);
}
