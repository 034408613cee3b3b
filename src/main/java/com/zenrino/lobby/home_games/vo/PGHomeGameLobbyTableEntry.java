package com.zenrino.lobby.home_games.vo;

import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;

/**
 * A club cash table: a ring table entry that knows its club.
 */
public class PGHomeGameLobbyTableEntry extends PGRingLobbyTableEntry {

    private final PGHomeGamesTableTemplate homeGameTemplate;

    public PGHomeGameLobbyTableEntry(PGHomeGamesTableTemplate template) {
        super(template);
        this.homeGameTemplate = template;
    }

    public int getClubId() {
        return homeGameTemplate.clubId;
    }

    public String getClubName() {
        return homeGameTemplate.clubName;
    }
}
