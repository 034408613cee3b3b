/*
 * Manages one fast-forward pool: it registers the pool's message handlers with the backend, keeps
 * pool table entries keyed by entry id, and tears itself down when the last entry closes. Entries
 * arrive two ways. allocatePoolEntry creates one under a negative placeholder id that
 * remapPoolEntry later rekeys, and reconnect responses create entries for ids not yet in the map.
 * Connection loss and restore events from the composite handler fan out to every entry or trigger
 * a reconnect of all known ids. The shared lock, also handed to PoolEntryMessageDispatcher, guards
 * the map, the id counters and the reconnect helper.
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.fastforward.data.PoolEntryStatus;
import com.zenrino.poker.fastforward.pg.IPoolEntryEventListener;
import com.zenrino.poker.fastforward.pg.PGPoolEntryActionHelper;
import com.zenrino.poker.fastforward.pg.PGPoolJoinHelper;
import com.zenrino.poker.fastforward.pg.PGPoolReconnectHelper;
import com.zenrino.poker.fastforward.pg.PoolEntryMessageDispatcher;
import com.zenrino.poker.fastforward.pg.PoolRefillEntryMessageDispatcher;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.utils.ToolBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PoolGameManager implements
       PGPoolReconnectHelper.Callback,
       BaseMessageHandlerList.Listener
{

    private final Object lock = new Object();

    final AppContext appContext;
    final PoolTableInfo poolInfo;
    /**
     * Placeholder ids count down from -1000, one per allocatePoolEntry call: -1000, then -1001,
     * and so on.
     */
    private long nonJoinedEntryId = -1000;
    final BaseMessageHandlerList poolCompositeHandler;
    final PoolRefillEntryMessageDispatcher entryRefillMessageDispatcher;

    private final PoolEntryMessageDispatcher entryMessageDispatcher;

    private final Map<Long, PoolGameTableEntry> poolEntries;
    private PGPoolJoinHelper poolJoinHelper;
    private PGPoolReconnectHelper poolReconnectHelper;

    private int nextGameTableEntryIdx;
    private String imageName;

    public PoolGameManager(AppContext appContext,
            PoolTableInfo poolInfo)
    {
        this.appContext = appContext;
        this.poolInfo = poolInfo;

        // One composite handler per pool, addressed by the money-type domain and pool id. The
        // refill dispatcher reuses its peer domain and id, but each is registered on its own, so
        // shutdown unregisters both.
        poolCompositeHandler = new BaseMessageHandlerList(ToolBox.toDomain(
                this.poolInfo.spec.moneyType), this.poolInfo.poolId);
        this.appContext.sessionState().backend().registerMessageHandler(
                poolCompositeHandler);
        poolCompositeHandler.setListener(this);

        entryRefillMessageDispatcher = new PoolRefillEntryMessageDispatcher(
                poolCompositeHandler.getPeerDomain(),
                poolCompositeHandler.getPeerId());
        this.appContext.sessionState().backend().registerMessageHandler(
                entryRefillMessageDispatcher);

        // This dispatcher is not registered with the backend itself; it is built on the composite
        // handler and shares this manager's lock.
        entryMessageDispatcher = new PoolEntryMessageDispatcher(poolCompositeHandler, lock, appContext);

        poolEntries = new HashMap<Long, PoolGameTableEntry>();
    }

    private void shutdown() {
        if(poolCompositeHandler != null) {
            poolCompositeHandler.setListener(null);
            appContext.sessionState().backend().unregisterMessageHandler(poolCompositeHandler);
        }
        if(entryRefillMessageDispatcher != null) {
            appContext.sessionState().backend().unregisterMessageHandler(entryRefillMessageDispatcher);
        }
    }

    public void restorePoolEntries(Collection<Long> entryIds, boolean ffEntry) {
        synchronized(lock) {
            // The helper is created once and kept across restores. Only poolReconnectFailed clears
            // it, so the first restore after a failure builds a new one.
            if(poolReconnectHelper == null) {
                poolReconnectHelper = new PGPoolReconnectHelper(poolCompositeHandler, this);
            }
            poolReconnectHelper.reconnectEntries(entryIds, ffEntry);
        }
    }

    /*+
     * Pool Reconnect Helper
     */
    @Override
    public void poolReconnectResponse(PGPoolReconnectHelper sender, Map<Long, PoolEntryStatus> restoredEntries, boolean ffEntry) {
        synchronized(lock) {
            if(poolReconnectHelper != sender) {
                return;
            }
            List<IGameTableEntry> entries = new ArrayList<IGameTableEntry>();
            for(Map.Entry<Long, PoolEntryStatus> entry : restoredEntries.entrySet()) {
                Long id = entry.getKey();
                PoolEntryStatus status = entry.getValue();
                // Known ids, including ones with a null status, just have the status forwarded.
                // Only unknown ids with a status become new entries, and those are created as not
                // refillable.
                if(poolEntries.containsKey(id)) {
                    poolEntries.get(id).onPoolReconnectResponse(status);
                } else {
                    if(status != null) {
                        String entryCaption = generateUniqueEntryId(id);
                        PoolGameTableEntry pte =
                            new PoolGameTableEntry(appContext, entryCaption, this,
                                    id, status, false);
                        poolEntries.put(pte.getPoolEntryId(), pte);
                        entries.add(pte);
                    }
                }
            }
            if(!entries.isEmpty())
                appContext.sessionState().gameManager().addFastForwardPoolEntries(entries, ffEntry);
        }
    }

    @Override
    public void poolReconnectFailed(PGPoolReconnectHelper sender, Set<Long> restoredEntries) {
        synchronized(lock) {
            if(poolReconnectHelper != sender) {
                return;
            }
            poolReconnectHelper = null;
            // Each affected entry still in the map receives a null status, which signals that the
            // reconnect failed.
            for(Long id : restoredEntries) {
                if(poolEntries.containsKey(id)) {
                    poolEntries.get(id).onPoolReconnectResponse(null);
                }
            }
        }
    }

    public PoolGameTableEntry allocatePoolEntry(boolean refillable) {
        synchronized(lock) {
            // No entry may be allocated while a join is in progress; the caller gets null instead.
            if(poolJoinHelper != null) {
                return null;
            }
            String entryCaption = generateUniqueEntryId(nonJoinedEntryId);
            PoolGameTableEntry pte = new PoolGameTableEntry(appContext,
                    entryCaption, this, nonJoinedEntryId, null, refillable);
            --nonJoinedEntryId;
            poolEntries.put(pte.getPoolEntryId(), pte);
            return pte;
        }
    }

    /**
     * Only one join may run at a time: a second call before requestJoinPoolDidFinish throws
     * InternalError. The helper receives the entry ids already registered with the dispatcher, and
     * it receives poolInfo only when useBuyIn is set.
     */
    public PGPoolJoinHelper requestJoinPool(PGPoolJoinHelper.Callback callback, boolean useBuyIn) {
        if (poolJoinHelper != null) {
            throw new InternalError("requestJoinPool is called while already active");
        }
        final List<Long> registeredEntryIds = entryMessageDispatcher.registeredEntryIds();
        if (useBuyIn) {
            poolJoinHelper = new PGPoolJoinHelper(appContext,
                    poolCompositeHandler, registeredEntryIds, callback, poolInfo);
        } else {
            poolJoinHelper = new PGPoolJoinHelper(appContext,
                    poolCompositeHandler, registeredEntryIds, callback);
        }
        return poolJoinHelper;
    }

    public void requestJoinPoolDidFinish(PGPoolJoinHelper sender) {
        if (poolJoinHelper != sender) {
            return;
        }
        // Clearing the helper re-enables allocatePoolEntry and further join requests; a finish
        // reported by any other helper is ignored.
        poolJoinHelper = null;
    }

    public void remapPoolEntry(PoolGameTableEntry pge, long oldId) {
        synchronized(lock) {
            poolEntries.get(oldId);
            // The entry must already carry its new id, since it is reinserted under
            // getPoolEntryId(). For example, placeholder key -1000 is dropped and the entry is
            // stored under its joined id.
            poolEntries.remove(oldId);
            poolEntries.put(pge.getPoolEntryId(), pge);
        }
    }

    public void registerPoolEntryEventListener(long entryId,
            IPoolEntryEventListener listener) {
        entryMessageDispatcher.addHandlerForEntryId(entryId, listener);
    }

    public void unregisterPoolEntryEventListener(long entryId) {
        entryMessageDispatcher.removeHandlerForEntryId(entryId);
    }

    public int getPoolId() {
        return poolInfo.poolId;
    }

    public void closePoolEntry(PoolGameTableEntry pge) {
        final boolean empty;
        synchronized(lock) {
            poolEntries.remove(pge.getPoolEntryId());
            empty = poolEntries.isEmpty();
        }

        GamesManager gamex = appContext.sessionState().gameManager();
        // The emptiness check runs under the lock, but shutdown and removal from the game manager
        // run outside it. Once the last entry is gone, the handlers are unregistered and the pool
        // is dropped.
        if(empty) {
            shutdown();
            gamex.removeFastForwardPool(this);
        }
    }

    /**
     * Only sends the leave request; the entry stays in the map until closePoolEntry removes it.
     */
    public void leavePoolEntry(long entryId) {
        PGPoolEntryActionHelper.leavePool(poolCompositeHandler, entryId);
    }

    private String generateUniqueEntryId(long entryId) {
        final String idBase = "POOL-" + poolInfo.poolId;
        final String uniqueId;
        // Ids above zero appear in the caption: pool 7, id 123 and counter 4 give "POOL-7-123/4",
        // while placeholder ids of zero or below give "POOL-7/4". Both callers hold the lock while
        // the counter advances.
        if (entryId > 0) {
            uniqueId = idBase + "-" + entryId + "/" + nextGameTableEntryIdx;
        } else {
            uniqueId = idBase + "/" + nextGameTableEntryIdx;
        }
        ++nextGameTableEntryIdx;
        return uniqueId;
    }

    @Override
    public void connectionLost(BaseMessageHandlerList sender) {
        synchronized(lock) {
            if(poolCompositeHandler != sender) {
                return;
            }
            for(PoolGameTableEntry pte : poolEntries.values()) {
                pte.onPoolPeerDisconnected();
            }
        }
    }

    @Override
    public void connectionRestored(BaseMessageHandlerList sender) {
        synchronized(lock) {
            if(poolCompositeHandler != sender) {
                return;
            }
            // Every key, placeholder ids included, is sent for reconnection. Calling
            // restorePoolEntries here re-enters the same lock, which Java monitors allow.
            restorePoolEntries(poolEntries.keySet(), false);
        }
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
