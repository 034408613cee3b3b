/*
 * Drives the join step of a fast-forward pool entry. On enter it asks the pool for a join helper,
 * and the helper's callbacks move the entry forward. When the pool reports that a table is
 * available, the table's buy-in limits are copied to the entry and the player's cash is checked
 * against the minimum. A portrait or landscape buy-in proposal is then shown, and the user's
 * choice comes back through one of the two onPoolBuyInUserAction overloads and is passed to the
 * helper. Success switches to PoolWaitingPlayersState and failure switches to PoolClosingState.
 * All callbacks run under grandLock and are ignored when they come from a helper other than the
 * current one.
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.fastforward.pg.PGPoolJoinHelper;
import com.zenrino.poker.fastforward.proposals.state.PoolTableActionBuyInProposalState;
import com.zenrino.poker.fastforward.proposals.state.PortPoolTablebuyInActionProposalState;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.CurrencyRate;

public class PoolJoiningState extends PoolGameTableEntry.State
		implements PGPoolJoinHelper.Callback, PoolTableActionBuyInProposalState.Listener, PortPoolTablebuyInActionProposalState.Listener {
	/**
	 * Holds the amount the user last chose, so that poolOnJoinSuccess can report it to the tracker
	 * after the server confirms.
	 */
	private long selectedBuyInAmount;
	private PGPoolJoinHelper poolJoinHelper;
	private PoolTableActionBuyInProposalState buyInProposal;
	private PortPoolTablebuyInActionProposalState portBuyInProposal;
	
	private boolean fromQs = false;
	
	public PoolJoiningState(PoolGameTableEntry gameEntry, boolean _fromQs) {
		super(gameEntry);
		fromQs = _fromQs;
	}
	
	@Override
	public void enter() {
		// The returned helper is kept, and every callback compares its helper argument against it
		// by identity. Callbacks from an earlier or released helper are therefore dropped.
		poolJoinHelper = gameEntry.pool.requestJoinPool(this, fromQs);
	}

	@Override
	public void exit() {
		// Each release is null-guarded, so exit does nothing harmful if enter never got a helper
		// or no proposal was added. Clearing poolJoinHelper makes any later helper callback fail
		// the identity check.
		if (poolJoinHelper != null) {
			gameEntry.pool.requestJoinPoolDidFinish(poolJoinHelper);
			poolJoinHelper = null;
		}
		
		if (buyInProposal != null) {
			gameEntry.center.removeProposalState(buyInProposal);
			buyInProposal = null;
		}

		if (portBuyInProposal != null) {
			gameEntry.center.removeProposalState(portBuyInProposal);
			portBuyInProposal = null;
		}
	}

	@Override
	public void poolIsAvailable(PGPoolJoinHelper helper, PoolTableInfo tableInfo, long playerBalance, CurrencyConverter currencyConverter, long poolBuyInMinSize )
	{
		synchronized (grandLock) {
			if (poolJoinHelper != helper) {
				return;
			}
			
			gameEntry.poolInfo.maxBuyInAmount = tableInfo.maxBuyInAmount;
			gameEntry.poolInfo.minBuyInAmount = tableInfo.minBuyInAmount;
			
	        gameEntry.onTableStatusMessageProposal.removeMessage();
	        
	        // playerCash stays -1 when there is no converter or the balance is zero or less. The
	        // comparison below then fails for any non-negative minimum, so the insufficient-cash
	        // failure is taken.
	        long playerCash = -1;
	        if (currencyConverter != null && playerBalance > 0) {
		        playerCash = currencyConverter.balanceToGame(playerBalance);
	        	// For real money, a converted balance below the minimum fails early with the
	        	// not-enough-money text. For example, a minimum of 200 and cash of 150 fails here.
	        	// This goes through poolOnOperationFailed, which re-enters grandLock (Java
	        	// monitors are reentrant) and also records the failure with the tracker.
	        	if (tableInfo.spec.moneyType == PokerGameMoneyType.REAL && tableInfo.minBuyInAmount > playerCash ) {
					poolOnOperationFailed(helper, ResourcesManager.getString(RR_basepokerapp.string.join_table_not_enough_money_to_join));
					return;
				}
	        }
	        
	        // Only real-money tables get the auto-post-blind warning; play money passes null.
	        String buyinWarning = tableInfo.spec.moneyType == PokerGameMoneyType.REAL ? gameEntry.appContext.factoryClub().primitiveFactory().getRegulationConfig().getBuyinAutoPostBlindWarning() : null;

			boolean isPortraitEnabled = gameEntry.appContext.appConfig().isPortraitEnabled();
			// With a minimum of 200, cash of 500 shows the proposal. A play-money player with 150
			// reaches the else branch, because the real-money check above did not apply.
			if( playerCash >= tableInfo.minBuyInAmount )
			{
				// Only the field matching this flag is set. Each onPoolBuyInUserAction overload
				// returns early unless its own proposal field is non-null, so only the matching
				// overload acts on user input.
				if (isPortraitEnabled) {
					portBuyInProposal = new PortPoolTablebuyInActionProposalState(grandLock, gameEntry.pool.entryRefillMessageDispatcher,
							this, tableInfo, playerBalance, playerCash,
							currencyConverter, poolBuyInMinSize, buyinWarning);
					gameEntry.center.addProposalState(portBuyInProposal);
				} else {
					buyInProposal = new PoolTableActionBuyInProposalState(grandLock, gameEntry.pool.entryRefillMessageDispatcher,
							this, tableInfo, playerBalance, playerCash,
							currencyConverter, poolBuyInMinSize, buyinWarning);
					gameEntry.center.addProposalState(buyInProposal);
				}
			}
			else
			{
				internalFailure( ResourcesManager.getString( RR_basepokerapp.string.sit_response_insufficient_cash_err ) );
			}
		}
	}
	
	@Override
	public void poolOnJoinSuccess( PGPoolJoinHelper helper, long tableId, long minStack, CurrencyRate currencyRate, String currencyCode ) {
		synchronized (grandLock) {
			if (poolJoinHelper != helper) {
				return;
			}
			
			Tracker.trackBuyInSuccess(selectedBuyInAmount, gameEntry.poolInfo.spec.currencyCode, gameEntry.poolInfo.spec.moneyType);
			Tracker.trackPoolBuyInSuccess(gameEntry, selectedBuyInAmount);

	        gameEntry.onTableStatusMessageProposal.removeMessage();
	        // The entry is updated with the joined table's id, rate, minimum stack and currency
	        // before the state changes.
	        gameEntry.joinedPoolEntry( tableId, currencyRate, minStack, currencyCode );
			
	        switchToState(new PoolWaitingPlayersState(gameEntry));
		}
	}
	
	@Override
	public void poolOnUserBuyInTimeout( PGPoolJoinHelper helper ) {
		// A timeout is routed through poolOnOperationFailed, so it gets the same stale-helper
		// check, tracking and switch to the closing state.
		poolOnOperationFailed(helper, ResourcesManager.getString(RR_basepokerapp.string.block_seat_chips_reserve_timeout_err));
	}
	
	@Override
	public void poolOnOperationFailed( PGPoolJoinHelper helper, String errorMessage ) {
		synchronized (grandLock) {
			if (poolJoinHelper != helper) {
				return;
			}

			Tracker.trackFailedToJoinPool( gameEntry.poolInfo.poolId, errorMessage );

			internalFailure(errorMessage);
		}
	}
	
	@Override
	public void onPoolBuyInUserAction(long selectedBuyInAmount,
			boolean autoRebuy, int mode) {
		// This is the portrait overload, and it forwards the mode it receives. A negative amount
		// means the user cancelled: the helper is told, and the entry is closed.
		synchronized (grandLock)
		{
			if (poolJoinHelper==null)
				return;
			
			if (portBuyInProposal==null)
				return;
			
			
			if( selectedBuyInAmount < 0 )
			{
				poolJoinHelper.userCanceledJoinPool();
				gameEntry.closePoolEntry();
			}
			else
			{
				gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_BUY_IN);
				
				gameEntry.setAutoRebuyEnabledOnMenu( autoRebuy );
				// The amount is stored before userWantsJoinPool, so it is already in place when
				// the success callback reports it.
				this.selectedBuyInAmount = selectedBuyInAmount;
				poolJoinHelper.userWantsJoinPool( selectedBuyInAmount, autoRebuy, mode );
			}
		}
	}

	/**
	 * Takes no lock itself; every caller in this class already holds grandLock. It clears the
	 * status message and hands over to the closing state with the common error title.
	 */
	void internalFailure( String errorText ) {
		gameEntry.onTableStatusMessageProposal.removeMessage();
		String errorTitle = ResourcesManager.getString(RR_basepokerapp.string.common_error);
		switchToState(new PoolClosingState(gameEntry, errorTitle, errorText));
	}

	/**
	 * This is the landscape overload, guarded by buyInProposal. It behaves like the portrait one
	 * but always sends mode 0 to the helper.
	 */
	@Override
	public void onPoolBuyInUserAction(long selectedBuyInAmount,
			boolean autoRebuy) {
		synchronized (grandLock)
		{
			if (poolJoinHelper==null)
				return;
			
			if (buyInProposal==null)
				return;
			
			if( selectedBuyInAmount < 0 )
			{
				poolJoinHelper.userCanceledJoinPool();
				gameEntry.closePoolEntry();
			}
			else
			{
				gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_BUY_IN);
				
				gameEntry.setAutoRebuyEnabledOnMenu( autoRebuy );
				this.selectedBuyInAmount = selectedBuyInAmount;
				poolJoinHelper.userWantsJoinPool( selectedBuyInAmount, autoRebuy, 0 );
			}
		}
		
	}
	
}
