package com.zenrino.poker.table.ui.bigtable;

/**
 * "Sit here" buttons over the empty seats of a table, by view place.
 */
public interface IBigTableSitHereLayerView {

    interface Listener {
        void onSitHereClicked(IBigTableSitHereLayerView view, int viewPlace);
    }

    void setListener(Listener listener);

    void setTableSize(int tableSize);

    void setSitHereVisible(int viewPlace, boolean visible);

    void setLayerVisible(boolean visible);
}
