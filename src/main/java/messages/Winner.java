/*
 * A message naming a winner by a string id with a long amount, built with or without a message
 * number; its toString prints the fixed name, msgNumber, id and amount.
 */
package messages;

import common.Message;

public class Winner extends Message {
    private static final String MESSAGE_NAME = "Winner";
    private String winnerId;
    private long amount;

    public Winner() {
    }

    public Winner(int msgNumber, String winnerId, long amount) {
        super(msgNumber);
        this.winnerId = winnerId;
        this.amount = amount;
    }

    public Winner(String winnerId, long amount) {
        this.winnerId = winnerId;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String toString() {
        // Example: number 3, id p1 and amount 500 give |MN-Winner|mN-3|wI-p1|a-500, and a null id
        // prints null.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|wI-" + winnerId + "|a-" + amount;
    }
}
