/*
 * Follows a fast-forward entry's pool balance and the server's next rebuy amount. It offers a
 * BUY_MORE_CHIPS proposal when the balance reaches zero, or when the table raises
 * INFO_SHOW_BUY_IN_BUTTON with REQUEST, and sends the amount the player chooses as a pool rebuy.
 * rebuyPending is set when the rebuy is sent and cleared by onPoolRebuyResponse; no new offer is
 * made while it is set or while a proposal is open. Errors, such as an already full stack or a
 * refused rebuy, go to a separate BUY_MORE_CHIPS_ERROR proposal that the player dismisses.
 */
package com.zenrino.poker.fastforward.proposals.state;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.fastforward.pg.IPoolEntryEventListener;
import com.zenrino.poker.fastforward.pg.PGPoolEntryActionHelper;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.TimerUtils;

/**
 * Rebuys of a fast-forward entry. It follows the entry's pool balance; when the balance is gone
 * (or the table asks with INFO_SHOW_BUY_IN_BUTTON carrying REQUEST) it offers to buy more chips,
 * up to the pool's maximum, and sends the rebuy to the pool. A refused rebuy is shown as an error.
 */
public class PoolTableActionRebuyProposalStateMachine extends BaseTableActionProposalState {

    /** Event data of INFO_SHOW_BUY_IN_BUTTON that asks for the rebuy dialog. */
    public static final Object REQUEST = new Object();

    /**
     * The buy-in proposal is given an end time 30 s after the moment it is offered.
     */
    private static final long BUY_IN_TIME_MS = 30000L;

    private final BaseMessageHandlerList poolHandler;
    private final BaseMessageHandlerList refillHandler;
    private final long poolEntryId;
    private final PoolTableInfo poolInfo;
    private final CurrencyRate currencyRate;
    private long balance;
    private long nextRebuyAmount;
    /**
     * Set from sending a rebuy until the pool's rebuy response arrives; while set, balance updates
     * and requests do not open a new offer.
     */
    private boolean rebuyPending;
    private TableActionGenericBuyInProposal buyInProposal;
    private TableActionGenericMessageProposal errorProposal;

    public PoolTableActionRebuyProposalStateMachine(AppContext appContext, Object grandLock, TableActionProposalCenter center,
                                                    BaseMessageHandlerList poolHandler, BaseMessageHandlerList refillHandler,
                                                    long poolEntryId, PoolTableInfo poolInfo, CurrencyRate currencyRate,
                                                    long balance) {
        super("PoolTableActionRebuyProposalStateMachine", appContext, grandLock, center, poolHandler);
        this.poolHandler = poolHandler;
        this.refillHandler = refillHandler;
        this.poolEntryId = poolEntryId;
        this.poolInfo = poolInfo;
        this.currencyRate = currencyRate;
        this.balance = balance;
        // Limits the table events this state receives to INFO_SHOW_BUY_IN_BUTTON.
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.INFO_SHOW_BUY_IN_BUTTON);
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeBuyIn();
            removeError();
        }
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            // REQUEST is matched by identity, so only that exact object opens the offer.
            if (eventType == TableProposalEventType.INFO_SHOW_BUY_IN_BUTTON && eventData == REQUEST) {
                offerRebuy();
            }
        }
    }

    /**
     * The pool reports the entry's balance; an empty balance asks for a rebuy.
     */
    public void onPoolBalanceUpdate(long newBalance, long newPayIn, long nextRebuyAmount) {
        this.balance = newBalance;
        this.nextRebuyAmount = nextRebuyAmount;
        // Only a balance of zero or less opens an offer, and not while a rebuy is already in
        // flight.
        if (newBalance <= 0 && !rebuyPending) {
            offerRebuy();
        }
    }

    public void onPoolRebuyResponse(IPoolEntryEventListener.RebuyStatus status, String message, long newBalance) {
        // Any response clears the pending flag, whether the rebuy succeeded or failed, so a later
        // empty balance can offer again.
        rebuyPending = false;
        if (status == IPoolEntryEventListener.RebuyStatus.SUCCESS) {
            balance = newBalance;
            removeError();
        } else {
            // A missing or empty server message is replaced with the general cashier error.
            if (message == null || message.isEmpty()) {
                message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general);
            }
            showError(message);
        }
    }

    private long accountBalance() {
        // The pool's money type chooses which account balance is offered: play money or real
        // money.
        return poolInfo.spec.moneyType == PokerGameMoneyType.PLAY
                ? appContext.sessionState().backendDataState().getPlayMoneyBalance()
                : appContext.sessionState().backendDataState().getRealMoneyBalance();
    }

    private void offerRebuy() {
        if (buyInProposal != null || rebuyPending) {
            return;
        }
        // Room is the pool's maximum buy-in minus the current balance. For example, a maximum of
        // 2000 and a balance of 500 leave a room of 1500. Zero or less shows an error instead of
        // an offer.
        long room = poolInfo.maxBuyInAmount - balance;
        if (room <= 0) {
            showError(ResourcesManager.getString(
                    RR_basepokerapp.string.cashier_error_you_already_have_more_chips_than_the_max_buy_in_for_this_table));
            return;
        }
        CurrencyConverter converter = ToolBox.converterForGame(appContext, poolInfo.spec.moneyType,
                poolInfo.spec.currencyCode, currencyRate);
        long userBalance = accountBalance();
        long userBalanceGC = converter.balanceToGame(userBalance);
        // With a next rebuy amount of 400 and room 1500, min is 400. With no rebuy amount, a
        // minimum buy-in of 1000 and a balance of 0, min is 1000, capped by the room. If the
        // balance already meets the minimum buy-in, the result is 0, and min falls back to the big
        // blind capped by the room.
        long min = nextRebuyAmount > 0 ? Math.min(nextRebuyAmount, room) : Math.min(Math.max(poolInfo.minBuyInAmount - balance, 0), room);
        if (min <= 0) {
            min = Math.min(poolInfo.spec.bigBlind, room);
        }
        // Max is the smaller of the room and the account balance in game currency, but never below
        // min. For example, an account worth 300 with min 400 gives a range of 400 to 400, and
        // canBuyIn is false, which adds the warning.
        long max = Math.max(Math.min(room, userBalanceGC), min);
        boolean canBuyIn = userBalanceGC >= min;
        long now = TimerUtils.timeStamp();
        String warning = canBuyIn ? null : ResourcesManager.getString(
                RR_basepokerapp.string.cashier_error_you_do_not_have_enough_money_in_your_account_to_buy_more_chips);
        buyInProposal = new PortTableActionGenericBuyInProposal(getStateId(), TableActionProposalType.BUY_MORE_CHIPS, -1,
                userBalance, userBalanceGC, min, max, poolInfo.spec.bigBlind, converter, false, false, false, canBuyIn,
                now, now + BUY_IN_TIME_MS, warning, null, false, poolInfo.name, poolInfo.spec, center,
                AppConsts.GameMode.FF, -1, poolInfo.spec.tableSeatCount);
        center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS, buyInProposal);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // The offer is removed first. A response that is not a buy-in Response, or an amount
            // of 0, closes the offer without any rebuy.
            if (buyInProposal != null && response.originalProposal() == buyInProposal) {
                removeBuyIn();
                if (response instanceof TableActionGenericBuyInProposal.Response) {
                    long amount = ((TableActionGenericBuyInProposal.Response) response).getAmount();
                    if (amount > 0) {
                        rebuyPending = true;
                        PGPoolEntryActionHelper.rebuy(poolHandler, poolEntryId, amount);
                    }
                }
            } else if (errorProposal != null && response.originalProposal() == errorProposal) {
                removeError();
            }
        }
    }

    private void removeBuyIn() {
        if (buyInProposal != null) {
            center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS, null);
            buyInProposal = null;
        }
    }

    private void removeError() {
        if (errorProposal != null) {
            center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS_ERROR, null);
            errorProposal = null;
        }
    }

    private void showError(String message) {
        // Any earlier error proposal is withdrawn, so only one error is shown at a time.
        removeError();
        errorProposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.BUY_MORE_CHIPS_ERROR,
                ResourcesManager.getString(RR_basepokerapp.string.common_error), message, center);
        center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS_ERROR, errorProposal);
    }
}
