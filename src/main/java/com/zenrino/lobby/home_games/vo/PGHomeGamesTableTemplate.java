package com.zenrino.lobby.home_games.vo;

import com.zenrino.lobby.ring.vo.PGRingLobbyTableTemplate;

/**
 * A club table template: a ring template that belongs to one club.
 */
public class PGHomeGamesTableTemplate extends PGRingLobbyTableTemplate {

    public int clubId;

    public String clubName;
}
