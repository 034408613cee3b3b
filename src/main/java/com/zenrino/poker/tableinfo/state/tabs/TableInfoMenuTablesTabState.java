package com.zenrino.poker.tableinfo.state.tabs;

/**
 * Paging of the tournament "tables" tab: the page shown and the request for another page.
 */
public class TableInfoMenuTablesTabState {

    public interface TablesUpdatePageListener {
        void updateTablesPage(int pageNumber);
    }

    private TablesUpdatePageListener listener;
    private int pageNumber = 1;

    public void setListener(TablesUpdatePageListener listener) {
        this.listener = listener;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /** Asks the table for a page (1 = first). */
    public void requestPage(int page) {
        pageNumber = Math.max(1, page);
        if (listener != null) {
            listener.updateTablesPage(pageNumber);
        }
    }
}
