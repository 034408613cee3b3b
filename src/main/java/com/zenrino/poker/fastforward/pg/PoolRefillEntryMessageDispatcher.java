package com.zenrino.poker.fastforward.pg;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;

/**
 * The handler list of a pool that the buy-in and refill dialogs of its entries put their
 * request handlers on, apart from the pool's own list so that they come and go with the dialogs.
 */
public class PoolRefillEntryMessageDispatcher extends BaseMessageHandlerList {

    public PoolRefillEntryMessageDispatcher(IPGPokerBackend.Domain domain, int poolId) {
        super(domain, poolId);
    }
}
