/*
 * Holds only a long game id and a byte seat number for a show-cards offer, with mutable fields and
 * the pipe-format toString.
 */
package messages;

import common.Message;

public class ShowCardsOffer extends Message {
    private static final String MESSAGE_NAME = "ShowCardsOffer";
    private long gameId;
    private byte seatNo;

    public ShowCardsOffer() {
    }

    public ShowCardsOffer(int msgNumber, long gameId, byte seatNo) {
        super(msgNumber);
        this.gameId = gameId;
        this.seatNo = seatNo;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public ShowCardsOffer(long gameId, byte seatNo) {
        this.gameId = gameId;
        this.seatNo = seatNo;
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

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|sN-" + seatNo;
    }
}
