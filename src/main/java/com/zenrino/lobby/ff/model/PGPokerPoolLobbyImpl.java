/*
 * Mirrors the fast-forward pool list of one domain into a pools map and the shared LobbyCache, and
 * pushes a copy of it to the listener. startUpdate seeds the map from cached pools of the matching
 * money type and then subscribes for server updates. Each ResponseLobbyPoolUpdate of this domain
 * is converted and applied by updatePools, which edits the map and the cache under the inherited
 * lock and then calls prepareUiUpdate. deliverUiUpdate copies the map under the lock and calls the
 * listener outside it. stopUpdate drops the listener first and then unsubscribes with the same tab
 * ids.
 */
package com.zenrino.lobby.ff.model;

import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerGameMoneyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.LobbyPool;
import messages.ResponseLobbyPoolUpdate;

/**
 * Keeps the fast-forward pools of the lobby tabs that the game server reports for one domain and
 * hands the listener the pool list.
 */
public class PGPokerPoolLobbyImpl extends PGBaseLobbyImpl {

    public interface Listener extends BaseLobbyListener {
        void poolLobbyWasUpdated(List<PGPoolLobbyEntry> poolList);
    }

    /**
     * Pools by pool id, guarded by lock.
     */
    private final Map<Integer, PGPoolLobbyEntry> pools = new LinkedHashMap<Integer, PGPoolLobbyEntry>();
    /**
     * Replaced, not mutated, by startUpdate with a private copy, so later changes to the caller's
     * list do not change the subscription; other code reads it only through getTabIds.
     */
    private List<Integer> tabIds = new ArrayList<Integer>();

    public PGPokerPoolLobbyImpl(IPGPokerBackend.Domain domain) {
        super(domain, 0);
    }

    public void startUpdate(List<Integer> tabIds, Listener listener) {
        synchronized (lock) {
            this.listener = listener;
            this.tabIds = tabIds == null ? new ArrayList<Integer>() : new ArrayList<Integer>(tabIds);
        }
        List<PGPoolLobbyEntry> cached = new ArrayList<PGPoolLobbyEntry>();
        // A Real peer domain maps to REAL and any other domain to PLAY; this decides which cached
        // pools belong to this lobby.
        PokerGameMoneyType moneyType = getPeerDomain() == IPGPokerBackend.Domain.Real ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
        for (PGPoolLobbyEntry entry : LobbyCache.getFfTableEntryCacheMap().values()) {
            // The spec check comes first because getMoneyType reads spec.moneyType and would throw
            // NullPointerException on a pool without a spec.
            if (entry.getSpec() != null && entry.getMoneyType() == moneyType) {
                cached.add(entry);
            }
        }
        // Only a non-empty cache triggers a full update; with an empty cache, pools already held
        // stay until the server answers.
        if (!cached.isEmpty()) {
            updatePools(true, cached, null);
        }
        subscribeForUpdate();
    }

    public void stopUpdate() {
        synchronized (lock) {
            this.listener = null;
        }
        sendLobbyUpdateRequest(LOBBY_TYPE_POOL, getTabIds(), false);
    }

    public List<Integer> getTabIds() {
        synchronized (lock) {
            return new ArrayList<Integer>(tabIds);
        }
    }

    @Override
    protected void subscribeForUpdate() {
        sendLobbyUpdateRequest(LOBBY_TYPE_POOL, getTabIds(), true);
    }

    @MessageHandlerTag
    private void onResponseLobbyPoolUpdate(ResponseLobbyPoolUpdate response) {
        if (!isOwnDomain(response.getDomain())) {
            return;
        }
        List<PGPoolLobbyEntry> changed = new ArrayList<PGPoolLobbyEntry>();
        if (response.getEntries() != null) {
            for (LobbyPool pool : response.getEntries()) {
                changed.add(LobbyConverterUtils.toPoolEntry(pool, moneyType()));
            }
        }
        // A response with no entries still reaches updatePools, so a full update without entries
        // empties the pools.
        updatePools(response.getIsFullUpdate(), changed, response.getDeletedIds());
    }

    protected void updatePools(boolean isFullUpdate, Collection<PGPoolLobbyEntry> changed, Collection<Integer> deletedIds) {
        synchronized (lock) {
            if (isFullUpdate) {
                // A full update removes from LobbyCache only the ids this lobby held before, so
                // cached pools under other ids survive; the new entries are added back below.
                for (Integer id : pools.keySet()) {
                    LobbyCache.getFfTableEntryCacheMap().remove(id);
                }
                pools.clear();
            }
            if (changed != null) {
                for (PGPoolLobbyEntry entry : changed) {
                    // A repeated pool id replaces the entry but keeps its first position in the
                    // LinkedHashMap, so the listener's order follows the order in which the server
                    // first reported each pool.
                    pools.put(entry.getPoolId(), entry);
                    LobbyCache.getFfTableEntryCacheMap().put(entry.getPoolId(), entry);
                    LobbyCache.getFfCachedTableTemplatesMap().put(entry.getPoolId(), entry.getTemplate());
                }
            }
            // Deletions run after the changes, so an id that is both changed and deleted in one
            // response ends up removed.
            if (deletedIds != null) {
                for (Integer id : deletedIds) {
                    pools.remove(id);
                    LobbyCache.getFfTableEntryCacheMap().remove(id);
                }
            }
        }
        prepareUiUpdate();
    }

    @Override
    protected void deliverUiUpdate() {
        Listener listenerRef;
        List<PGPoolLobbyEntry> list = null;
        synchronized (lock) {
            // The listener is read and the map is copied under the lock; the callback runs after
            // the lock is released, with a list that later updates do not change.
            listenerRef = (Listener) this.listener;
            if (listenerRef != null) {
                list = new ArrayList<PGPoolLobbyEntry>(pools.values());
            }
        }
        if (listenerRef != null) {
            listenerRef.poolLobbyWasUpdated(list);
        }
    }
}
