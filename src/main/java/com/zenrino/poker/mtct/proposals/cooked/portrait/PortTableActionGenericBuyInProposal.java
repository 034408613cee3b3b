/*
 * Holds the portrait buy-in offer for a table: the generic buy-in values go to the parent, and
 * four display values are kept here for the portrait view (title, spec, game mode, profile type).
 * The fields declared here are final, so the two static update methods build a fresh proposal from
 * an old one. Each copy carries over the state id, type, seat, limits, timestamps and response
 * listener, and swaps in only what a refill changes. Answers come from makeResponse or
 * makeCancelResponse, and both wrap an amount, a rebuy flag and a seat count in the nested
 * Response.
 */
package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.utils.CurrencyConverter;

/**
 * The portrait buy-in dialog of a table or pool: the generic buy-in with the table's title, spec,
 * game mode and profile type. Its answer also carries the number of seats.
 */
public class PortTableActionGenericBuyInProposal extends TableActionGenericBuyInProposal {

    /**
     * Adds the seat count to the parent's answer; its constructor is package-private, so outside
     * this package answers come only from makeResponse and makeCancelResponse.
     */
    public static class Response extends TableActionGenericBuyInProposal.Response {
        private final int numberOfSeats;

        Response(PortTableActionGenericBuyInProposal proposal, long amount, boolean rebuy, int numberOfSeats, boolean refill) {
            super(proposal, amount, rebuy, refill);
            this.numberOfSeats = numberOfSeats;
        }

        public int getNumberOfSeats() {
            return numberOfSeats;
        }
    }

    private final String tableTitle;
    private final BaseTableSpec spec;
    private final AppConsts.GameMode gameMode;
    private final int tableProfileType;

    public PortTableActionGenericBuyInProposal(String stateId, TableActionProposalType type, int seatNo, long balance,
                                               long balanceGC, long minBuyIn, long maxBuyIn, long step,
                                               CurrencyConverter converter, boolean autoRebuy, boolean showRefill,
                                               boolean showRefillSmallButton, boolean canBuyIn, long generatedAt,
                                               long expiredAt, String warning, String postBlindWarning,
                                               boolean realNameDisplay, String tableTitle, BaseTableSpec spec,
                                               IResponseListener responseListener, AppConsts.GameMode gameMode,
                                               int tableProfileType, int tableSeatCount) {
        // tableSeatCount is handed to the parent, which is why update can read it back as
        // p.tableSeatCount.
        super(stateId, type, seatNo, balance, balanceGC, minBuyIn, maxBuyIn, step, converter, autoRebuy, showRefill,
                showRefillSmallButton, canBuyIn, generatedAt, expiredAt, warning, postBlindWarning, realNameDisplay,
                responseListener, tableSeatCount);
        this.tableTitle = tableTitle;
        this.spec = spec;
        this.gameMode = gameMode;
        this.tableProfileType = tableProfileType;
    }

    /**
     * A copy of p with new balances, a new maximum and new button states (after a refill).
     */
    public static PortTableActionGenericBuyInProposal update(PortTableActionGenericBuyInProposal p, long balance, long balanceGC,
                                                             long maxBuyIn, boolean showRefill, boolean showRefillSmallButton,
                                                             boolean canBuyIn, String warning) {
        // generatedAt and expiredAt are taken from p, so a refill does not extend the time the
        // player has to answer; minBuyIn, step and the converter also stay as they were.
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
        // Balances, the maximum and canBuyIn all come from p; only the two refill flags and the
        // warning change, so the buy-in range shown stays the same.
        return new PortTableActionGenericBuyInProposal(p.getStateId(), p.getType(), p.seatNo, p.balance, p.balanceGC, p.minBuyIn,
                p.maxBuyIn, p.step, p.converter, p.autoRebuy, showRefill, showRefillSmallButton, p.canBuyIn, p.generatedAt,
                p.expiredAt, warning, p.postBlindWarning, p.realNameDisplay, p.tableTitle, p.spec, p.getResponseListener(),
                p.gameMode, p.tableProfileType, p.tableSeatCount);
    }

    public Response makeResponse(long amount, boolean rebuy, int numberOfSeats) {
        // Refill is always false here, so an answer made by this method never asks for a refill.
        return new Response(this, amount, rebuy, numberOfSeats, false);
    }

    @Override
    public Response makeCancelResponse() {
        // A cancel is encoded as amount -1, rebuy false, zero seats and refill false.
        return new Response(this, -1, false, 0, false);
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
}
