package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Time bank button shown during the own turn.
 */
public interface IPokerActionTimeBankView extends IPokerActionView {

    interface Listener {
        void onTimeBankClicked(IPokerActionTimeBankView timeBankView);
    }

    void setListener(Listener listener);

    /** Time bank left, in seconds. */
    void setData(long timeLeft);
}
