package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;

/**
 * The connection of the pool is lost: the entry shows that it is connecting until the pool's
 * reconnect answer says where the entry is.
 */
public class PoolDisconnectedEntryState extends PoolGameTableEntry.State {

    public PoolDisconnectedEntryState(PoolGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
    }
}
