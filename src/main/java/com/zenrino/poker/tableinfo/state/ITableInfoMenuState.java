package com.zenrino.poker.tableinfo.state;

import com.zenrino.poker.tableinfo.container.ITableInfoMenuContainer;

/**
 * Something that drives a table menu container while attached to it.
 */
public interface ITableInfoMenuState {

    void attachToContainer(ITableInfoMenuContainer container);

    void detachFromContainer();

    /** The game rules page was opened from "view rules". */
    default void onGamerulesViewrulesOpen() {
    }
}
