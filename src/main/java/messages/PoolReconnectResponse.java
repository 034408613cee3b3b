/*
 * Returns a list of PoolEntryInfo snapshots, stored and handed back by reference without copying.
 */
package messages;

import common.Message;
import java.util.List;

public class PoolReconnectResponse extends Message {
    private static final String MESSAGE_NAME = "PoolReconnectResponse";
    private List<PoolEntryInfo> entries;

    public PoolReconnectResponse() {
    }

    public PoolReconnectResponse(int msgNumber, List<PoolEntryInfo> entries) {
        super(msgNumber);
        this.entries = entries;
    }

    public PoolReconnectResponse(List<PoolEntryInfo> entries) {
        this.entries = entries;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<PoolEntryInfo> getEntries() {
        return entries;
    }

    public void setEntries(List<PoolEntryInfo> entries) {
        this.entries = entries;
    }

    /**
     * Uses the list's own toString, so each PoolEntryInfo prints its full pipe-delimited line;
     * with standard lists they appear inside square brackets, and a null list prints as null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|e-" + entries;
    }
}
