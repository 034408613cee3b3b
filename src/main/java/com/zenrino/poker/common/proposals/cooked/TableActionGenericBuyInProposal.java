/*
 * Holds the buy-in dialog's full state in final fields. A refill does not change an instance: the
 * two static update methods build a replacement that keeps the state id, type, listener, limits
 * and timer, and swaps only the balance, limit, button and warning fields. Answers are a Response
 * with an amount, a rebuy flag and a refill flag: makeResponse for a chosen amount,
 * makeCancelResponse for -1. Timer data goes out through ITimerData with the fixed type 0 and no
 * time bank.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.CurrencyConverter;

/**
 * The buy-in (or rebuy) dialog of a table or pool: the amount range in the game currency with the
 * slider step, the balances, the time left to answer, refill buttons for play money and optional
 * warnings. The answer is an amount with the auto-rebuy choice, a cancel (negative amount) or a
 * refill request.
 */
public class TableActionGenericBuyInProposal extends BaseTableActionProposal implements ITableActionProposal.ITimerData {

    /**
     * The fields are protected so subclasses can read them directly, but both update methods
     * always return this base type, never a subclass.
     */
    protected final int seatNo;
    protected final long balance;
    protected final long balanceGC;
    protected final long minBuyIn;
    protected final long maxBuyIn;
    protected final long step;
    protected final CurrencyConverter converter;
    protected final boolean autoRebuy;
    protected final boolean showRefill;
    protected final boolean showRefillSmallButton;
    protected final boolean canBuyIn;
    protected final long generatedAt;
    protected final long expiredAt;
    protected final String warning;
    protected final String postBlindWarning;
    protected final boolean realNameDisplay;
    protected final int tableSeatCount;

    /**
     * Argument order matters: responseListener comes just before tableSeatCount at the end, and
     * both update methods pass the arguments in this same order.
     */
    public TableActionGenericBuyInProposal(String stateId, TableActionProposalType type, int seatNo, long balance,
                                           long balanceGC, long minBuyIn, long maxBuyIn, long step,
                                           CurrencyConverter converter, boolean autoRebuy, boolean showRefill,
                                           boolean showRefillSmallButton, boolean canBuyIn, long generatedAt,
                                           long expiredAt, String warning, String postBlindWarning,
                                           boolean realNameDisplay, IResponseListener responseListener, int tableSeatCount) {
        super(stateId, type, responseListener);
        this.seatNo = seatNo;
        this.balance = balance;
        this.balanceGC = balanceGC;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.step = step;
        this.converter = converter;
        this.autoRebuy = autoRebuy;
        this.showRefill = showRefill;
        this.showRefillSmallButton = showRefillSmallButton;
        this.canBuyIn = canBuyIn;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
        this.warning = warning;
        this.postBlindWarning = postBlindWarning;
        this.realNameDisplay = realNameDisplay;
        this.tableSeatCount = tableSeatCount;
    }

    /** A copy with new balances, a new maximum and new button states (after a refill). */
    public static TableActionGenericBuyInProposal update(TableActionGenericBuyInProposal p, long balance, long balanceGC,
                                                         long maxBuyIn, boolean showRefill, boolean showRefillSmallButton,
                                                         boolean canBuyIn, String warning) {
        // Keeps minBuyIn, step, converter, autoRebuy, the timer window, postBlindWarning and the
        // listener. For example, after a refill raises the balance from 100 to 600, a caller can
        // pass a larger maxBuyIn while minBuyIn stays the same.
        return new TableActionGenericBuyInProposal(p.getStateId(), p.getType(), p.seatNo, balance, balanceGC, p.minBuyIn,
                maxBuyIn, p.step, p.converter, p.autoRebuy, showRefill, showRefillSmallButton, canBuyIn, p.generatedAt,
                p.expiredAt, warning, p.postBlindWarning, p.realNameDisplay, p.getResponseListener(), p.tableSeatCount);
    }

    /** A copy with new refill buttons and warning, amounts unchanged (a failed refill). */
    public static TableActionGenericBuyInProposal update(TableActionGenericBuyInProposal p, boolean showRefill,
                                                         boolean showRefillSmallButton, String warning) {
        // Also keeps canBuyIn and both balances, so the buy-in limits the user sees do not change.
        return new TableActionGenericBuyInProposal(p.getStateId(), p.getType(), p.seatNo, p.balance, p.balanceGC, p.minBuyIn,
                p.maxBuyIn, p.step, p.converter, p.autoRebuy, showRefill, showRefillSmallButton, p.canBuyIn, p.generatedAt,
                p.expiredAt, warning, p.postBlindWarning, p.realNameDisplay, p.getResponseListener(), p.tableSeatCount);
    }

    public Response makeResponse(long amount, boolean rebuy) {
        // refill is always false here; no method of this class sets it to true, so a refill
        // request needs the Response constructor directly.
        return new Response(this, amount, rebuy, false);
    }

    public Response makeCancelResponse() {
        // With refill false, receivers tell a cancel from a buy-in only by the sign of amount, so
        // a real buy-in amount is zero or more.
        return new Response(this, -1, false, false);
    }

    public int getSeatNo() {
        return seatNo;
    }

    /** The balance in the user's account currency. */
    public long getBalance() {
        return balance;
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public long getStep() {
        return step;
    }

    public CurrencyConverter getConverter() {
        return converter;
    }

    public boolean isAutoRebuy() {
        return autoRebuy;
    }

    /**
     * Named canBuyIn, not isCanBuyIn. The first update overload may change this value; the second
     * never does.
     */
    public boolean canBuyIn() {
        return canBuyIn;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return expiredAt;
    }

    @Override
    public int getTimeOutType() {
        return 0;
    }

    @Override
    public boolean hasTimeBank() {
        return false;
    }

    public boolean isRealNameDisplay() {
        return realNameDisplay;
    }

    public int getTableSeatCount() {
        return tableSeatCount;
    }

    /**
     * Holds only the answer; the seat, limits and converter stay on the referenced proposal.
     */
    public static class Response extends BaseResponse {
        private final long amount;
        private final boolean rebuy;
        private final boolean refill;

        public Response(TableActionGenericBuyInProposal proposal, long amount, boolean rebuy, boolean refill) {
            super(proposal);
            this.amount = amount;
            this.rebuy = rebuy;
            this.refill = refill;
        }

        /** The chosen buy-in; negative for a cancel. */
        public long getAmount() {
            return amount;
        }

        public boolean isRebuy() {
            return rebuy;
        }

        public boolean isRefill() {
            return refill;
        }
    }
}
