package com.zenrino.poker.common.proposals.state.vo;

/**
 * Extra data a table receives beside the game (shown in the table info menu): on Italian tables
 * the two authorization codes of the session, on tournament tables the in-the-money prizes.
 */
public class TableExtraInfoDataVo {

    public ItaliaVo italiaVo;
    public ItmVo itmVo;

    public TableExtraInfoDataVo() {
    }

    public TableExtraInfoDataVo(TableExtraInfoDataVo other) {
        if (other != null) {
            this.italiaVo = other.italiaVo;
            this.itmVo = other.itmVo;
        }
    }

    public static class ItaliaVo {
        public final String authCode1;
        public final String authCode2;

        public ItaliaVo(String authCode1, String authCode2) {
            this.authCode1 = authCode1;
            this.authCode2 = authCode2;
        }
    }

    /** The prize the player has reached and the next rank with its prize (cents). */
    public static class ItmVo {
        public final int prizeAmount;
        public final int nextPrizeRank;
        public final int nextPrizeAmount;

        public ItmVo(int prizeAmount, int nextPrizeRank, int nextPrizeAmount) {
            this.prizeAmount = prizeAmount;
            this.nextPrizeRank = nextPrizeRank;
            this.nextPrizeAmount = nextPrizeAmount;
        }
    }

    /** Keeps the new part of an update (ItaliaVo or ItmVo); other objects are ignored. */
    public void apply(Object update) {
        if (update instanceof ItaliaVo) {
            italiaVo = (ItaliaVo) update;
        } else if (update instanceof ItmVo) {
            itmVo = (ItmVo) update;
        }
    }
}
