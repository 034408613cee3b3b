/*
 * Replies to a chip purchase with a numeric response code, a text message and a stack amount, and
 * unlike BuyInResponse has no seat field.
 */
package messages;

import common.Message;

public class BuyMoreChipsResponse extends Message {
    private static final String MESSAGE_NAME = "BuyMoreChipsResponse";
    private int responseCode;
    /**
     * Can be null; toString then writes null, following Java string concatenation.
     */
    private String message;
    private long stack;

    public BuyMoreChipsResponse() {
    }

    public BuyMoreChipsResponse(int msgNumber, int responseCode, String message, long stack) {
        super(msgNumber);
        this.responseCode = responseCode;
        this.message = message;
        this.stack = stack;
    }

    /**
     * Without a msgNumber parameter, the number is left to Message's no-argument constructor.
     */
    public BuyMoreChipsResponse(int responseCode, String message, long stack) {
        this.responseCode = responseCode;
        this.message = message;
        this.stack = stack;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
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

    public long getStack() {
        return stack;
    }

    public void setStack(long stack) {
        this.stack = stack;
    }

    /**
     * With msgNumber 4, code 0, message ok and stack 1000 this yields
     * |MN-BuyMoreChipsResponse|mN-4|rC-0|m-ok|s-1000.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rC-" + responseCode + "|m-" + message + "|s-" + stack;
    }
}
