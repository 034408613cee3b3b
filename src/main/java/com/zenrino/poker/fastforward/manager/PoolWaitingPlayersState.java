package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.table.vo.PlayerState;

/**
 * The entry waits in the pool for its next table: the table shows only the own seat and that the
 * player is waiting to be seated.
 */
public class PoolWaitingPlayersState extends PoolGameTableEntry.State {

    public PoolWaitingPlayersState(PoolGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        if (gameEntry.dummyTableController == null) {
            gameEntry.displayDummyTable();
        }
        gameEntry.dummyTableController.changePlayerState(gameEntry.dummyTableController.getOwnSeat(), PlayerState.SIT_IN);
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_BUY_IN);
    }

    @Override
    public void exit() {
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
    }
}
