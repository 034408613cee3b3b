/*
 * Maps a yes/no message proposal to the rebuy/add-on dialog and forwards the player's choice to
 * the proposal's listener as makeResponse(buy). Results count only while the presenter and
 * proposal are still the active ones held in the inherited fields.
 */
package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.mtct.proposals.dialog.ui.TableActionMtctRebuyAddonDialogPresenter;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * Shows a tournament rebuy or add-on offer (a yes/no message proposal) in the rebuy dialog and
 * answers it with the player's choice.
 */
public class TableActionMtctRebuyAddonDialogHandler extends BaseTableDialogHandler<TableActionGenericMessageProposal> {

    public TableActionMtctRebuyAddonDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(final TableActionGenericMessageProposal proposal) {
        return new TableActionMtctRebuyAddonDialogPresenter(proposal, new TableActionMtctRebuyAddonDialogPresenter.Listener() {
            @Override
            public void onRebuyAddonDialogResult(TableActionMtctRebuyAddonDialogPresenter presenter, boolean buy) {
                // Ignores results from a presenter or proposal that is no longer active.
                if (presenter != activePresenter || proposal != activeProposal) {
                    return;
                }
                // Clearing it before answering stops a repeated result from the same presenter
                // from sending a second answer.
                activePresenter = null;
                // buy is true for the yes answer and false for the no answer; there is no separate
                // cancel path here.
                proposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(buy));
            }
        });
    }
}
