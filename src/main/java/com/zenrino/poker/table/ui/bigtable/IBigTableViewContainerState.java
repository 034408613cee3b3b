package com.zenrino.poker.table.ui.bigtable;

/**
 * A table shown in the big table holder: a poker table or a casino game beside it.
 */
public interface IBigTableViewContainerState {

    /** The view showing the table. */
    Object getTableView();

    void disableCasinoGrids(boolean disable);

    void disableSimilarTable(boolean disable);

    /** Brings the casino game container (if any) to the front. */
    void getGameContainer();

    /** Drops the casino web view (if any). */
    void removeWebView();
}
