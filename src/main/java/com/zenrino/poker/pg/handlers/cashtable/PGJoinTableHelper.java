package com.zenrino.poker.pg.handlers.cashtable;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;

import messages.JoinTable;

/**
 * Joining a table at the game server. TOURNEMNETID is the table category of the last table the
 * client was offered by the pool (fast-forward tables are category 7).
 */
public final class PGJoinTableHelper {

    public static int TOURNEMNETID = 0;

    private PGJoinTableHelper() {
    }

    /**
     * Asks to join the table the handler list is bound to (its peer id is the table id); the
     * server answers with JoinTableResponse and then the table's GameStatus.
     */
    public static void joinTable(BaseMessageHandlerList tableHandler) {
        if (tableHandler != null) {
            tableHandler.send(new JoinTable(tableHandler.getPeerId()));
        }
    }
}
