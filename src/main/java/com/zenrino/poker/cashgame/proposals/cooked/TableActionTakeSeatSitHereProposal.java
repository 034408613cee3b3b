package com.zenrino.poker.cashgame.proposals.cooked;

import com.zenrino.poker.common.proposals.cooked.BaseTableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Offers the free seats of a table ("sit here"); seatsOpen[i] tells whether seat i can be taken.
 * With random seating (type RANDOM_SEATING_JOIN_TABLE) the seat of the answer does not matter and
 * the server picks one.
 */
public class TableActionTakeSeatSitHereProposal extends BaseTableActionProposal {

    public static class Response implements ITableActionResponse {
        private final TableActionTakeSeatSitHereProposal proposal;
        public final int seatNo;

        Response(TableActionTakeSeatSitHereProposal proposal, int seatNo) {
            this.proposal = proposal;
            this.seatNo = seatNo;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }
    }

    private final boolean[] seatsOpen;

    public TableActionTakeSeatSitHereProposal(String stateId, TableActionProposalType type, boolean[] seatsOpen,
                                              IResponseListener responseListener) {
        super(stateId, type, responseListener);
        this.seatsOpen = seatsOpen;
    }

    public boolean[] getSeatsOpen() {
        return seatsOpen.clone();
    }

    public boolean isSeatOpen(int seatNo) {
        return seatNo >= 0 && seatNo < seatsOpen.length && seatsOpen[seatNo];
    }

    public Response makeResponse(int seatNo) {
        return new Response(this, seatNo);
    }
}
