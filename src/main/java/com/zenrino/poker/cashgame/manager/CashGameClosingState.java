package com.zenrino.poker.cashgame.manager;

import com.zenrino.poker.common.pg.TableClosedMessageProposalState;
import com.zenrino.utils.StringUtils;

/**
 * The cash table has ended (an error, or the server closed it): the table is left, the reason is
 * shown, and the entry closes once the player has read it. Without a message it closes at once.
 */
public class CashGameClosingState extends CashGameTableEntry.State implements TableClosedMessageProposalState.Listener {
    private final String title;
    private final String message;
    private TableClosedMessageProposalState messageState;

    public CashGameClosingState(CashGameTableEntry gameEntry, String title, String message) {
        super(gameEntry);
        this.title = title;
        this.message = message;
    }

    @Override
    public void enter() {
        gameEntry.disconnectFromTable();
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
        if (StringUtils.isNullOrEmpty(message)) {
            gameEntry.closeTableEntry();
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
            gameEntry.closeTableEntry();
        }
    }
}
