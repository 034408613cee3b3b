/*
 * Handles a pool entry that is sitting out. enter makes sure a dummy table is shown, marks the
 * player's own seat SIT_OUT, and clears the status message. It then offers an I-am-back proposal
 * unless the sit-out was forced by an invalid geolocation or an expired session. exit removes that
 * proposal if one was added.
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.fastforward.pg.IPoolEntryEventListener;
import com.zenrino.poker.fastforward.proposals.state.PoolTableActionIAmBackProposalState;
import com.zenrino.poker.fastforward.proposals.state.PoolTableActionRebuyProposalStateMachine;
import com.zenrino.poker.table.vo.PlayerState;

public class PoolSitOutState extends PoolGameTableEntry.State {
	private PoolTableActionIAmBackProposalState proposalBackToPool;
	
	@SuppressWarnings("unused")
	private TableActionLeaveTableProposalState proposalLeaveTable;
	@SuppressWarnings("unused")
	private PoolTableActionRebuyProposalStateMachine proposalPoolRebuy;
	/**
	 * May be null; a null reason is treated like an unforced sit-out.
	 */
	private IPoolEntryEventListener.SitOutReason forcedSitOutReason;

	public PoolSitOutState(PoolGameTableEntry gameEntry, IPoolEntryEventListener.SitOutReason reason) {
		super(gameEntry);
		forcedSitOutReason = reason;

	}

	@Override
	public void enter() {
		// The next line dereferences dummyTableController, so it relies on displayDummyTable
		// having set it.
		if (gameEntry.dummyTableController==null)
			gameEntry.displayDummyTable();

		gameEntry.dummyTableController.changePlayerState( gameEntry.dummyTableController.getOwnSeat(), PlayerState.SIT_OUT );
        gameEntry.onTableStatusMessageProposal.removeMessage();

		if (forcedSitOutReason == null ||
			(forcedSitOutReason != IPoolEntryEventListener.SitOutReason.NJ_GEOLOCATION_INVALID &&
				forcedSitOutReason != IPoolEntryEventListener.SitOutReason.NJ_SESSION_EXPIRED)) {
			// Offers the stack last copied into currentUserStack, which PoolPlayingTableState
			// fills in when it detaches.
			proposalBackToPool = new PoolTableActionIAmBackProposalState(
					gameEntry.appContext, grandLock, gameEntry.center, gameEntry.poolEntryId, gameEntry.currentUserStack.value,
					gameEntry.pool.poolCompositeHandler);
			gameEntry.center.addProposalState(proposalBackToPool);
		}
	}

	@Override
	public void exit() {
		if (proposalBackToPool!=null) {
			gameEntry.center.removeProposalState(proposalBackToPool);
			proposalBackToPool = null;
		}
	}

}
