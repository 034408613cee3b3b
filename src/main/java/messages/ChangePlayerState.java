/*
 * Sets a numeric state code for the player at one seat, in a Message with getters, setters and a
 * pipe-separated toString.
 */
package messages;

import common.Message;

public class ChangePlayerState extends Message {
    private static final String MESSAGE_NAME = "ChangePlayerState";
    /**
     * Byte-sized, so seat numbers above 127 cannot be represented.
     */
    private byte seatNo;
    private int state;

    public ChangePlayerState() {
    }

    public ChangePlayerState(int msgNumber, byte seatNo, int state) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.state = state;
    }

    /**
     * Skips super(int); msgNumber comes from Message's no-argument constructor.
     */
    public ChangePlayerState(byte seatNo, int state) {
        this.seatNo = seatNo;
        this.state = state;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|s-" + state;
    }
}
