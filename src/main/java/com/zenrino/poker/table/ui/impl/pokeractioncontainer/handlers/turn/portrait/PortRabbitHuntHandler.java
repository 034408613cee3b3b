/*
 * Shows the portrait rabbit-hunt view and forwards its request to the active proposal.
 * handleProposal keeps the newest proposal. If no view exists it allocates one when a provider is
 * attached, and otherwise it pushes the new rabbit value into the current view. A null proposal or
 * detached dismisses the view. The click callback replies only for the view this handler currently
 * holds and only while a proposal is active.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.common.proposals.cooked.PortRabbitHuntProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.LoggerD;

public class PortRabbitHuntHandler implements PokerActionTableContainer.IHandler, IPortRabbitHunt.Listener {
	IPokerActionTableViewProvider provider;
	IPortRabbitHunt container;
	PortRabbitHuntProposal activeProposal;

	@Override
	public TableActionProposalType type() {
		return TableActionProposalType.PORT_RABBIT_HUNT;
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
		// The same proposal instance delivered again changes nothing.
		if (activeProposal == aProposal) {
			return;
		}
		activeProposal = (PortRabbitHuntProposal) aProposal;
		if (activeProposal == null) {
			// A null proposal means the rabbit view should go away, so the view is dismissed.
			LoggerD.d("ShowRabbit in activeProposal is null");
			dismiss();
			return;
		}
		if (this.container == null) {
			if (this.provider != null) {
				allocateContainer();
			}
		} else {
			container.updateRabbitValue(activeProposal.getRabbitValue());
		}
	}

	private void dismiss() {
		if (container != null) {
			container.dismiss();
			// Clearing the field lets a later proposal allocate a fresh view.
			container = null;
		}
	}

	private void allocateContainer() {
		LoggerD.d("ShowRabbit in allocateContainer");
		// handleProposal calls this only after checking that provider is non-null.
		container = provider.getPortRabbitHuntView();
		if (container != null) {
			// The rabbit value is set at allocation. A later proposal arriving while this
			// view is kept updates it in handleProposal.
			container.updateRabbitValue(activeProposal.getRabbitValue());
			this.container.makeVisible();
			container.setListener(this);
		}
	}

	@Override
	public void portRabbitHunt(IPortRabbitHunt container) {
		// A click from a view this handler no longer holds fails the identity check and sends
		// nothing.
		if ((this.container == container) && (activeProposal != null)) {
			ITableActionResponse response = activeProposal.makeRequest();
			LoggerD.d("RABBIT PortRabbitHuntHandler portRabbitHunt");
			activeProposal.getResponseListener().handleTableActionResponse(response);
		}
	}
}
