/*
 * Asks to join the table given by tableId; a one-field Message with no constructor that takes a
 * message number.
 */
package messages;

import common.Message;

public class JoinTable extends Message {
    private static final String MESSAGE_NAME = "JoinTable";
    private int tableId;

    public JoinTable() {
    }

    /**
     * Message's no-argument constructor supplies msgNumber here.
     */
    public JoinTable(int tableId) {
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
