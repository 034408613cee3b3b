/*
 * Asks for more chips of a single amount, carried as a Message with a getter, a setter and a
 * pipe-separated toString.
 */
package messages;

import common.Message;

public class BuyMoreChips extends Message {
    private static final String MESSAGE_NAME = "BuyMoreChips";
    private long amount;

    public BuyMoreChips() {
    }

    public BuyMoreChips(int msgNumber, long amount) {
        super(msgNumber);
        this.amount = amount;
    }

    /**
     * Skips super(int), so msgNumber keeps whatever Message's no-argument constructor sets.
     */
    public BuyMoreChips(long amount) {
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|a-" + amount;
    }
}
