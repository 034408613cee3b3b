package com.zenrino.poker.common.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;

import messages.LeaveTable;

/**
 * Table actions every kind of game entry sends the same way.
 */
public final class PGCommonTableActionHelper {

    private PGCommonTableActionHelper() {
    }

    /**
     * Tells the server the player leaves the table the handler list is bound to (its peer id is
     * the table id). No answer comes back.
     */
    public static void leaveTable(BaseMessageHandlerList tableHandler) {
        if (tableHandler == null) {
            return;
        }
        tableHandler.send(new LeaveTable(tableHandler.getPeerId()));
    }
}
