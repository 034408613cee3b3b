package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Common part of the cooked proposals: the id of the state that made it, its type and where the
 * answers go. Responses made from a proposal carry the proposal back.
 */
public abstract class BaseTableActionProposal implements ITableActionProposal {

    private final String stateId;
    private final TableActionProposalType type;
    private final IResponseListener responseListener;

    protected BaseTableActionProposal(String stateId, TableActionProposalType type, IResponseListener responseListener) {
        this.stateId = stateId;
        this.type = type;
        this.responseListener = responseListener;
    }

    @Override
    public TableActionProposalType getType() {
        return type;
    }

    @Override
    public String getStateId() {
        return stateId;
    }

    @Override
    public IResponseListener getResponseListener() {
        return responseListener;
    }

    /** An answer that only says which proposal it answers. */
    public static class BaseResponse implements ITableActionResponse {
        private final ITableActionProposal proposal;

        public BaseResponse(ITableActionProposal proposal) {
            this.proposal = proposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }
    }
}
