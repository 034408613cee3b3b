package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The player sits out; the proposal offers the "I'm back" button with the reason text.
 */
public class TableActionGamePlayIamBackProposal extends BaseTableActionProposal {

    private final String reason;

    /**
     * The caller passes the proposal type in, unlike proposals that fix their type in the super
     * call.
     */
    public TableActionGamePlayIamBackProposal(String stateId, TableActionProposalType type, String reason,
                                              IResponseListener responseListener) {
        super(stateId, type, responseListener);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public Response makeResponse() {
        return new Response(this);
    }

    public static class Response extends BaseResponse {
        public Response(TableActionGamePlayIamBackProposal proposal) {
            super(proposal);
        }
    }
}
