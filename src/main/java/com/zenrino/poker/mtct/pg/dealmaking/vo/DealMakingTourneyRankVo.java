package com.zenrino.poker.mtct.pg.dealmaking.vo;

/**
 * Result of a deal for the own player: the rank it gives and the amount won.
 */
public class DealMakingTourneyRankVo {
    private final int mtctId;
    private final int rank;
    private final long winAmount;
    private final String message;

    public DealMakingTourneyRankVo(int mtctId, int rank, long winAmount, String message) {
        this.mtctId = mtctId;
        this.rank = rank;
        this.winAmount = winAmount;
        this.message = message;
    }

    public int getMtctId() {
        return mtctId;
    }

    public int getRank() {
        return rank;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public String getMessage() {
        return message;
    }
}
