/*
 * Names a table to close by tableId together with a text message, as a plain Message with getters,
 * setters and a pipe-separated toString.
 */
package messages;

import common.Message;

public class CloseTable extends Message {
    private static final String MESSAGE_NAME = "CloseTable";
    private int tableId;
    /**
     * Nullable; toString writes null in its place.
     */
    private String message;

    public CloseTable() {
    }

    public CloseTable(int msgNumber, int tableId, String message) {
        super(msgNumber);
        this.tableId = tableId;
        this.message = message;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor, since no message number is passed.
     */
    public CloseTable(int tableId, String message) {
        this.tableId = tableId;
        this.message = message;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tI-" + tableId + "|m-" + message;
    }
}
