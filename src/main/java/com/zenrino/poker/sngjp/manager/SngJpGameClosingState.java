package com.zenrino.poker.sngjp.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;

/**
 * The spins entry has ended (unregistered, cancelled, finished): the table is left, the message is
 * shown and the entry closes once the player has read it. Without a message it closes at once.
 */
class SngJpGameClosingState extends SngJpGameTableEntry.State implements TableClosedMessageProposalState.Listener {
    private final String ticketType;
    private final String message;
    private TableClosedMessageProposalState messageState;

    SngJpGameClosingState(SngJpGameTableEntry gameEntry, String ticketType, String message) {
        super(gameEntry);
        this.ticketType = ticketType;
        this.message = message;
    }

    @Override
    public void enter() {
        gameEntry.disconnectTableController();
        gameEntry.disconnectFromTable();
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
        if (StringUtils.isNullOrEmpty(message)) {
            gameEntry.closeTableEntry();
            return;
        }
        String title = gameEntry.getEntryName();
        if (StringUtils.isNullOrEmpty(title)) {
            title = ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sngjp);
        }
        messageState = new TableClosedMessageProposalState(grandLock, title, message, this);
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
