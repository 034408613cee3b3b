package com.zenrino.poker.fastforward.manager;

/**
 * The connection of the entry's table is back: the entry attaches to the same table again, and the
 * server's next table snapshot fills it.
 */
public class PoolReconnectingTableState extends PoolGameTableEntry.State {

    public PoolReconnectingTableState(PoolGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        if (gameEntry.compositeTableHandler == null) {
            switchToState(new PoolWaitingPlayersState(gameEntry));
            return;
        }
        int tableId = gameEntry.compositeTableHandler.getPeerId();
        switchToState(new PoolPlayingTableState(gameEntry, tableId, null, gameEntry.poolInfo));
    }
}
