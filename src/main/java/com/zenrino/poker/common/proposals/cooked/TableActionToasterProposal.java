/*
 * A table action of type SHOW_TABLE_TOASTER that carries only the text to show, fixed at
 * construction; unlike the info proposals, this class adds no response factory.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * A short message shown on the table as a toaster.
 */
public class TableActionToasterProposal extends BaseTableActionProposal {

    private final String message;

    public TableActionToasterProposal(String stateId, String message, IResponseListener responseListener) {
        super(stateId, TableActionProposalType.SHOW_TABLE_TOASTER, responseListener);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
