package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers;

/**
 * A panel of the action area that a handler shows while its proposal is active.
 */
public interface IPokerActionView {
    void makeVisible();

    void dismiss();
}
