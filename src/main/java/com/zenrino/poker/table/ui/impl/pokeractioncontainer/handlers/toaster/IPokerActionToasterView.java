package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Short message shown over the table for a while.
 */
public interface IPokerActionToasterView extends IPokerActionView {
    void show(String message, boolean animated);

    void hide(boolean animated);
}
