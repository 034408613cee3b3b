/*
 * Message with no payload of its own: only its name and the inherited message number tell it
 * apart, and toString prints just those two.
 */
package messages;

import common.Message;

public class RequestPlayerNoteId extends Message {
    private static final String MESSAGE_NAME = "RequestPlayerNoteId";

    public RequestPlayerNoteId() {
    }

    public RequestPlayerNoteId(int msgNumber) {
        super(msgNumber);
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    /**
     * For msgNumber 5 the result is "|MN-RequestPlayerNoteId|mN-5".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("RequestPlayerNoteId");
        strBuff.append("|mN-").append(msgNumber);
        return strBuff.toString();
    }
}
