package com.zenrino.poker.mtct.pg.dealmaking.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * A deal proposed at a tournament final table: the players and their payouts, who the own player
 * is in it (chip leader or not) and how far the deal has got. Views observe it; every
 * notifyObservers() reaches them.
 */
public class DealMakingDetailsVo extends Observable {

    /**
     * Role of the own player in the deal.
     */
    public static final class PlayerType {
        public static final byte PLAYER_OTHER = 0;
        public static final byte PLAYER_CHIP_LEADER = 1;

        private PlayerType() {
        }
    }

    public enum DialogType {
        dealMakingProposed, dealMakingConfirmed, dealMakingPayoutVeteod
    }

    private final int mtctId;
    private List<DealPlayerDataVo> playerDataVo = new ArrayList<DealPlayerDataVo>();
    private byte playerType = PlayerType.PLAYER_OTHER;
    private int chipLeaderSeatNo = -1;
    private boolean dealMakingConfirmedData;
    private boolean dealMakingRejected;
    private boolean hasResponded;
    private DialogType dialogType = DialogType.dealMakingProposed;
    private long expiresAt;

    public DealMakingDetailsVo(int mtctId, List<DealPlayerDataVo> players, byte playerType, int chipLeaderSeatNo, long expiresAt) {
        this.mtctId = mtctId;
        if (players != null) {
            this.playerDataVo = players;
        }
        this.playerType = playerType;
        this.chipLeaderSeatNo = chipLeaderSeatNo;
        this.expiresAt = expiresAt;
    }

    public int getMtctId() {
        return mtctId;
    }

    public List<DealPlayerDataVo> getPlayerDataVo() {
        return playerDataVo;
    }

    public void setPlayerDataVo(List<DealPlayerDataVo> playerDataVo) {
        this.playerDataVo = playerDataVo != null ? playerDataVo : new ArrayList<DealPlayerDataVo>();
    }

    public byte getPlayerType() {
        return playerType;
    }

    public int getChipLeaderSeatNo() {
        return chipLeaderSeatNo;
    }

    public boolean isDealMakingConfirmedData() {
        return dealMakingConfirmedData;
    }

    public void setDealMakingRejected(boolean rejected) {
        this.dealMakingRejected = rejected;
    }

    public boolean hasResponded() {
        return hasResponded;
    }

    public void setHasResponded(boolean hasResponded) {
        this.hasResponded = hasResponded;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        if (dialogType == DialogType.dealMakingConfirmed) {
            this.dealMakingConfirmedData = true;
        }
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /**
     * Marks the data as changed, so every call reaches the observers.
     */
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
