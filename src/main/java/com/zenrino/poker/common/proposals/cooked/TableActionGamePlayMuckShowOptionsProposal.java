package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * At showdown the player may muck or show the losing hand.
 */
public class TableActionGamePlayMuckShowOptionsProposal extends BaseTableActionProposal {

    public TableActionGamePlayMuckShowOptionsProposal(String stateId, IResponseListener responseListener) {
        super(stateId, TableActionProposalType.POKER_ACTION_MUCKSHOW, responseListener);
    }

    /** @param show true to show the cards, false to muck them */
    public Response makeResponse(boolean show) {
        return new Response(this, show);
    }

    public static class Response extends BaseResponse {
        private final boolean show;

        public Response(TableActionGamePlayMuckShowOptionsProposal proposal, boolean show) {
            super(proposal);
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }
}
