/*
 * Builds the tournament-end dialog proposal and the answers to it. The static factories set the
 * rank type and buy-in terms: a generic rank carries none, a re-entry always offers cash, and a
 * replay passes on the lobby's buy-in type, ticket data and ticket flag. withRank then adds the
 * finishing position and its message. The view answers through makeResponse with the chosen buy-in
 * type and amount, or through makeCancelResponse.
 */
package com.zenrino.poker.mtct.proposals.cooked;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.common.proposals.cooked.BaseTableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;

import java.text.MessageFormat;

/**
 * The end of a tournament for the player (landscape dialog): his rank, and for a re-entry or
 * replay the offer to pay in again. The answer names the buy-in type and amount chosen, or
 * cancels.
 */
public class TableActionMtctCommonRankProposal extends BaseTableActionProposal {

    public enum RankType {
        GENERIC_RANK, MTCT_REENTY, SNG_REMATCH, SNG_REPLAY
    }

    /**
     * Answer to the dialog: the proposal it belongs to plus the chosen buy-in type and amount; a
     * cancel carries a null type and 0.
     */
    public static class Response implements ITableActionResponse {
        private final ITableActionProposal proposal;
        private final MtctBuyInType buyInType;
        private final long buyIn;

        public Response(ITableActionProposal proposal, MtctBuyInType buyInType, long buyIn) {
            this.proposal = proposal;
            this.buyInType = buyInType;
            this.buyIn = buyIn;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }

        /**
         * Null for a cancel.
         */
        public MtctBuyInType getBuyInType() {
            return buyInType;
        }

        public long getBuyIn() {
            return buyIn;
        }
    }

    /**
     * Fixed by the factory; rank and rankMessage stay 0 and null until withRank is called.
     */
    private final RankType rankType;
    private final String ticketType;
    private final byte lobbyTicketType;
    private final MtctBuyInType buyInType;
    private final long buyIn;
    private final long fee;
    private final CurrencyConverter currencyConverter;
    private final boolean hasTicket;
    private int rank;
    private String rankMessage;

    private TableActionMtctCommonRankProposal(String stateId, RankType rankType, String ticketType, byte lobbyTicketType,
                                              MtctBuyInType buyInType, long buyIn, long fee, CurrencyConverter currencyConverter,
                                              boolean hasTicket, TableActionProposalCenter center) {
        // Every rank type shares the MTCT_GENERIC_RANK proposal type; rankType is what tells them
        // apart.
        super(stateId, TableActionProposalType.MTCT_GENERIC_RANK, center);
        this.rankType = rankType;
        this.ticketType = ticketType;
        this.lobbyTicketType = lobbyTicketType;
        this.buyInType = buyInType;
        this.buyIn = buyIn;
        this.fee = fee;
        this.currencyConverter = currencyConverter;
        this.hasTicket = hasTicket;
    }

    /**
     * The player finished a spins or SNG and may play the same again for buyIn + fee.
     */
    public static TableActionMtctCommonRankProposal forSngReplay(String stateId, String ticketType, byte lobbyTicketType,
                                                                 MtctBuyInType buyInType, long buyIn, long fee,
                                                                 CurrencyConverter currencyConverter, boolean hasTicket,
                                                                 TableActionProposalCenter center) {
        return new TableActionMtctCommonRankProposal(stateId, RankType.SNG_REPLAY, ticketType, lobbyTicketType, buyInType,
                buyIn, fee, currencyConverter, hasTicket, center);
    }

    /**
     * The player finished; only the result is shown.
     */
    public static TableActionMtctCommonRankProposal forGenericRank(String stateId, String ticketType, byte lobbyTicketType,
                                                                   TableActionProposalCenter center) {
        // No buy-in terms: null buy-in type, 0 buy-in and fee, no converter and no ticket.
        return new TableActionMtctCommonRankProposal(stateId, RankType.GENERIC_RANK, ticketType, lobbyTicketType, null,
                0, 0, null, false, center);
    }

    /**
     * The player was knocked out of a tournament that allows to enter again for buyIn + fee.
     */
    public static TableActionMtctCommonRankProposal forMttReentry(String stateId, long buyIn, long fee,
                                                                  CurrencyConverter currencyConverter,
                                                                  TableActionProposalCenter center) {
        // A re-entry is always offered in CASH and carries no ticket data.
        return new TableActionMtctCommonRankProposal(stateId, RankType.MTCT_REENTY, null, (byte) 0, MtctBuyInType.CASH,
                buyIn, fee, currencyConverter, false, center);
    }

    /**
     * Adds the finishing position and the message ("You have finished tournament ...") shown with
     * it.
     */
    public TableActionMtctCommonRankProposal withRank(int rank, String entryName) {
        // Sets the fields and returns this, so it chains after a factory. MessageFormat fills the
        // entry name and the rank; an int rank is formatted as a number for the default locale,
        // e.g. rank 1234 reads "1,234" in an English locale.
        this.rank = rank;
        this.rankMessage = MessageFormat.format(
                ResourcesManager.getString(RR_basepokerapp.string.table_sng_tournamen_ended_lost_message), entryName, rank);
        return this;
    }

    public Response makeResponse(MtctBuyInType buyInType, long buyIn) {
        return new Response(this, buyInType, buyIn);
    }

    public Response makeCancelResponse() {
        // A null buy-in type is what marks the cancel.
        return new Response(this, null, 0);
    }

    public RankType getRankType() {
        return rankType;
    }

    public MtctBuyInType getBuyInType() {
        return buyInType;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public long getFee() {
        return fee;
    }

    public CurrencyConverter getCurrencyConverter() {
        return currencyConverter;
    }

    public boolean isHasTicket() {
        return hasTicket;
    }

    public int getRank() {
        return rank;
    }

    public String getRankMessage() {
        return rankMessage;
    }
}
