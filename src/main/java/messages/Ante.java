/*
 * Carries a message named Ante with an accepted flag, a byte seat number and a long amount, plus
 * the message number from Message. It is built through one of three constructors or through the
 * setters, and toString renders all fields as one pipe-delimited line.
 */
package messages;

import common.Message;

public class Ante extends Message {
    private static final String MESSAGE_NAME = "Ante";
    private boolean accepted;
    private byte seatNo;
    private long amount;

    public Ante() {
    }

    public Ante(int msgNumber, boolean accepted, byte seatNo, long amount) {
        super(msgNumber);
        this.accepted = accepted;
        this.seatNo = seatNo;
        this.amount = amount;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public Ante(boolean accepted, byte seatNo, long amount) {
        this.accepted = accepted;
        this.seatNo = seatNo;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|a-" + accepted + "|sN-" + seatNo + "|a-" + amount;
    }
}
