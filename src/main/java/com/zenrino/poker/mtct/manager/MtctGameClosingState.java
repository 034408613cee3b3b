package com.zenrino.poker.mtct.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;

/**
 * The tournament is over for this entry (finished, cancelled, closed by the server): the table is
 * left, the message is shown and the entry closes once the player has read it. Without a message
 * it closes at once.
 */
class MtctGameClosingState extends MtctBaseGameTableEntry.State implements TableClosedMessageProposalState.Listener {
    private final String ticketType;
    private final String message;
    private TableClosedMessageProposalState messageState;

    MtctGameClosingState(MtctBaseGameTableEntry entry, String ticketType, String message) {
        super(entry);
        this.ticketType = ticketType;
        this.message = message;
    }

    @Override
    public void enter() {
        gameEntry.disconnectFromTable(false);
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
        if (StringUtils.isNullOrEmpty(message)) {
            gameEntry.closeTableEntry();
            return;
        }
        messageState = new TableClosedMessageProposalState(grandLock,
                ResourcesManager.getString(RR_basepokerapp.string.table_sng_tournamen_ended_message_title), message, this);
        gameEntry.center.addProposalState(messageState);
    }

    @Override
    public void exit() {
        if (messageState != null) {
            gameEntry.center.removeProposalState(messageState);
            messageState = null;
        }
    }

    @Override
    public void onTableClosedMessageRead(TableClosedMessageProposalState source) {
        synchronized (grandLock) {
            if (source != messageState) {
                return;
            }
            gameEntry.closeTableEntry();
        }
    }
}
