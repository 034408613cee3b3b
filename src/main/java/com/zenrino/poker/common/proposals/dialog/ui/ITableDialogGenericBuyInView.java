package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;

/**
 * The buy-in dialog view: shows a buy-in proposal and reports the player's choice.
 */
public interface ITableDialogGenericBuyInView {

    interface Listener {
        void onBuyInClicked(ITableDialogGenericBuyInView view, long amount, boolean autoRebuy);

        void onCancelClicked(ITableDialogGenericBuyInView view);

        void onRefillClicked(ITableDialogGenericBuyInView view);
    }

    void setListener(Listener listener);

    /** Fills the view from the proposal (range, balances, countdown, refill buttons, warnings). */
    void setup(TableActionGenericBuyInProposal proposal);
}
