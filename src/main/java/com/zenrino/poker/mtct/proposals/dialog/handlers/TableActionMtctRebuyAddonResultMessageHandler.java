package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.dialog.handlers.TableDialogGenericMessageHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * The result of a tournament rebuy or add-on, shown as a message.
 */
public class TableActionMtctRebuyAddonResultMessageHandler extends TableDialogGenericMessageHandler {

    public TableActionMtctRebuyAddonResultMessageHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }
}
