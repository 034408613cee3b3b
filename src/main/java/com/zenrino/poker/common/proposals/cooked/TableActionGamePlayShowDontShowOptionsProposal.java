package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * When everybody else folded, the winner may show the cards or not.
 */
public class TableActionGamePlayShowDontShowOptionsProposal extends BaseTableActionProposal {

    public TableActionGamePlayShowDontShowOptionsProposal(String stateId, IResponseListener responseListener) {
        super(stateId, TableActionProposalType.POKER_ACTION_SHOW_DONTSHOW, responseListener);
    }

    /** @param show true to show the cards, false to keep them hidden */
    public Response makeResponse(boolean show) {
        return new Response(this, show);
    }

    public static class Response extends BaseResponse {
        private final boolean show;

        public Response(TableActionGamePlayShowDontShowOptionsProposal proposal, boolean show) {
            super(proposal);
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }
}
