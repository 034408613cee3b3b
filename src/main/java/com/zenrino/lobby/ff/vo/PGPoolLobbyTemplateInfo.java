package com.zenrino.lobby.ff.vo;

import com.zenrino.poker.table.vo.BaseTableSpec;

/**
 * The fixed part of a fast-forward pool: its spec, name and buy-in limits. LobbyCache keeps these
 * by pool id.
 */
public class PGPoolLobbyTemplateInfo {

    public int poolId;

    public String poolName;

    public BaseTableSpec spec;

    public int minBuyInAmount;

    public int maxBuyInAmount;
}
