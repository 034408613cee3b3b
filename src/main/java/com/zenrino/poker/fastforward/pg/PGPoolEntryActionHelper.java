package com.zenrino.poker.fastforward.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;

import messages.LeavePool;
import messages.PoolRebuy;
import messages.PoolSitIn;

/**
 * What the player does with a pool entry, sent on the pool's handler list.
 */
public final class PGPoolEntryActionHelper {

    private PGPoolEntryActionHelper() {
    }

    public static void leavePool(BaseMessageHandlerList poolHandler, long entryId) {
        if (poolHandler != null) {
            poolHandler.send(new LeavePool(entryId));
        }
    }

    /**
     * The entry comes back from sitting out.
     */
    public static void sitIn(BaseMessageHandlerList poolHandler, long entryId) {
        if (poolHandler != null) {
            poolHandler.send(new PoolSitIn(entryId));
        }
    }

    public static void rebuy(BaseMessageHandlerList poolHandler, long entryId, long amount) {
        if (poolHandler != null) {
            poolHandler.send(new PoolRebuy(entryId, amount));
        }
    }
}
