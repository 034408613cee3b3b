package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;

/**
 * A tournament table the player still sits at when the session is restored.
 */
public class RestoreMtctTableVo {
    public final PGMtctLobbyEntry lobbyData;
    public final int tableId;

    public RestoreMtctTableVo(PGMtctLobbyEntry lobbyData, int tableId) {
        this.lobbyData = lobbyData;
        this.tableId = tableId;
    }
}
