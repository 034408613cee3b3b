package com.zenrino.poker.sngjp.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;

/**
 * The connection of the spins table is lost: the table shows that it is connecting, and once the
 * connection is back the table is joined again.
 */
class SngJpGameDisconnectedState extends SngJpGameTableEntry.State {

    SngJpGameDisconnectedState(SngJpGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        }
    }

    void connectionRestored() {
        synchronized (grandLock) {
            if (gameEntry.compositeHandler == null) {
                return;
            }
            gameEntry.disconnectTableController();
            switchToState(new SngJpGameJoiningTableState(gameEntry, gameEntry.compositeHandler.getPeerId()));
        }
    }
}
