/*
 * Declares a one-button panel: showPlayNowBtn shows or hides the button, and presses reach the
 * Listener with the panel as argument.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * "Play now" button offered while waiting.
 */
public interface IShowPlayNow extends IPokerActionView {

    interface Listener {
        void PlayNowBtnListener(IShowPlayNow container);
    }

    void setListener(Listener listener);

    void showPlayNowBtn(boolean show);
}
