/*
 * Carries a rebuy for a pool entry: only the entry id and a long amount on top of the Message
 * base.
 */
package messages;

import common.Message;

public class PoolRebuy extends Message {
    private static final String MESSAGE_NAME = "PoolRebuy";
    private long entryId;
    private long amount;

    public PoolRebuy() {
    }

    public PoolRebuy(int msgNumber, long entryId, long amount) {
        super(msgNumber);
        this.entryId = entryId;
        this.amount = amount;
    }

    public PoolRebuy(long entryId, long amount) {
        this.entryId = entryId;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * For entryId 5 and amount 100 the result ends in |eI-5|a-100. No sign or range check is done,
     * so a negative amount prints as it is.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eI-" + entryId + "|a-" + amount;
    }
}
