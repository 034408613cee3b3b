/*
 * Portrait form of the pool buy-in offer. It publishes under PORT_POOL_BUY_IN and follows the same
 * sequence of attach, user response, optional play-money refill, republish on the refill result,
 * and withdraw on detach or RESET_ALL_DATA. The proposal also receives the pool name, spec,
 * fast-forward game mode and table seat count. The amount step passed in is the big blind, capped
 * at the width of the buy-in range. The listener learns the number of seats chosen in addition to
 * the amount and rebuy flag.
 */
package com.zenrino.poker.fastforward.proposals.state;

import com.zenrino.app.AppConsts;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.pg.PGRefillPlayMoneyHelper;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.TimerUtils;

public class PortPoolTablebuyInActionProposalState implements ITableActionProposalState,
		PGRefillPlayMoneyHelper.Listener {

    public static final String STATE_ID = "PortPoolTablebuyInActionProposalState";

    public static interface Listener {
        /**
         * Called at most once per state, after the proposal has been withdrawn, with values read
         * from the user's response.
         */
        public void onPoolBuyInUserAction(long buyInAmount, boolean rebuy, int numberOfSeats);
    }

    /**
     * Synchronizes the refill callbacks with other holders of this lock; the same object is handed
     * to each refill helper.
     */
    protected final Object guard;
    private final long eventMask;

    private final PoolTableInfo poolInfo;
    private final CurrencyConverter currencyConverter;
    private final long expiredAt;
    private final String postBlindWarning;

    private final long userBalance;
    private final long userBalanceGC;

    private final BaseMessageHandlerList refillHandlerList;

    /**
     * Set in onAttached; every publish or withdraw goes through it, so it must be attached before
     * responses arrive.
     */
    private TableActionProposalCenter center;
    private PortTableActionGenericBuyInProposal buyInProposal;
    private Listener listener;
    /**
     * Holds the current refill request; only this helper's result updates the proposal.
     */
    private PGRefillPlayMoneyHelper refillHelper;

    public PortPoolTablebuyInActionProposalState(Object guard, BaseMessageHandlerList refillHandlerList,
            Listener listener, PoolTableInfo poolInfo, long userBalance, long userBalanceGC,
            CurrencyConverter currencyConverter, long expiredAt, String postBlindWarning) {
        this.guard = guard;
        this.refillHandlerList = refillHandlerList;
        this.listener = listener;
        eventMask = TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA);
        this.poolInfo = poolInfo;
        this.userBalance = userBalance;
        this.userBalanceGC = userBalanceGC;
        this.currencyConverter = currencyConverter;
        this.expiredAt = expiredAt;
        this.postBlindWarning = postBlindWarning;
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;

        long startedAt = TimerUtils.calculateStartTs(expiredAt, 10000L);

        final boolean showRefill;
        final boolean showRefillSmallButton;
        if (poolInfo.spec.moneyType == PokerGameMoneyType.PLAY) {
            // Refill buttons appear only for play-money pools below 500000 in GC balance; both
            // flags share one value.
            showRefill = userBalanceGC < 500000L;
            showRefillSmallButton = showRefill;
        } else {
            showRefill = false;
            showRefillSmallButton = false;
        }

        // Example: max 2000, balance 1500, min 400 gives a limit of 1500 and canBuyIn true; a
        // balance of 300 makes canBuyIn false.
        final long buyInLimit = Math.min(poolInfo.maxBuyInAmount, userBalanceGC);
        boolean canBuyIn = userBalanceGC >= (poolInfo.minBuyInAmount);
        // The step never exceeds the width of the buy-in range
        long activeBigBlind = poolInfo.spec.bigBlind;
		// Example: big blind 50, min 100, max 120 gives a step of 20; if min equals max the step
		// becomes 0.
		if (activeBigBlind > (poolInfo.maxBuyInAmount - poolInfo.minBuyInAmount)) {
			activeBigBlind = poolInfo.maxBuyInAmount - poolInfo.minBuyInAmount;
		}
        // The capped step is passed where the landscape form passes the raw big blind, and the
        // seat count comes from the pool spec.
        buyInProposal = new PortTableActionGenericBuyInProposal(getStateId(),
                TableActionProposalType.PORT_POOL_BUY_IN, -1, userBalance, userBalanceGC,
                poolInfo.minBuyInAmount, buyInLimit, activeBigBlind, currencyConverter, true, showRefill,
                showRefillSmallButton, canBuyIn, startedAt, expiredAt, null, postBlindWarning, false,
                poolInfo.name, poolInfo.spec, this.center, AppConsts.GameMode.FF, -1, poolInfo.spec.tableSeatCount);
        // Kept in the field so later responses can be matched by identity.
        this.center.putCookedProposal(TableActionProposalType.PORT_POOL_BUY_IN, buyInProposal);
    }

    @Override
    public void onDetached() {
        removeProposalIfAny();
        listener = null;

        cancelRefillHelper();
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        if (eventType == TableProposalEventType.RESET_ALL_DATA) {
            removeProposalIfAny();
            cancelRefillHelper();
        }
    }

    @Override
    public long eventMask() {
        return eventMask;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Identity check; responses to a proposal replaced by a refill update no longer match and
        // are dropped.
        if (buyInProposal != response.originalProposal()) {
            return;
        }
        PortTableActionGenericBuyInProposal.Response actualResponse = (PortTableActionGenericBuyInProposal.Response) response;
        if (actualResponse.isRefill()) {
            // A new helper overwrites the field without cancelling the old one, so only the newest
            // request's callbacks pass the check.
            refillHelper = new PGRefillPlayMoneyHelper(refillHandlerList, guard);
            refillHelper.requestBuyMoreChipsToPool(this, poolInfo.poolId);
        } else {
            removeProposalIfAny();

            if (listener != null) {
                // Seats come from the response, not from the pool spec used to build the proposal.
                listener.onPoolBuyInUserAction(actualResponse.getAmount(), actualResponse.isRebuy(), actualResponse.getNumberOfSeats());
                // Cleared so a second response cannot report again.
                listener = null;
            }
        }
    }

    @Override
    public void onRefillPlayMoneySuccess(PGRefillPlayMoneyHelper helper, long actualBalance) {
        synchronized (guard) {
            // Drops results from cancelled or superseded helpers.
            if (refillHelper != helper) {
                return;
            }
            cancelRefillHelper();

            // Example: min 400, max 2000, refilled to 5000 gives a threshold of 2000 and canBuyIn
            // true; both balance slots take the refilled value.
            final long buyInThreshold = Math.min(poolInfo.maxBuyInAmount, actualBalance);
            boolean canBuyIn = actualBalance >= (poolInfo.minBuyInAmount);

            buyInProposal = PortTableActionGenericBuyInProposal.update(buyInProposal, actualBalance,
                    actualBalance, buyInThreshold, false, false, canBuyIn, null);
            center.putCookedProposal(TableActionProposalType.PORT_POOL_BUY_IN, buyInProposal);
        }
    }

    @Override
    public void onRefillPlayMoneyError(PGRefillPlayMoneyHelper helper, String warning) {
        synchronized (guard) {
            if (refillHelper != helper) {
                return;
            }
            cancelRefillHelper();

            // The refill warning is carried into the republished proposal.
            buyInProposal = PortTableActionGenericBuyInProposal.update(buyInProposal, true, false, warning);
            center.putCookedProposal(TableActionProposalType.PORT_POOL_BUY_IN, buyInProposal);
        }
    }

    /**
     * Cancels and clears; calling it again does nothing.
     */
    private void cancelRefillHelper() {
        if (refillHelper != null) {
            refillHelper.cancel();
            refillHelper = null;
        }
    }

    /**
     * Null under PORT_POOL_BUY_IN removes the displayed proposal; skipped when none was published.
     */
    private void removeProposalIfAny() {
        if (buyInProposal != null) {
            center.putCookedProposal(TableActionProposalType.PORT_POOL_BUY_IN, null);
            buyInProposal = null;
        }
    }
}
