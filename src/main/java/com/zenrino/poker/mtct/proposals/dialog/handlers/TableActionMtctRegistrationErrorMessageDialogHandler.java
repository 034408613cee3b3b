package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.dialog.handlers.TableDialogGenericMessageHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * Why a tournament registration made at the table failed, shown as a message; the answer dismisses it.
 */
public class TableActionMtctRegistrationErrorMessageDialogHandler extends TableDialogGenericMessageHandler {

    public TableActionMtctRegistrationErrorMessageDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }
}
