/*
 * Routes each PoolEntryEvent on a pool's handler list to the listener registered for the event's
 * entry id, and picks the listener method by the event type code. Events for ids that have no
 * listener, and unknown type codes, are dropped. The listener map is guarded by a lock object that
 * the caller passes in, so other code holding the same object is serialized with it. The listener
 * itself is called after that lock is released.
 */
package com.zenrino.poker.fastforward.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.CurrencyRate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.PoolEntryEvent;

/**
 * Receives the events of all entries of one pool and hands each to the listener registered for
 * its entry id.
 */
public class PoolEntryMessageDispatcher extends BaseMessagesHandler {

    /**
     * Type codes as read from PoolEntryEvent.getEventType; each one selects a single case of the
     * switch in onPoolEntryEvent.
     */
    public static final int EVENT_GAME_STARTED = 1;
    public static final int EVENT_GAME_FINISHED = 2;
    public static final int EVENT_WAITING = 3;
    public static final int EVENT_SIT_OUT = 4;
    public static final int EVENT_BALANCE = 5;
    public static final int EVENT_REBUY = 6;
    public static final int EVENT_KICK_OUT = 7;
    public static final int EVENT_GAME_CLOSED = 8;

    private final Object lock;
    private final AppContext appContext;
    /**
     * One listener per entry id; adding the same id again replaces the earlier listener.
     */
    private final Map<Long, IPoolEntryEventListener> listeners = new HashMap<Long, IPoolEntryEventListener>();

    public PoolEntryMessageDispatcher(BaseMessageHandlerList poolHandler, Object lock, AppContext appContext) {
        super(poolHandler);
        this.lock = lock;
        this.appContext = appContext;
    }

    public void addHandlerForEntryId(long entryId, IPoolEntryEventListener listener) {
        synchronized (lock) {
            listeners.put(entryId, listener);
        }
    }

    public void removeHandlerForEntryId(long entryId) {
        synchronized (lock) {
            listeners.remove(entryId);
        }
    }

    /**
     * The entry ids with a listener, i.e. the player's entries in this pool.
     */
    public List<Long> registeredEntryIds() {
        synchronized (lock) {
            // Returns a copy, so callers can iterate over it while entries are added or removed.
            return new ArrayList<Long>(listeners.keySet());
        }
    }

    @MessageHandlerTag
    private void onPoolEntryEvent(PoolEntryEvent event) {
        // Only the lookup holds the lock. A listener removed right after the lookup can still
        // receive this one event.
        IPoolEntryEventListener listener;
        synchronized (lock) {
            listener = listeners.get(event.getEntryId());
        }
        if (listener == null) {
            return;
        }
        switch (event.getEventType()) {
            case EVENT_GAME_STARTED:
                listener.onGameStarted(event.getTableId());
                break;
            case EVENT_GAME_FINISHED:
                listener.onGameFinished(event.getTableId());
                break;
            case EVENT_WAITING:
                listener.onWaitNotification();
                break;
            case EVENT_SIT_OUT:
                // The status field means something different per type: here it is a sit-out reason
                // (null when unknown), and for rebuy 0 means SUCCESS and any other value means
                // FAILED.
                listener.onPoolSitOut(IPoolEntryEventListener.SitOutReason.fromCode(event.getStatus()));
                break;
            case EVENT_BALANCE:
                listener.onPoolBalanceUpdate(event.getBalance(), event.getPayIn(), event.getNextRebuyAmount());
                break;
            case EVENT_REBUY:
                listener.onPoolRebuyResponse(IPoolEntryEventListener.RebuyStatus.fromCode(event.getStatus()),
                        event.getMessage(), event.getBalance());
                break;
            case EVENT_KICK_OUT:
                listener.onPoolKickOut(event.getMessage());
                break;
            case EVENT_GAME_CLOSED:
                listener.onGameClosed(event.getTableId());
                break;
            default:
                break;
        }
    }
}
