/*
 * Holds the deal details shown on a table's submit/cancel panel and builds the panel's answer.
 * makeResponse wraps this proposal with a submit flag, so the listener can match the answer to the
 * proposal through originalProposal(). The proposal type is chosen by the caller rather than
 * fixed.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Deal making at a tournament table: the submit / cancel panel with the current deal details.
 */
public class DMTableActionProposal extends BaseTableActionProposal {

    private final DealMakingDetailsVo dealMakingDetails;

    public DMTableActionProposal(String stateId, TableActionProposalType type, IResponseListener responseListener,
                                 DealMakingDetailsVo dealMakingDetails) {
        super(stateId, type, responseListener);
        this.dealMakingDetails = dealMakingDetails;
    }

    public DealMakingDetailsVo getDealMakingDetails() {
        return dealMakingDetails;
    }

    /**
     * Pass true when the player submits the deal and false when they cancel.
     */
    public Response makeResponse(boolean submit) {
        return new Response(this, submit);
    }

    public static class Response extends BaseResponse {
        /**
         * Only this flag tells submit and cancel apart.
         */
        private final boolean submit;

        public Response(DMTableActionProposal proposal, boolean submit) {
            super(proposal);
            this.submit = submit;
        }

        public boolean isSubmit() {
            return submit;
        }
    }
}
