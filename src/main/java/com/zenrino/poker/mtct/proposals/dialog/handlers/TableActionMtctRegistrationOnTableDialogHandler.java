package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.dialog.handlers.TableDialogGenericMessageHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * A tournament registration offered at the table (e.g. registering again), shown as a yes/no message.
 */
public class TableActionMtctRegistrationOnTableDialogHandler extends TableDialogGenericMessageHandler {

    public TableActionMtctRegistrationOnTableDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }
}
