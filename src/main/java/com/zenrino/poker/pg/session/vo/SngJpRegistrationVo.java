package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;

/**
 * A spins registration: the lobby entry it was made from, the instance the server put the player
 * in and the registration (table) id to join, or -1 while there is none.
 */
public class SngJpRegistrationVo {
    private final PGSngJpLobbyEntry lobbyData;
    private final int sngJpInstanceId;
    private final int sngJpTable;

    public SngJpRegistrationVo(PGSngJpLobbyEntry lobbyData, int sngJpInstanceId, int sngJpTable) {
        this.lobbyData = lobbyData;
        this.sngJpInstanceId = sngJpInstanceId;
        this.sngJpTable = sngJpTable;
    }

    public PGSngJpLobbyEntry getLobbyData() {
        return lobbyData;
    }

    public int getSngJpInstanceId() {
        return sngJpInstanceId;
    }

    public int getSngJpTable() {
        return sngJpTable;
    }
}
