/*
 * Asks to leave a pool entry named by a long entryId, the same id type that JoinPoolResponse lists
 * in entryIds.
 */
package messages;

import common.Message;

public class LeavePool extends Message {
    private static final String MESSAGE_NAME = "LeavePool";
    private long entryId;

    public LeavePool() {
    }

    public LeavePool(int msgNumber, long entryId) {
        super(msgNumber);
        this.entryId = entryId;
    }

    /**
     * msgNumber is left to Message's no-argument constructor.
     */
    public LeavePool(long entryId) {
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
        // Entry 42 with msgNumber 5 prints |MN-LeavePool|mN-5|eI-42.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eI-" + entryId;
    }
}
