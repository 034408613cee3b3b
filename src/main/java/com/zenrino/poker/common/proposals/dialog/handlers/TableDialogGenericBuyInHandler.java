/*
 * Plugs the buy-in proposal into the table dialog machinery: the base handler is given the dialog
 * queue and the proposal type it serves, and the overridden allocateDialogPresenter supplies a
 * TableDialogGenericBuyInPresenter bound to the proposal.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.dialog.ui.TableDialogGenericBuyInPresenter;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * Shows the buy-in dialog of a buy-in proposal (take seat, pool, buy more chips).
 */
public class TableDialogGenericBuyInHandler extends BaseTableDialogHandler<TableActionGenericBuyInProposal> {

    public TableDialogGenericBuyInHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(TableActionGenericBuyInProposal proposal) {
        // A new presenter per proposal, so each one keeps its own answered flag and answers at
        // most once.
        return new TableDialogGenericBuyInPresenter(proposal);
    }
}
