/*
 * Requests joining a pool with a buy-in amount, a number of entries and a rebuy-to-max flag,
 * carried as plain fields on a Message. No field is validated, so a zero or negative noOfEntries
 * or buyInAmount is stored as given.
 */
package messages;

import common.Message;

public class JoinPoolRequest extends Message {
    private static final String MESSAGE_NAME = "JoinPoolRequest";
    private long buyInAmount;
    private int noOfEntries;
    private boolean rebuyToMax;

    public JoinPoolRequest() {
    }

    public JoinPoolRequest(int msgNumber, long buyInAmount, int noOfEntries, boolean rebuyToMax) {
        super(msgNumber);
        this.buyInAmount = buyInAmount;
        this.noOfEntries = noOfEntries;
        this.rebuyToMax = rebuyToMax;
    }

    /**
     * Skips super(int), leaving the message number to Message's no-argument constructor.
     */
    public JoinPoolRequest(long buyInAmount, int noOfEntries, boolean rebuyToMax) {
        this.buyInAmount = buyInAmount;
        this.noOfEntries = noOfEntries;
        this.rebuyToMax = rebuyToMax;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getBuyInAmount() {
        return buyInAmount;
    }

    public void setBuyInAmount(long buyInAmount) {
        this.buyInAmount = buyInAmount;
    }

    public int getNoOfEntries() {
        return noOfEntries;
    }

    public void setNoOfEntries(int noOfEntries) {
        this.noOfEntries = noOfEntries;
    }

    public boolean getRebuyToMax() {
        return rebuyToMax;
    }

    public void setRebuyToMax(boolean rebuyToMax) {
        this.rebuyToMax = rebuyToMax;
    }

    /**
     * For msgNumber 1, buy-in 1000, 2 entries and rebuy false this gives
     * |MN-JoinPoolRequest|mN-1|bIA-1000|nOE-2|rTM-false.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|bIA-" + buyInAmount + "|nOE-" + noOfEntries + "|rTM-" + rebuyToMax;
    }
}
