package com.zenrino.lobby.ring.vo;

import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.ClubGames;

/**
 * What a ring table shares with every table of its template: the table spec and buy-in limits.
 * LobbyCache keeps these by template id.
 */
public class PGRingLobbyTableTemplate {

    public int templateId;

    public BaseTableSpec spec;

    public long minBuyIn;

    public long maxBuyIn;

    public boolean isRealNameDisplay;

    /**
     * 1 for fast-forward (pool) speed rows shown in the cash lobby.
     */
    public int gameSpeed;

    public int poolId;

    public ClubGames clubGame = ClubGames.CLUB_GAMES_NONE;
}
