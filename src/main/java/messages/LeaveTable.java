/*
 * Asks to leave the table given by tableId, mirroring JoinTable with the same single field and no
 * message-number constructor.
 */
package messages;

import common.Message;

public class LeaveTable extends Message {
    private static final String MESSAGE_NAME = "LeaveTable";
    private int tableId;

    public LeaveTable() {
    }

    /**
     * Message's no-argument constructor supplies msgNumber.
     */
    public LeaveTable(int tableId) {
        this.tableId = tableId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tI-" + tableId;
    }
}
