/*
 * Carries one pool entry, identified only by its long entry id.
 */
package messages;

import common.Message;

public class PoolSitIn extends Message {
    private static final String MESSAGE_NAME = "PoolSitIn";
    private long entryId;

    /**
     * With this constructor entryId reads 0 until setEntryId is called.
     */
    public PoolSitIn() {
    }

    public PoolSitIn(int msgNumber, long entryId) {
        super(msgNumber);
        this.entryId = entryId;
    }

    public PoolSitIn(long entryId) {
        this.entryId = entryId;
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

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eI-" + entryId;
    }
}
