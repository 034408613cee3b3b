/*
 * Builds the portrait end-of-game rank proposal through three factories, one per RankType.
 * SNG_REPLAY carries the next game's buy-in, fee, ticket data and converter; GENERIC_RANK carries
 * only position and winnings; MTCT_REENTY carries a cash buy-in and a fee. The private constructor
 * stamps the creation time and deadline, and substitutes an empty-format converter when none is
 * given, so the formatting getters never meet a null converter. The view reads its text through
 * getRankMessage, getWinAmount and getMyScreenName, and the answer is built with makeResponse or
 * makeCancelResponse.
 */
package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.common.proposals.cooked.BaseTableActionProposal;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

/**
 * The portrait winner dialog at the end of a spins or SNG game: position, amount won, the
 * player's name, and for a replay the buy-in of the next game. The answer names the buy-in
 * chosen, or cancels.
 */
public class PortTableActionMtctCommonRankProposal extends BaseTableActionProposal {

    /** How long the dialog waits for an answer. */
    private static final long ANSWER_TIME_MS = 30000L;

    /**
     * Adds nothing to the parent answer; its package-private constructor leaves makeResponse and
     * makeCancelResponse as the way to build answers outside this package.
     */
    public static class Response extends TableActionMtctCommonRankProposal.Response {
        Response(PortTableActionMtctCommonRankProposal proposal, MtctBuyInType buyInType, long buyIn) {
            super(proposal, buyInType, buyIn);
        }
    }

    private final TableActionMtctCommonRankProposal.RankType rankType;
    private final String ticketType;
    private final byte lobbyTicketType;
    private final MtctBuyInType buyInType;
    private final long buyIn;
    private final long fee;
    private final CurrencyConverter currencyConverter;
    private final boolean hasTicket;
    private final int rank;
    private final long winAmount;
    private final long generatedAt;
    private final long expiresAt;

    private PortTableActionMtctCommonRankProposal(String stateId, TableActionMtctCommonRankProposal.RankType rankType,
                                                  String ticketType, byte lobbyTicketType, MtctBuyInType buyInType, long buyIn,
                                                  long fee, CurrencyConverter currencyConverter, boolean hasTicket, int rank,
                                                  long winAmount, TableActionProposalCenter center) {
        // The proposal type is the same PORT_SNG_GENERIC_RANK for every rank type; only the
        // rankType field tells the cases apart.
        super(stateId, TableActionProposalType.PORT_SNG_GENERIC_RANK, center);
        this.rankType = rankType;
        this.ticketType = ticketType;
        this.lobbyTicketType = lobbyTicketType;
        this.buyInType = buyInType;
        this.buyIn = buyIn;
        this.fee = fee;
        // forGenericRank always passes null here, so generic rank proposals always get this
        // fallback converter.
        this.currencyConverter = currencyConverter != null ? currencyConverter : new CurrencyConverter(NumberFormatter.EMPTY);
        this.hasTicket = hasTicket;
        this.rank = rank;
        this.winAmount = winAmount;
        this.generatedAt = TimerUtils.timeStamp();
        // The deadline is fixed at construction: with generatedAt 5000, expiresAt is 35000.
        this.expiresAt = generatedAt + ANSWER_TIME_MS;
    }

    public static PortTableActionMtctCommonRankProposal forSngReplay(String stateId, String ticketType, byte lobbyTicketType,
                                                                     MtctBuyInType buyInType, long buyIn, long fee,
                                                                     CurrencyConverter currencyConverter, boolean hasTicket,
                                                                     int placing, long winAmount, TableActionProposalCenter center) {
        // The placing argument is stored as rank.
        return new PortTableActionMtctCommonRankProposal(stateId, TableActionMtctCommonRankProposal.RankType.SNG_REPLAY,
                ticketType, lobbyTicketType, buyInType, buyIn, fee, currencyConverter, hasTicket, placing, winAmount, center);
    }

    public static PortTableActionMtctCommonRankProposal forGenericRank(String stateId, String ticketType, byte lobbyTicketType,
                                                                       int placing, long winAmount, TableActionProposalCenter center) {
        // No buy-in data: buy-in type null, buy-in and fee 0, no converter and no ticket.
        return new PortTableActionMtctCommonRankProposal(stateId, TableActionMtctCommonRankProposal.RankType.GENERIC_RANK,
                ticketType, lobbyTicketType, null, 0, 0, null, false, placing, winAmount, center);
    }

    /**
     * The player was knocked out of a tournament that allows to enter again.
     */
    public static PortTableActionMtctCommonRankProposal forMttReentry(String stateId, long buyIn, long fee,
                                                                      CurrencyConverter currencyConverter, int placing,
                                                                      long winAmount, TableActionProposalCenter center) {
        // Re-entry is always paid in cash and carries no ticket data: ticket type null and lobby
        // ticket type 0.
        return new PortTableActionMtctCommonRankProposal(stateId, TableActionMtctCommonRankProposal.RankType.MTCT_REENTY,
                null, (byte) 0, MtctBuyInType.CASH, buyIn, fee, currencyConverter, false, placing, winAmount, center);
    }

    public Response makeResponse(MtctBuyInType buyInType, long buyIn) {
        return new Response(this, buyInType, buyIn);
    }

    public Response makeCancelResponse() {
        // A cancel carries a null buy-in type and a zero buy-in.
        return new Response(this, null, 0);
    }

    public TableActionMtctCommonRankProposal.RankType getRankType() {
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

    /**
     * The amount won, formatted in the game currency; "" when nothing was won.
     */
    public String getWinAmount() {
        // Any winAmount of 0 or below yields an empty string, e.g. 0 gives "" while 1500 gives
        // gameStr(1500).
        return winAmount > 0 ? currencyConverter.gameStr(winAmount) : "";
    }

    /**
     * "You won ..." for a win, else the position reached (2nd, 3rd, 4th place).
     */
    public String getRankMessage() {
        // A positive win takes precedence over the rank: rank 2 with winAmount 500 still gets the
        // win text with the formatted 500.
        if (winAmount > 0) {
            return String.format(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_replay_win_with_amount), getWinAmount());
        }
        // Only reached when winAmount is 0 or below, so rank 1 here gets the winner text without
        // an amount.
        switch (rank) {
            case 1:
                return ResourcesManager.getString(RR_basepokerapp.string.sng_jp_replay_winner);
            case 2:
                return ResourcesManager.getString(RR_basepokerapp.string.sng_jp_replay_second_place);
            case 3:
                return ResourcesManager.getString(RR_basepokerapp.string.sng_jp_replay_third_place);
            case 4:
                return ResourcesManager.getString(RR_basepokerapp.string.sng_jp_replay_forth_place);
            default:
                // Ranks outside 1 to 4 fall back to the bare number, e.g. rank 7 gives "7" and
                // rank 0 gives "0".
                return String.valueOf(rank);
        }
    }

    public String getMyScreenName() {
        try {
            // Reads the name from the current session profile each time it is called, not once at
            // construction.
            return BaseApplicationController.instance().appContext().sessionState().serverUserProfile().getScreenName();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public long getGeneratedAt() {
        return generatedAt;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
