package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.common.proposals.cooked.BaseTableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.utils.CurrencyConverter;

/**
 * The portrait buy-in dialog of a table or pool: the amount range (game currency) with its slider
 * step, the balances, the time left to answer, refill buttons for play money and an optional
 * warning. The answer is an amount (with auto-rebuy and the number of seats), a cancel, or a
 * refill request.
 */
public class PortTableActionGenericBuyInProposal extends BaseTableActionProposal implements ITableActionProposal.ITimerData {

    public static class Response implements ITableActionResponse {
        private final PortTableActionGenericBuyInProposal proposal;
        private final long amount;
        private final boolean rebuy;
        private final int numberOfSeats;
        private final boolean refill;

        Response(PortTableActionGenericBuyInProposal proposal, long amount, boolean rebuy, int numberOfSeats, boolean refill) {
            this.proposal = proposal;
            this.amount = amount;
            this.rebuy = rebuy;
            this.numberOfSeats = numberOfSeats;
            this.refill = refill;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }

        /**
         * The chosen buy-in; negative for a cancel.
         */
        public long getAmount() {
            return amount;
        }

        public boolean isRebuy() {
            return rebuy;
        }

        public int getNumberOfSeats() {
            return numberOfSeats;
        }

        public boolean isRefill() {
            return refill;
        }
    }

    private final int seatNo;
    private final long balance;
    private final long balanceGC;
    private final long minBuyIn;
    private final long maxBuyIn;
    private final long step;
    private final CurrencyConverter converter;
    private final boolean autoRebuy;
    private final boolean showRefill;
    private final boolean showRefillSmallButton;
    private final boolean canBuyIn;
    private final long generatedAt;
    private final long expiredAt;
    private final String warning;
    private final String postBlindWarning;
    private final boolean realNameDisplay;
    private final String tableTitle;
    private final BaseTableSpec spec;
    private final AppConsts.GameMode gameMode;
    private final int tableProfileType;
    private final int tableSeatCount;

    public PortTableActionGenericBuyInProposal(String stateId, TableActionProposalType type, int seatNo, long balance,
                                               long balanceGC, long minBuyIn, long maxBuyIn, long step,
                                               CurrencyConverter converter, boolean autoRebuy, boolean showRefill,
                                               boolean showRefillSmallButton, boolean canBuyIn, long generatedAt,
                                               long expiredAt, String warning, String postBlindWarning,
                                               boolean realNameDisplay, String tableTitle, BaseTableSpec spec,
                                               IResponseListener responseListener, AppConsts.GameMode gameMode,
                                               int tableProfileType, int tableSeatCount) {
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
        this.tableTitle = tableTitle;
        this.spec = spec;
        this.gameMode = gameMode;
        this.tableProfileType = tableProfileType;
        this.tableSeatCount = tableSeatCount;
    }

    /**
     * A copy of p with new balances, a new maximum and new button states (after a refill).
     */
    public static PortTableActionGenericBuyInProposal update(PortTableActionGenericBuyInProposal p, long balance, long balanceGC,
                                                             long maxBuyIn, boolean showRefill, boolean showRefillSmallButton,
                                                             boolean canBuyIn, String warning) {
        return new PortTableActionGenericBuyInProposal(p.getStateId(), p.getType(), p.seatNo, balance, balanceGC, p.minBuyIn,
                maxBuyIn, p.step, p.converter, p.autoRebuy, showRefill, showRefillSmallButton, canBuyIn, p.generatedAt,
                p.expiredAt, warning, p.postBlindWarning, p.realNameDisplay, p.tableTitle, p.spec, p.getResponseListener(),
                p.gameMode, p.tableProfileType, p.tableSeatCount);
    }

    /**
     * A copy of p with new refill buttons and warning, amounts unchanged (a failed refill).
     */
    public static PortTableActionGenericBuyInProposal update(PortTableActionGenericBuyInProposal p, boolean showRefill,
                                                             boolean showRefillSmallButton, String warning) {
        return new PortTableActionGenericBuyInProposal(p.getStateId(), p.getType(), p.seatNo, p.balance, p.balanceGC, p.minBuyIn,
                p.maxBuyIn, p.step, p.converter, p.autoRebuy, showRefill, showRefillSmallButton, p.canBuyIn, p.generatedAt,
                p.expiredAt, warning, p.postBlindWarning, p.realNameDisplay, p.tableTitle, p.spec, p.getResponseListener(),
                p.gameMode, p.tableProfileType, p.tableSeatCount);
    }

    public Response makeResponse(long amount, boolean rebuy, int numberOfSeats) {
        return new Response(this, amount, rebuy, numberOfSeats, false);
    }

    public Response makeCancelResponse() {
        return new Response(this, -1, false, 0, false);
    }

    public int getSeatNo() {
        return seatNo;
    }

    /**
     * The balance in the user's account currency.
     */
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

    public String getTableTitle() {
        return tableTitle;
    }

    public BaseTableSpec getSpec() {
        return spec;
    }

    public AppConsts.GameMode getGameMode() {
        return gameMode;
    }

    public int getTableProfileType() {
        return tableProfileType;
    }

    public int getTableSeatCount() {
        return tableSeatCount;
    }
}
