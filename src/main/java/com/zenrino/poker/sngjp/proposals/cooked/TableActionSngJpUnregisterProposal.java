/*
 * Offers the user an unregister action under a state id and a listener. The response only points
 * back at the proposal, so the listener treats receiving it as the user asking to unregister.
 */
package com.zenrino.poker.sngjp.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Offers to unregister from a spins game that has not started; the response asks for it.
 */
public class TableActionSngJpUnregisterProposal implements ITableActionProposal {

    /**
     * The response has no payload; originalProposal() tells the listener which offer was accepted.
     */
    public static class Response implements ITableActionResponse {
        private final TableActionSngJpUnregisterProposal proposal;

        /**
         * Package-private, so callers outside this package must go through makeResponse.
         */
        Response(TableActionSngJpUnregisterProposal proposal) {
            this.proposal = proposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }
    }

    private final String stateId;
    private final IResponseListener responseListener;

    public TableActionSngJpUnregisterProposal(String stateId, IResponseListener responseListener) {
        this.stateId = stateId;
        this.responseListener = responseListener;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.SNG_JP_UNREGISTER;
    }

    @Override
    public String getStateId() {
        return stateId;
    }

    @Override
    public IResponseListener getResponseListener() {
        return responseListener;
    }

    /**
     * Each call returns a new Response; nothing here stops it being sent more than once.
     */
    public Response makeResponse() {
        return new Response(this);
    }
}
