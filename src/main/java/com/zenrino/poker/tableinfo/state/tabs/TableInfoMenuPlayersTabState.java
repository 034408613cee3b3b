package com.zenrino.poker.tableinfo.state.tabs;

/**
 * Paging of the tournament "players" tab: the page shown and the request for another page.
 */
public class TableInfoMenuPlayersTabState {

    public interface PlayersUpdatePageListener {
        void updatePlayersPage(int pageNumber);
    }

    private PlayersUpdatePageListener listener;
    private int pageNumber = 1;

    public void setListener(PlayersUpdatePageListener listener) {
        this.listener = listener;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /** Asks the table for a page (1 = first). */
    public void requestPage(int page) {
        pageNumber = Math.max(1, page);
        if (listener != null) {
            listener.updatePlayersPage(pageNumber);
        }
    }
}
