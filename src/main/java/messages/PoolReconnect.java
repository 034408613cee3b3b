/*
 * Carries a list of pool entry ids and nothing else beyond the Message base.
 */
package messages;

import common.Message;
import java.util.List;

public class PoolReconnect extends Message {
    private static final String MESSAGE_NAME = "PoolReconnect";
    /**
     * The constructors and the setter store the caller's list itself, and the getter returns it,
     * so edits on either side are shared; it stays null after the no-arg constructor.
     */
    private List<Long> entryIds;

    public PoolReconnect() {
    }

    public PoolReconnect(int msgNumber, List<Long> entryIds) {
        super(msgNumber);
        this.entryIds = entryIds;
    }

    public PoolReconnect(List<Long> entryIds) {
        this.entryIds = entryIds;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<Long> getEntryIds() {
        return entryIds;
    }

    public void setEntryIds(List<Long> entryIds) {
        this.entryIds = entryIds;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eI-" + entryIds;
    }
}
