/*
 * Carries one blind posting for a seat as a message: whether it was accepted, the seat, a numeric
 * blind type, the amount and two dead amounts. Instances come from either full constructor, or
 * from the no-argument one followed by setters, and toString renders every field as pipe-separated
 * key-value pairs for logging.
 */
package messages;

import common.Message;

public class Blind extends Message {
    private static final String MESSAGE_NAME = "Blind";
    private boolean accepted;
    /**
     * Seat numbers are held in a byte, so only -128 to 127 fit; an int seat must be cast by the
     * caller, and a cast such as (byte) 200 wraps to -56.
     */
    private byte seatNo;
    private int blindType;
    private long amount;
    private long deadAmt;
    private long deadAnteAmount;

    public Blind() {
    }

    /**
     * Passes msgNumber up to Message, whose inherited msgNumber field toString prints.
     */
    public Blind(int msgNumber, boolean accepted, byte seatNo, int blindType, long amount, long deadAmt, long deadAnteAmount) {
        super(msgNumber);
        this.accepted = accepted;
        this.seatNo = seatNo;
        this.blindType = blindType;
        this.amount = amount;
        this.deadAmt = deadAmt;
        this.deadAnteAmount = deadAnteAmount;
    }

    /**
     * Does not call super(int), so the message number is whatever Message's no-argument
     * constructor leaves.
     */
    public Blind(boolean accepted, byte seatNo, int blindType, long amount, long deadAmt, long deadAnteAmount) {
        this.accepted = accepted;
        this.seatNo = seatNo;
        this.blindType = blindType;
        this.amount = amount;
        this.deadAmt = deadAmt;
        this.deadAnteAmount = deadAnteAmount;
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

    public long getDeadAmt() {
        return deadAmt;
    }

    public void setDeadAmt(long deadAmt) {
        this.deadAmt = deadAmt;
    }

    public long getDeadAnteAmount() {
        return deadAnteAmount;
    }

    public void setDeadAnteAmount(long deadAnteAmount) {
        this.deadAnteAmount = deadAnteAmount;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|a-" + accepted + "|sN-" + seatNo + "|bT-" + blindType + "|a-" + amount + "|dA-" + deadAmt + "|dAA-" + deadAnteAmount;
    }
}
