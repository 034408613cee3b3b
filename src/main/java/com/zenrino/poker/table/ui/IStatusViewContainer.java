package com.zenrino.poker.table.ui;

/**
 * A table holder whose status container can be hidden while another view covers it.
 */
public interface IStatusViewContainer {
    void hideContainer();

    void showContainer();
}
