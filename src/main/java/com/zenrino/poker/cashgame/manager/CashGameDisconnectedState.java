package com.zenrino.poker.cashgame.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;

/**
 * The connection to the game server is lost while joined: the table shows that it is connecting,
 * and once the connection is back the table is joined again.
 */
public class CashGameDisconnectedState extends CashGameTableEntry.State {

    public CashGameDisconnectedState(CashGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        }
    }

    @Override
    public void connectionRestored() {
        switchToState(new CashGameJoiningState(gameEntry));
    }
}
