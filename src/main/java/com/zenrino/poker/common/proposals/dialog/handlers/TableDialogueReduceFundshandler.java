package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * Shows the reduce-funds confirmation, a yes / no message proposal, like any other table message.
 */
public class TableDialogueReduceFundshandler extends TableDialogGenericMessageHandler {

    public TableDialogueReduceFundshandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }
}
