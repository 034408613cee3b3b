package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;
import com.zenrino.utils.StringUtils;

/**
 * The pool entry has ended (a failed join, a kick-out, a lost entry): its table is left, the
 * reason is shown and the entry closes once the player has read it. Without a message it closes
 * at once.
 */
public class PoolClosingState extends PoolGameTableEntry.State implements TableClosedMessageProposalState.Listener {
    private final String title;
    private final String message;
    private TableClosedMessageProposalState messageState;

    public PoolClosingState(PoolGameTableEntry gameEntry, String title, String message) {
        super(gameEntry);
        this.title = title;
        this.message = message;
    }

    @Override
    public void enter() {
        gameEntry.disconnectTable();
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
        if (StringUtils.isNullOrEmpty(message)) {
            gameEntry.closePoolEntry();
            return;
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
            gameEntry.closePoolEntry();
        }
    }
}
