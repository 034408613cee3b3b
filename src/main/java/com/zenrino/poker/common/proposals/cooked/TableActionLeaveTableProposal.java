package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The player may leave the table; answering it starts the leave (with a confirmation).
 */
public class TableActionLeaveTableProposal extends BaseTableActionProposal {

    public TableActionLeaveTableProposal(String stateId, IResponseListener responseListener) {
        super(stateId, TableActionProposalType.LEAVE_TABLE, responseListener);
    }

    public BaseResponse makeResponse() {
        return new BaseResponse(this);
    }
}
