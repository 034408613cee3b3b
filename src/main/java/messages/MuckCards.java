/*
 * Identifies a single seat by its byte number, with a getter, a setter and a toString that prints
 * the name, msgNumber and seat.
 */
package messages;

import common.Message;

public class MuckCards extends Message {
    private static final String MESSAGE_NAME = "MuckCards";
    /**
     * A Java byte, so any value from -128 to 127 fits; nothing here limits it to a table's seat
     * count.
     */
    private byte seatNo;

    public MuckCards() {
    }

    public MuckCards(int msgNumber, byte seatNo) {
        super(msgNumber);
        this.seatNo = seatNo;
    }

    public MuckCards(byte seatNo) {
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

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo;
    }
}
