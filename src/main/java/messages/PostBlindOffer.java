/*
 * Describes a blind offer: game id, seat number, blind type and a long amount. The fields are set
 * once through a constructor or one at a time through setters, and are read back unchanged.
 */
package messages;

import common.Message;

public class PostBlindOffer extends Message {
    private static final String MESSAGE_NAME = "PostBlindOffer";
    private long gameId;
    /**
     * Held as a byte, so seat values must fit in -128 to 127. Callers passing an int need an
     * explicit cast such as (byte) 4, and (byte) 200 would wrap to -56.
     */
    private byte seatNo;
    private int blindType;
    private long amount;

    public PostBlindOffer() {
    }

    public PostBlindOffer(int msgNumber, long gameId, byte seatNo, int blindType, long amount) {
        super(msgNumber);
        this.gameId = gameId;
        this.seatNo = seatNo;
        this.blindType = blindType;
        this.amount = amount;
    }

    public PostBlindOffer(long gameId, byte seatNo, int blindType, long amount) {
        this.gameId = gameId;
        this.seatNo = seatNo;
        this.blindType = blindType;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public int getBlindType() {
        return blindType;
    }

    public void setBlindType(int blindType) {
        this.blindType = blindType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * The byte seat prints as a decimal number; for example, seat 4 appears as |sN-4.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|sN-" + seatNo + "|bT-" + blindType + "|a-" + amount;
    }
}
