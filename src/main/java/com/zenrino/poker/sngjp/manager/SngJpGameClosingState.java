package com.zenrino.poker.sngjp.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;

/**
 * The spins entry has ended (unregistered, cancelled, finished): the table is left, the message is
 * shown and the entry closes once the player has read it. Without a message it closes at once.
 */
class SngJpGameClosingState extends SngJpGameTableEntry.State {
    private final TableClosedMessageProposalState messageState;

    SngJpGameClosingState(SngJpGameTableEntry gameEntry, String ticketType, String message) {
        super(gameEntry);
        String title = gameEntry.getEntryName();
        if (StringUtils.isNullOrEmpty(title)) {
            title = ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sngjp);
        }
        messageState = new TableClosedMessageProposalState(grandLock, title, message, gameEntry::closeTableEntry);
    }

    @Override
    public void enter() {
        gameEntry.disconnectTableController();
        gameEntry.disconnectFromTable();
        messageState.show(gameEntry.center, gameEntry.onTableStatusMessageProposal);
    }

    @Override
    public void exit() {
        messageState.hide();
    }
}
