/*
 * Shows the play-now view for portrait tables and sends the proposal's request when its button is
 * pressed. handleProposal keeps the newest proposal, allocates a view through the provider when
 * none exists, and reapplies visibility, the button flag and the listener for each new proposal.
 * attached allocates the view when a proposal came before the provider. A null proposal or
 * detached dismisses and releases the view.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.common.proposals.cooked.ShowPlayNowProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class ShowPlayNowHandler implements PokerActionTableContainer.IHandler, IShowPlayNow.Listener {
	IPokerActionTableViewProvider provider;
    IShowPlayNow container;
    ShowPlayNowProposal activeProposal;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.SHOW_PLAY_NOW;
    }

    @Override
    public void attached(IPokerActionTableViewProvider aProvider) {
        provider = aProvider;
        if (activeProposal != null) {
            allocateContainer();
        }
    }

    @Override
    public void detached() {
    	dismiss();
    }

    @Override
    public void handleProposal(ITableActionProposal aProposal) {
        // A repeat delivery of the same proposal instance is ignored.
        if (activeProposal == aProposal) {
            return;
        }

        activeProposal = (ShowPlayNowProposal) aProposal;
        if (activeProposal == null) {
        	dismiss();
            return;
        }

        // Without a provider the view is allocated later in attached.
        if (container == null) {
			if (provider != null) {
				allocateContainer();
			}
        }

        // Runs right after a fresh allocation too, so a new view gets the same settings a second
        // time; this is harmless because the calls only set state.
        if (container != null) {
            updateProposal();
        }
    }

    private void allocateContainer() {
    	container = provider.getIShowPlayNowView();
        if (container != null) {
            this.container.makeVisible();
            // The proposal's isShowPlayNew flag decides whether the play-now button is shown.
            container.showPlayNowBtn(activeProposal.isShowPlayNew());
            container.setListener(this);
        }
    }

    private void updateProposal() {
        this.container.makeVisible();
        container.showPlayNowBtn(activeProposal.isShowPlayNew());
        container.setListener(this);
    }

    private void dismiss() {
		if (container != null) {
			container.dismiss();
			// Releasing the reference makes the next proposal request a new view.
			container = null;
		}
	}

    @Override
    public void PlayNowBtnListener(IShowPlayNow aContainer) {
        // Only the view currently held, with an active proposal, may send a request. This keeps
        // stale views from replying.
        if ((container == aContainer) && (activeProposal != null)) {
            ITableActionResponse response = activeProposal.makeRequest();
            activeProposal.getResponseListener().handleTableActionResponse(response);
            
            // The view closes once the request has been handed to the response listener.
            container.dismiss();
        }
    }
}
