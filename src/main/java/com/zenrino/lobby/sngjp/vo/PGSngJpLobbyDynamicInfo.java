package com.zenrino.lobby.sngjp.vo;

import com.zenrino.lobby.vo.MtctStatus;

/**
 * The changing part of a spins lobby entry.
 */
public class PGSngJpLobbyDynamicInfo {

    public MtctStatus mtctStatus = MtctStatus.REGISTERING;

    public int remainingPlayers;
}
