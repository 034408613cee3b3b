package com.zenrino.poker.mtct.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * The tournament is over for this entry (finished, cancelled, closed by the server): the table is
 * left, the message is shown and the entry closes once the player has read it. Without a message
 * it closes at once.
 */
class MtctGameClosingState extends MtctBaseGameTableEntry.State {
    private final TableClosedMessageProposalState messageState;

    MtctGameClosingState(MtctBaseGameTableEntry entry, String ticketType, String message) {
        super(entry);
        messageState = new TableClosedMessageProposalState(grandLock,
                ResourcesManager.getString(RR_basepokerapp.string.table_sng_tournamen_ended_message_title), message,
                entry::closeTableEntry);
    }

    @Override
    public void enter() {
        gameEntry.disconnectFromTable(false);
        messageState.show(gameEntry.center, gameEntry.onTableStatusMessageProposal);
    }

    @Override
    public void exit() {
        messageState.hide();
    }
}
