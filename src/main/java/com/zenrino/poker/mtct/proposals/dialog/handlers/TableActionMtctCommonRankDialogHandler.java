/*
 * Turns a tournament rank proposal into a rank dialog and sends the dialog's answer back to the
 * proposal's response listener. The inherited activePresenter and activeProposal fields decide
 * whether a dialog result still counts when it arrives.
 */
package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.dialog.ui.TableActionMtctCommonRankDialogPresenter;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * Shows the tournament rank proposal as the rank dialog and answers it: registering again with the
 * proposal's buy-in, or closing.
 */
public class TableActionMtctCommonRankDialogHandler extends BaseTableDialogHandler<TableActionMtctCommonRankProposal> {

    public TableActionMtctCommonRankDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(final TableActionMtctCommonRankProposal proposal) {
        // The proposal is captured by the anonymous listener, so each result is checked against
        // the proposal it was made for.
        return new TableActionMtctCommonRankDialogPresenter(proposal, new TableActionMtctCommonRankDialogPresenter.Listener() {
            @Override
            public void onRankDialogResult(TableActionMtctCommonRankDialogPresenter presenter, boolean registerAgain) {
                // Drops results from a presenter or proposal that is no longer the active one.
                if (presenter != activePresenter || proposal != activeProposal) {
                    return;
                }
                // Cleared before answering, so a second result from the same presenter fails the
                // check above and no duplicate answer is sent.
                activePresenter = null;
                // A register-again answer from a proposal with no buy-in type still sends a
                // cancel.
                TableActionMtctCommonRankProposal.Response response = registerAgain && proposal.getBuyInType() != null
                        ? proposal.makeResponse(proposal.getBuyInType(), proposal.getBuyIn())
                        : proposal.makeCancelResponse();
                proposal.getResponseListener().handleTableActionResponse(response);
            }
        });
    }
}
