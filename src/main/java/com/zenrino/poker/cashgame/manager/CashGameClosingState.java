package com.zenrino.poker.cashgame.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;

/**
 * The cash table has ended (an error, or the server closed it): the table is left, the reason is
 * shown, and the entry closes once the player has read it. Without a message it closes at once.
 */
public class CashGameClosingState extends CashGameTableEntry.State {
    private final TableClosedMessageProposalState messageState;

    public CashGameClosingState(CashGameTableEntry gameEntry, String title, String message) {
        super(gameEntry);
        messageState = new TableClosedMessageProposalState(grandLock, title, message, gameEntry::closeTableEntry);
    }

    @Override
    public void enter() {
        gameEntry.disconnectFromTable();
        messageState.show(gameEntry.center, gameEntry.onTableStatusMessageProposal);
    }

    @Override
    public void exit() {
        messageState.hide();
    }
}
