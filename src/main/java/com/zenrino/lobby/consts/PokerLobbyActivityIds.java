/*
 * Holds string identifiers for the lobby and table screens; each constant's value is exactly its
 * own field name.
 */
package com.zenrino.lobby.consts;

/**
 * Only static constants, so callers compare against these strings instead of repeating the
 * literals.
 */
public class PokerLobbyActivityIds {

    public static final String LobbyRingActivityId = "LobbyRingActivityId";
    public static final String LobbyDetailsActivityId = "LobbyDetailsActivityId";
    public static final String TableActivityId = "TableActivityId";
    public static final String LobbyMyRegistrationsActivityId = "LobbyMyRegistrationsActivityId";
    public static final String LobbyMtctActivityId = "LobbyMtctActivityId";
    public static final String LobbyMtctLiveActivityId = "LobbyMtctLiveActivityId";
    public static final String LobbySngActivityId = "LobbySngActivityId";
    public static final String LobbySngJpActivityId = "LobbySngJpActivityId";
    public static final String LobbyPoolActivityId = "LobbyPoolActivityId";
    public static final String LobbyHomeGamesMenuActivityId = "LobbyHomeGamesMenuActivityId";
    public static final String LobbyHomeGameActivityId = "LobbyHomeGameActivityId";

}
