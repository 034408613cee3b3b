/*
 * Answers a join for a table with a numeric response code and a text message, held as mutable
 * fields on a Message.
 */
package messages;

import common.Message;

public class JoinTableResponse extends Message {
    private static final String MESSAGE_NAME = "JoinTableResponse";
    private int tableId;
    private int responseCode;
    /**
     * May be null, which toString prints as null.
     */
    private String message;

    public JoinTableResponse() {
    }

    public JoinTableResponse(int msgNumber, int tableId, int responseCode, String message) {
        super(msgNumber);
        this.tableId = tableId;
        this.responseCode = responseCode;
        this.message = message;
    }

    /**
     * Omits the message number, leaving it to Message's no-argument constructor.
     */
    public JoinTableResponse(int tableId, int responseCode, String message) {
        this.tableId = tableId;
        this.responseCode = responseCode;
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

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Table 8, code 2, message full and msgNumber 6 yield
     * |MN-JoinTableResponse|mN-6|tI-8|rC-2|m-full.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tI-" + tableId + "|rC-" + responseCode + "|m-" + message;
    }
}
