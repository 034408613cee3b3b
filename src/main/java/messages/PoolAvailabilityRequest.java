/*
 * Sends a list of long values, currentEntries, stored by reference and printed with the name and
 * msgNumber by toString.
 */
package messages;

import common.Message;
import java.util.List;

public class PoolAvailabilityRequest extends Message {
    private static final String MESSAGE_NAME = "PoolAvailabilityRequest";
    /**
     * The caller's list is kept as is, so later changes to it show here; nothing rejects an empty
     * or null list.
     */
    private List<Long> currentEntries;

    public PoolAvailabilityRequest() {
    }

    public PoolAvailabilityRequest(int msgNumber, List<Long> currentEntries) {
        super(msgNumber);
        this.currentEntries = currentEntries;
    }

    public PoolAvailabilityRequest(List<Long> currentEntries) {
        this.currentEntries = currentEntries;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<Long> getCurrentEntries() {
        return currentEntries;
    }

    public void setCurrentEntries(List<Long> currentEntries) {
        this.currentEntries = currentEntries;
    }

    /**
     * The list prints in its own order, for example [101, 205].
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|cE-" + currentEntries;
    }
}
