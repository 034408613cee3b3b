package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;

/**
 * The pool entry has ended (a failed join, a kick-out, a lost entry): its table is left, the
 * reason is shown and the entry closes once the player has read it. Without a message it closes
 * at once.
 */
public class PoolClosingState extends PoolGameTableEntry.State {
    private final TableClosedMessageProposalState messageState;

    public PoolClosingState(PoolGameTableEntry gameEntry, String title, String message) {
        super(gameEntry);
        messageState = new TableClosedMessageProposalState(grandLock, title, message, gameEntry::closePoolEntry);
    }

    @Override
    public void enter() {
        gameEntry.disconnectTable();
        messageState.show(gameEntry.center, gameEntry.onTableStatusMessageProposal);
    }

    @Override
    public void exit() {
        messageState.hide();
    }
}
