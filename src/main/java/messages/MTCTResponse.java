/*
 * Answers about the id mtctId with an int response code and a StringEx message, all stored as
 * given and returned unchanged, with toString printing them after the name and msgNumber.
 */
package messages;

import common.Message;
import common.StringEx;

public class MTCTResponse extends Message {
    private static final String MESSAGE_NAME = "MTCTResponse";
    private int mtctId;
    private int responseId;
    /**
     * Kept by reference; this class neither reads nor changes the StringEx it holds.
     */
    private StringEx message;

    public MTCTResponse() {
    }

    public MTCTResponse(int msgNumber, int mtctId, int responseId, StringEx message) {
        super(msgNumber);
        this.mtctId = mtctId;
        this.responseId = responseId;
        this.message = message;
    }

    public MTCTResponse(int mtctId, int responseId, StringEx message) {
        this.mtctId = mtctId;
        this.responseId = responseId;
        this.message = message;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    public int getResponseId() {
        return responseId;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }

    public StringEx getMessage() {
        return message;
    }

    public void setMessage(StringEx message) {
        this.message = message;
    }

    /**
     * The message part goes through string concatenation, which uses the StringEx object's own
     * toString, or gives the text null when no message is set.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId + "|rI-" + responseId + "|m-" + message;
    }
}
