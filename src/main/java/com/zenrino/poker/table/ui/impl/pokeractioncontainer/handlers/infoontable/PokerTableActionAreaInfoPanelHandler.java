/*
 * Shows a proposal's message in the action-area info panel for ACTION_PANEL_STATUS_MESSAGE
 * proposals. attached stores the provider and redraws a proposal received earlier. handleProposal
 * stores each new proposal, dismisses the panel on null, and otherwise allocates the panel lazily
 * and sets its text. detached removes the panel but keeps the proposal.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class PokerTableActionAreaInfoPanelHandler implements PokerActionTableContainer.IHandler {

    IPokerTableActionAreaInfoPanelView container;
    IPokerActionTableViewProvider provider;
    TableActionInfoOnTableProposal activeProposal;


    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.ACTION_PANEL_STATUS_MESSAGE;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
        }
    }

    @Override
    public void detached() {
        // activeProposal is kept, so a later attach shows the message again.
        dismiss();
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // Receiving the same instance again changes nothing, so the work is skipped.
        if (activeProposal == proposal) {
            return;
        }

        // A null proposal passes the cast and dismisses the panel below.
        activeProposal = (TableActionInfoOnTableProposal) proposal;

        if (activeProposal == null) {
            dismiss();
            return;
        }

        // possible re-allocation after deviceOrientation
        if (container == null && provider != null) {
            allocateContainer();
        }

        if (container != null) {
            updateWithProposal();
        }
    }

    private void dismiss() {
        if (container != null) {
            container.dismiss();
            container = null;
        }
    }

    private void allocateContainer() {
        // In a portrait table no panel is allocated, so container stays null and
        // updateWithProposal writes nothing.
        if (provider == null || provider.isTablePortraitType()) {
            return;
        }

        container = provider.getActionAreaInfoPanelView();
        container.makeVisible();
    }


    private void updateWithProposal() {
        if (container != null) {
            container.setReasonText(activeProposal.getMessage());
        }
    }
}
