/*
 * Keeps the live cash tables of one domain in a map keyed by table id, guarded by lock, and
 * mirrors each change into LobbyCache. startUpdate stores the listener and tab ids, replays
 * matching cached tables, then subscribes. Server responses are filtered by domain and club id and
 * merged by updateTables, which schedules a UI update. deliverUiUpdate then copies the tables,
 * fills per-template totals and hands the listener a list sorted by table id.
 */
package com.zenrino.lobby.ring.model;

import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.IPGPokerBackend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.LobbyRingTable;
import messages.ResponseLobbyRingUpdate;

/**
 * Keeps the cash tables of the lobby tabs (the default tabs and the turbo/fast-forward tabs) that
 * the game server reports for one domain, and hands the listener the table list, with the
 * per-template totals filled in.
 */
public class PGPokerRingLobbyImpl extends PGBaseLobbyImpl {

    /**
     * Gets a new list on every update, sorted by ascending table id, with each entry's template
     * totals filled in.
     */
    public interface Listener extends BaseLobbyListener {
        void ringLobbyWasUpdated(List<PGRingLobbyTableEntry> entries);
    }

    /**
     * Tables by table id, guarded by lock.
     */
    private final Map<Integer, PGRingLobbyTableEntry> tables = new LinkedHashMap<Integer, PGRingLobbyTableEntry>();
    /**
     * Both tab lists are replaced with copies in startUpdate, so later changes to the caller's
     * lists have no effect here.
     */
    private List<Integer> defaultTabIds = new ArrayList<Integer>();
    private List<Integer> turboTabIds = new ArrayList<Integer>();

    public PGPokerRingLobbyImpl(IPGPokerBackend.Domain domain) {
        super(domain, 0);
    }

    public void startUpdate(List<Integer> defaultTabIds, List<Integer> turboTabIds, Listener listener) {
        synchronized (lock) {
            this.listener = listener;
            this.defaultTabIds = defaultTabIds == null ? new ArrayList<Integer>() : new ArrayList<Integer>(defaultTabIds);
            this.turboTabIds = turboTabIds == null ? new ArrayList<Integer>() : new ArrayList<Integer>(turboTabIds);
        }
        // The cache gives the lobby something to show before the server answers.
        List<PGRingLobbyTableEntry> cached = new ArrayList<PGRingLobbyTableEntry>();
        for (PGRingLobbyTableEntry entry : LobbyCache.getCashGameTableEntryCacheMap().values()) {
            // The cache holds tables of any domain. Only entries with a spec whose money type maps
            // to this lobby's domain are replayed.
            if (entry.getSpec() != null && toDomainId(entry) == getPeerDomain().getId()) {
                cached.add(entry);
            }
        }
        if (!cached.isEmpty()) {
            // The cached tables go in as a full update, so whatever the map held before is dropped
            // first.
            updateTables(true, cached, null);
        }
        // Subscribing comes after the cache replay, so the listener sees cached tables before the
        // server's first answer.
        subscribeForUpdate();
    }

    public void stopUpdate() {
        synchronized (lock) {
            // The listener is cleared before unsubscribing. Responses that still arrive update the
            // tables, but deliverUiUpdate then finds no listener and delivers nothing.
            this.listener = null;
        }
        // The same merged tab list is sent with false to end the subscription that
        // subscribeForUpdate started.
        sendLobbyUpdateRequest(LOBBY_TYPE_RING, allTabIds(), false);
    }

    private List<Integer> allTabIds() {
        List<Integer> ids = new ArrayList<Integer>();
        synchronized (lock) {
            ids.addAll(defaultTabIds);
            for (Integer id : turboTabIds) {
                // Duplicates are skipped and default tabs come first. For example, default [1, 2]
                // and turbo [2, 3] give [1, 2, 3].
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    @Override
    protected void subscribeForUpdate() {
        sendLobbyUpdateRequest(LOBBY_TYPE_RING, allTabIds(), true);
    }

    /**
     * Cash tables of the domain; club tables (club id set) belong to the club lobby.
     */
    @MessageHandlerTag
    private void onResponseLobbyRingUpdate(ResponseLobbyRingUpdate response) {
        if (!isOwnDomain(response.getDomain())) {
            return;
        }
        List<PGRingLobbyTableEntry> changed = new ArrayList<PGRingLobbyTableEntry>();
        if (response.getEntries() != null) {
            for (LobbyRingTable table : response.getEntries()) {
                // Only tables with club id 0 are kept here.
                if (table.getClubId() == 0) {
                    changed.add(LobbyConverterUtils.toRingEntry(table, moneyType()));
                }
            }
            // A full list of club tables only is the club lobby's answer, not an empty cash lobby.
            if (changed.isEmpty() && !response.getEntries().isEmpty()) {
                return;
            }
        }
        // A response with null entries still applies its full-update flag and its deleted ids.
        updateTables(response.getIsFullUpdate(), changed, response.getDeletedIds());
    }

    /**
     * Adds or replaces the given tables and removes the deleted ids; a full update first drops
     * every table. The listener hears about it on the main thread.
     */
    protected void updateTables(boolean isFullUpdate, Collection<PGRingLobbyTableEntry> changed, Collection<Integer> deletedIds) {
        synchronized (lock) {
            if (isFullUpdate) {
                // Only this lobby's ids leave the cache before the clear, so cached tables of
                // other domains stay.
                for (Integer id : tables.keySet()) {
                    LobbyCache.getCashGameTableEntryCacheMap().remove(id);
                }
                tables.clear();
            }
            if (changed != null) {
                for (PGRingLobbyTableEntry entry : changed) {
                    tables.put(entry.getTableId(), entry);
                    LobbyCache.getCashGameTableEntryCacheMap().put(entry.getTableId(), entry);
                    // The table's template is cached under its template id, next to the table
                    // itself.
                    LobbyCache.getCachedTableTemplatesMap().put(entry.getTemplateId(), entry.getTemplate());
                }
            }
            if (deletedIds != null) {
                for (Integer id : deletedIds) {
                    tables.remove(id);
                    LobbyCache.getCashGameTableEntryCacheMap().remove(id);
                }
            }
        }
        // This is called after the lock is released.
        prepareUiUpdate();
    }

    @Override
    protected void deliverUiUpdate() {
        Listener listenerRef;
        List<PGRingLobbyTableEntry> list = null;
        synchronized (lock) {
            listenerRef = (Listener) this.listener;
            if (listenerRef != null) {
                list = new ArrayList<PGRingLobbyTableEntry>(tables.values());
                // Totals are counted over this domain's current tables only.
                fillTemplateTotals(list);
                Collections.sort(list, new Comparator<PGRingLobbyTableEntry>() {
                    @Override
                    public int compare(PGRingLobbyTableEntry lhs, PGRingLobbyTableEntry rhs) {
                        return lhs.getTableId() - rhs.getTableId();
                    }
                });
            }
        }
        if (listenerRef != null) {
            // The listener is called outside the lock, with the reference and list taken while
            // holding it.
            listenerRef.ringLobbyWasUpdated(list);
        }
    }

    /**
     * Every table learns how many tables share its template and how many players sit at them.
     */
    static void fillTemplateTotals(List<? extends PGRingLobbyTableEntry> list) {
        Map<Integer, int[]> totals = new HashMap<Integer, int[]>();
        for (PGRingLobbyTableEntry entry : list) {
            int[] total = totals.get(entry.getTemplateId());
            if (total == null) {
                // Slot 0 counts tables and slot 1 sums seated players. For example, two tables of
                // template 7 with 3 and 4 players give {2, 7}, and both entries get
                // totalNoOfTables 2 and totalPlayerCount 7.
                total = new int[2];
                totals.put(entry.getTemplateId(), total);
            }
            total[0]++;
            total[1] += entry.getPlayerCount();
        }
        // The second pass runs after every table has been counted, so each entry gets its
        // template's final sums.
        for (PGRingLobbyTableEntry entry : list) {
            int[] total = totals.get(entry.getTemplateId());
            entry.totalNoOfTables = total[0];
            entry.totalPlayerCount = total[1];
        }
    }

    private static int toDomainId(PGRingLobbyTableEntry entry) {
        // REAL maps to the Real domain; every other money type maps to Play.
        return entry.getMoneyType() == com.zenrino.poker.vo.PokerGameMoneyType.REAL
                ? IPGPokerBackend.Domain.Real.getId() : IPGPokerBackend.Domain.Play.getId();
    }
}
