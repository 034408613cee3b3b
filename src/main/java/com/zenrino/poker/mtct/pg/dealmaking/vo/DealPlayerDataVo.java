package com.zenrino.poker.mtct.pg.dealmaking.vo;

/**
 * One player's part of a deal: seat, name and the payout the deal offers him. The rotated seat
 * number is where the table view shows that seat.
 */
public class DealPlayerDataVo {
    private final int seatNo;
    private String playerName;
    private long chips;
    private long dealAmount;
    private boolean accepted;
    private int rotatedSeatNumber = -1;

    public DealPlayerDataVo(int seatNo, long chips, long dealAmount) {
        this.seatNo = seatNo;
        this.chips = chips;
        this.dealAmount = dealAmount;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public long getChips() {
        return chips;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setRotatedSeatNumber(int rotatedSeatNumber) {
        this.rotatedSeatNumber = rotatedSeatNumber;
    }
}
