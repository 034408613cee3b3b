/*
 * Keeps the club cash tables of the chosen club ids for one domain, caches every club table it
 * sees in LobbyCache, and hands the listener the tables of clubs whose membership allows them.
 * startUpdate stores the club ids and the listener, reseeds from cached tables of the matching
 * money type with a full update, and subscribes. Ring updates of this domain pass through
 * onResponseLobbyRingUpdate, which keeps only club tables, into updateTables. The membership
 * filter runs at delivery against the club map copied at construction, so clubs added to the
 * caller's map later are not seen.
 */
package com.zenrino.lobby.home_games.model;

import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerGameMoneyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.LobbyRingTable;
import messages.ResponseLobbyRingUpdate;

/**
 * Keeps the club cash tables of the user's clubs for one domain. Tables of clubs the user is not
 * (or no longer) an approved member of are left out.
 */
public class PGPokerHomeGamesLobbyImpl extends PGBaseLobbyImpl {

    public interface Listener extends BaseLobbyListener {
        void homeGameLobbyWasUpdated(List<PGHomeGameLobbyTableEntry> lobbyEntries);
    }

    private final Map<Integer, PGHomeGameLobbyTableEntry> tables = new LinkedHashMap<Integer, PGHomeGameLobbyTableEntry>();
    /**
     * Copy of the constructor's map, keyed by club id; it is read only for the membership check in
     * deliverUiUpdate.
     */
    private final Map<Integer, UserClubs> clubs;
    /**
     * Club ids chosen in startUpdate; a table goes into tables only when its club id is in this
     * set.
     */
    private final Set<Integer> clubIds = new HashSet<Integer>();

    public PGPokerHomeGamesLobbyImpl(IPGPokerBackend.Domain domain, HashMap<Integer, UserClubs> clubs) {
        super(domain, 0);
        this.clubs = clubs == null ? new HashMap<Integer, UserClubs>() : new HashMap<Integer, UserClubs>(clubs);
    }

    public void startUpdate(List<Integer> clubIds, Listener listener) {
        synchronized (lock) {
            this.listener = listener;
            this.clubIds.clear();
            if (clubIds != null) {
                this.clubIds.addAll(clubIds);
            }
        }
        List<PGHomeGameLobbyTableEntry> cached = new ArrayList<PGHomeGameLobbyTableEntry>();
        // A Real peer domain maps to REAL and any other domain to PLAY; the spec check below
        // guards getMoneyType against a missing spec.
        PokerGameMoneyType moneyType = getPeerDomain() == IPGPokerBackend.Domain.Real ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
        for (PGHomeGameLobbyTableEntry entry : LobbyCache.getHomeGameTableEntryCacheMap().values()) {
            if (entry.getSpec() != null && entry.getMoneyType() == moneyType) {
                cached.add(entry);
            }
        }
        // Unlike the pool lobby, the full update runs even with nothing cached, so tables left
        // over from an earlier start are cleared.
        updateTables(true, cached, null);
        subscribeForUpdate();
    }

    public void stopUpdate() {
        synchronized (lock) {
            this.listener = null;
        }
        sendLobbyUpdateRequest(LOBBY_TYPE_CLUB, getClubIds(), false);
    }

    public List<Integer> getClubIds() {
        synchronized (lock) {
            return new ArrayList<Integer>(clubIds);
        }
    }

    @Override
    protected void subscribeForUpdate() {
        sendLobbyUpdateRequest(LOBBY_TYPE_CLUB, getClubIds(), true);
    }

    /**
     * Only club tables (club id set) are kept.
     */
    @MessageHandlerTag
    private void onResponseLobbyRingUpdate(ResponseLobbyRingUpdate response) {
        if (!isOwnDomain(response.getDomain())) {
            return;
        }
        List<PGHomeGameLobbyTableEntry> changed = new ArrayList<PGHomeGameLobbyTableEntry>();
        if (response.getEntries() != null) {
            for (LobbyRingTable table : response.getEntries()) {
                // Club id 0 marks a plain cash table, and those are skipped.
                if (table.getClubId() != 0) {
                    changed.add(LobbyConverterUtils.toHomeGameEntry(table, moneyType()));
                }
            }
            // A full list without club tables is the cash lobby's answer.
            if (changed.isEmpty() && !response.getEntries().isEmpty()) {
                // Returning here also ignores this response's full-update flag and deleted ids. A
                // null entry list skips this check, and an empty list falls through, so both still
                // run updateTables with no changes.
                return;
            }
        }
        updateTables(response.getIsFullUpdate(), changed, response.getDeletedIds());
    }

    protected void updateTables(boolean isFullUpdate, Collection<PGHomeGameLobbyTableEntry> changed, Collection<Integer> deletedIds) {
        synchronized (lock) {
            if (isFullUpdate) {
                // A full update clears from LobbyCache only the table ids this lobby held; tables
                // of clubs outside clubIds were cached but never held, so they stay in the cache.
                for (Integer id : tables.keySet()) {
                    LobbyCache.getHomeGameTableEntryCacheMap().remove(id);
                }
                tables.clear();
            }
            if (changed != null) {
                for (PGHomeGameLobbyTableEntry entry : changed) {
                    // Every club table is cached, including tables of clubs not in clubIds; the
                    // cast throws ClassCastException if getTemplate returns a different template
                    // type.
                    LobbyCache.getHomeGameTableEntryCacheMap().put(entry.getTableId(), entry);
                    LobbyCache.getCachedHomeGameTableTemplatesMap().put(entry.getTemplateId(),
                            (com.zenrino.lobby.home_games.vo.PGHomeGamesTableTemplate) entry.getTemplate());
                    // For example, with clubIds {5}, a table of club 9 is cached but not held
                    // here.
                    if (clubIds.contains(entry.getClubId())) {
                        tables.put(entry.getTableId(), entry);
                    }
                }
            }
            // Deletions run after the changes, so an id both changed and deleted in one response
            // ends up removed from the lobby and the cache.
            if (deletedIds != null) {
                for (Integer id : deletedIds) {
                    tables.remove(id);
                    LobbyCache.getHomeGameTableEntryCacheMap().remove(id);
                }
            }
        }
        prepareUiUpdate();
    }

    @Override
    protected void deliverUiUpdate() {
        Listener listenerRef;
        List<PGHomeGameLobbyTableEntry> list = null;
        synchronized (lock) {
            listenerRef = (Listener) this.listener;
            if (listenerRef != null) {
                list = new ArrayList<PGHomeGameLobbyTableEntry>();
                for (PGHomeGameLobbyTableEntry entry : tables.values()) {
                    UserClubs club = clubs.get(entry.getClubId());
                    // A club missing from the map passes; a known club passes only with status
                    // MEMBERSHIP_APPROVED. For example, club 5 with status 1 shows, and with
                    // status 0 it is hidden.
                    if (club == null || club.getMembershipStatus() == UserClubs.MEMBERSHIP_APPROVED) {
                        list.add(entry);
                    }
                }
            }
        }
        if (listenerRef != null) {
            listenerRef.homeGameLobbyWasUpdated(list);
        }
    }
}
