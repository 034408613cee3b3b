package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * One of the player's tournament registrations, made from either a tournament (MTT/SNG) lobby
 * entry or a spins lobby entry.
 */
public class TournamentRegistrationVo {
    private final PGMtctLobbyEntry mtctEntry;
    private final PGSngJpLobbyEntry sngJpEntry;
    private final int instanceId;

    public TournamentRegistrationVo(PGMtctLobbyEntry mtctEntry) {
        this.mtctEntry = mtctEntry;
        this.sngJpEntry = null;
        this.instanceId = mtctEntry.getMtctId();
    }

    public TournamentRegistrationVo(PGSngJpLobbyEntry sngJpEntry, int instanceId) {
        this.mtctEntry = null;
        this.sngJpEntry = sngJpEntry;
        this.instanceId = instanceId;
    }

    public PGMtctLobbyEntry getMtctLobbyEntry() {
        return mtctEntry;
    }

    public boolean isSngJp() {
        return sngJpEntry != null;
    }

    /**
     * The tournament id, or the spins instance id.
     */
    public int getInstanceId() {
        return instanceId;
    }

    /**
     * The tournament id, or the spins instance id (same as getInstanceId).
     */
    public int getMtctId() {
        return instanceId;
    }

    public PokerGameMoneyType getMoneyType() {
        return mtctEntry != null ? mtctEntry.getMoneyType() : sngJpEntry.getMoneyType();
    }

    public String getEntryName() {
        String name = mtctEntry != null ? mtctEntry.getEntryName() : sngJpEntry.getName();
        return name != null ? name : "";
    }

    public MtctCategory getMtctCategory() {
        return mtctEntry != null ? mtctEntry.getMtctCategory() : MtctCategory.SNG_JP;
    }

    public MtctStatus getMtctStatus() {
        return mtctEntry != null ? mtctEntry.getMtctStatus() : sngJpEntry.getMtctStatus();
    }

    public int getParticipantCount() {
        return mtctEntry != null ? mtctEntry.getParticipantCount() : sngJpEntry.getMaxSeats() - sngJpEntry.getRemainingPlayers();
    }

    /**
     * Start time in ms; spins start when full, so they have none (0).
     */
    public long getTourneyStartTime() {
        return mtctEntry != null ? mtctEntry.getStartTime() : 0;
    }
}
