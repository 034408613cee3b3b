/*
 * Carries one byte seat number as a Message with a getter, a setter and a pipe-separated toString.
 */
package messages;

import common.Message;

public class CurrentPlayer extends Message {
    private static final String MESSAGE_NAME = "CurrentPlayer";
    private byte seatNo;

    public CurrentPlayer() {
    }

    public CurrentPlayer(int msgNumber, byte seatNo) {
        super(msgNumber);
        this.seatNo = seatNo;
    }

    /**
     * Does not pass a message number up, so Message's no-argument constructor decides it.
     */
    public CurrentPlayer(byte seatNo) {
        this.seatNo = seatNo;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    /**
     * Seat 5 with msgNumber 9 prints |MN-CurrentPlayer|mN-9|sN-5.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo;
    }
}
