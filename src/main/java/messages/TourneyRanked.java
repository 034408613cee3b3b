/*
 * Reports a finishing rank in the tournament identified by mtctId, with a long win amount and a
 * free-text String message. Fields are independent and mutable, and nothing here ties rank to
 * winAmount, so a rank with zero winnings can be represented.
 */
package messages;

import common.Message;

public class TourneyRanked extends Message {
    private static final String MESSAGE_NAME = "TourneyRanked";
    private int mtctId;
    /**
     * An int with no range check; the no-argument constructor leaves it at zero.
     */
    private int rank;
    private long winAmount;
    /**
     * Plain String, printed as is, or as "null" when unset.
     */
    private String message;

    public TourneyRanked() {
    }

    public TourneyRanked(int msgNumber, int mtctId, int rank, long winAmount, String message) {
        super(msgNumber);
        this.mtctId = mtctId;
        this.rank = rank;
        this.winAmount = winAmount;
        this.message = message;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public TourneyRanked(int mtctId, int rank, long winAmount, String message) {
        this.mtctId = mtctId;
        this.rank = rank;
        this.winAmount = winAmount;
        this.message = message;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId + "|r-" + rank + "|wA-" + winAmount + "|m-" + message;
    }
}
