package com.zenrino.poker.table.ui.state;

/**
 * Work a game entry posts to the table screen (GamesManager.postTableStateAction); it runs on the
 * table activity state once that state receives it.
 */
public interface ITableActivityStateAction {
    void performAction(TableActivityState state);
}
