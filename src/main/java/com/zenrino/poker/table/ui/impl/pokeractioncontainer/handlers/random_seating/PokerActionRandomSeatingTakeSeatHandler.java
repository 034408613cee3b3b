/*
 * Uses the I-am-back panel to offer a join-now seat when random seating is active, and sends the
 * answer to the take-seat proposal. Proposals arrive through handleProposal and the provider
 * through attached and detached; the panel is fetched and filled only when both are present. A
 * click disables the button until a new proposal re-enables it, and removing the proposal or
 * detaching dismisses the panel.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.random_seating;

import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PokerActionRandomSeatingTakeSeatHandler implements PokerActionTableContainer.IHandler, IPokerActionIamBackPanelView.Listener {

    IPokerActionTableViewProvider provider;
    IPokerActionIamBackPanelView container;
    TableActionTakeSeatSitHereProposal activeProposal;
    
    @Override
    public TableActionProposalType type() 
    { 
        // The type is fixed to random seating join-table, not supplied by the constructor.
        return TableActionProposalType.RANDOM_SEATING_JOIN_TABLE; 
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
        dismiss();
        this.provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // A repeated instance is ignored, so the button stays disabled after a click. A null
        // proposal dismisses the panel.
        if (activeProposal == proposal) return;
        this.activeProposal = (TableActionTakeSeatSitHereProposal) proposal;
        if (activeProposal == null) { // no proposal -> dismiss panel
            dismiss();
            return;
        }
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
        if (provider == null) return;
        container = provider.getIamBackPanelView();
        container.setListener(this);
        container.makeVisible();
    }

    private void updateWithProposal() {
        // The button title and the hint come from the random-seating join-now strings, and the
        // hint is set with false as its second argument.
        container.setButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_random_sitting_join_now));
        container.setReasonText(ResourcesManager.getString(RR_basepokerapp.string.table_action_random_sitting_join_now_hint), false);
        container.setButtonEnabled(true);
    }

    @Override public void onIamBackClick(IPokerActionIamBackPanelView panelView) {
        // Clicks from any other panel, or with no active proposal, are ignored. The answer is
        // makeResponse(0), sent after the button is disabled.
        if (container != panelView || activeProposal == null) return;
        ITableActionResponse response = activeProposal.makeResponse(0);
        container.setButtonEnabled(false);
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }
}
