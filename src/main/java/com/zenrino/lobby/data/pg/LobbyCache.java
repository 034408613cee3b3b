/*
 * Keeps process-wide static caches of lobby entries and templates, one ConcurrentHashMap per game
 * kind, keyed by Integer id. The getters hand out the live maps, so callers fill and clear the
 * caches directly and every change is shared. getValueFromTournyCache searches the four tournament
 * maps in turn, and printCacheSize logs their sizes for debugging.
 */
package com.zenrino.lobby.data.pg;

import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.ff.vo.PGPoolLobbyTemplateInfo;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.home_games.vo.PGHomeGamesTableTemplate;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableTemplate;
import com.zenrino.utils.LoggerD;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LobbyCache {

    private static LoggerD.Log log = LoggerD.getLogger(LobbyCache.class.getName());

    /**
     * Four maps share the PGMtctLobbyEntry type, and their order matters only to
     * getValueFromTournyCache.
     */
    private static Map<Integer, PGMtctLobbyEntry> sngCachedEntryMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGMtctLobbyEntry> mttCachedEntryMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGMtctLobbyEntry> liveMttCachedEntryMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGMtctLobbyEntry> linkedTournamentCacheMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGRingLobbyTableEntry> cashGameTableEntryCacheMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGRingLobbyTableTemplate> cachedTableTemplatesMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGPoolLobbyEntry> ffTableEntryCacheMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGPoolLobbyTemplateInfo> ffCachedTableTemplatesMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGHomeGameLobbyTableEntry> homeGamesTableEntryCacheMap = new ConcurrentHashMap<>();
    private static Map<Integer, PGHomeGamesTableTemplate> cachedHomeGameTableTemplatesMap = new ConcurrentHashMap<>();

    /**
     * Returns the map itself rather than a copy, so writes through it change the shared cache.
     */
    public static Map<Integer, PGMtctLobbyEntry> getSngCachedEntryMap() {
        return sngCachedEntryMap;
    }

    public static Map<Integer, PGMtctLobbyEntry> getMttCachedEntryMap() {
        return mttCachedEntryMap;
    }

    public static Map<Integer, PGMtctLobbyEntry> getLiveMttCachedEntryMap() {
        return liveMttCachedEntryMap;
    }

    public static Map<Integer, PGMtctLobbyEntry> getLinkedTournamentCacheMap() {
        return linkedTournamentCacheMap;
    }

    public static Map<Integer, PGRingLobbyTableEntry> getCashGameTableEntryCacheMap() {
        return cashGameTableEntryCacheMap;
    }

    public static Map<Integer, PGRingLobbyTableTemplate> getCachedTableTemplatesMap() {
        return cachedTableTemplatesMap;
    }

    public static Map<Integer, PGPoolLobbyEntry> getFfTableEntryCacheMap() {
        return ffTableEntryCacheMap;
    }

    public static Map<Integer, PGPoolLobbyTemplateInfo> getFfCachedTableTemplatesMap() {
        return ffCachedTableTemplatesMap;
    }

    public static Map<Integer, PGHomeGameLobbyTableEntry> getHomeGameTableEntryCacheMap() {
        return homeGamesTableEntryCacheMap;
    }

    public static Map<Integer, PGHomeGamesTableTemplate> getCachedHomeGameTableTemplatesMap() {
        return cachedHomeGameTableTemplatesMap;
    }

    /**
     * The int id is autoboxed to an Integer key. Maps are checked in the order sng, mtt, live,
     * linked, and the first one holding the id wins, so an id stored in several maps resolves to
     * the earliest. It returns null when no map has the id.
     */
    public static PGMtctLobbyEntry getValueFromTournyCache(int tournyId) {
        // If another thread removes the key between containsKey and get, this branch returns null
        // without trying the later maps.
        if (sngCachedEntryMap.containsKey(tournyId)) {
            return sngCachedEntryMap.get(tournyId);
        } else if (mttCachedEntryMap.containsKey(tournyId)) {
            return mttCachedEntryMap.get(tournyId);
        } else if (liveMttCachedEntryMap.containsKey(tournyId)) {
            return liveMttCachedEntryMap.get(tournyId);
        } else if (linkedTournamentCacheMap.containsKey(tournyId)) {
            return linkedTournamentCacheMap.get(tournyId);
        }
        return null;
    }

    /**
     * place is put at the start of the message so a log line shows which caller printed it; only
     * the four tournament maps are counted.
     */
    public static void printCacheSize(String place) {
        // The sizes are read and formatted only when debug logging is enabled.
        if (LoggerD.isLoggableD()) {
            String msg = String.format("CacheSize SNG = %s, MTT = %s, MTTLive = %s, Linked = %s",
                    sngCachedEntryMap.size(), mttCachedEntryMap.size(), liveMttCachedEntryMap.size(),
                    linkedTournamentCacheMap.size());
            log.d(place + " " + msg);
        }
    }

}
