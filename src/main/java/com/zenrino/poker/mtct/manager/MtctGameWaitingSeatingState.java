package com.zenrino.poker.mtct.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;

/**
 * The player is in the tournament but has no table right now (before the start, or while being
 * moved): the table shows that he waits to be seated until the server names his table.
 */
class MtctGameWaitingSeatingState extends MtctBaseGameTableEntry.State {

    MtctGameWaitingSeatingState(MtctBaseGameTableEntry entry) {
        super(entry);
    }

    @Override
    public void enter() {
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_BUY_IN);
        }
    }

    @Override
    public void exit() {
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
    }
}
