package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;

/**
 * The connection of the entry's table is lost while playing; the table shows that it is
 * connecting until the connection comes back.
 */
public class PoolDisconnectedTableState extends PoolGameTableEntry.State {

    public PoolDisconnectedTableState(PoolGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
    }
}
