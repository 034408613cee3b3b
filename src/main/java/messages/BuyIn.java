/*
 * Requests a buy-in of a given amount for a seat with an auto-rebuy flag, as a Message whose
 * toString writes each field as a pipe-separated key-value pair.
 */
package messages;

import common.Message;

public class BuyIn extends Message {
    private static final String MESSAGE_NAME = "BuyIn";
    /**
     * Unlike the byte seat numbers of Blind, this seat number is an int.
     */
    private int seatNo;
    private long amount;
    private boolean autoRebuy;

    public BuyIn() {
    }

    public BuyIn(int msgNumber, int seatNo, long amount, boolean autoRebuy) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.amount = amount;
        this.autoRebuy = autoRebuy;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor, since super(int) is not called.
     */
    public BuyIn(int seatNo, long amount, boolean autoRebuy) {
        this.seatNo = seatNo;
        this.amount = amount;
        this.autoRebuy = autoRebuy;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public boolean getAutoRebuy() {
        return autoRebuy;
    }

    public void setAutoRebuy(boolean autoRebuy) {
        this.autoRebuy = autoRebuy;
    }

    /**
     * With msgNumber 7, seat 3, amount 500 and autoRebuy true this yields
     * |MN-BuyIn|mN-7|sN-3|a-500|aR-true.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|a-" + amount + "|aR-" + autoRebuy;
    }
}
