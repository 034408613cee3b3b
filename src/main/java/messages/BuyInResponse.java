/*
 * Answers a buy-in for a seat with a numeric response code, a text message and a stack amount, all
 * held as plain fields with getters and setters. Either full constructor fills every field; the
 * one without msgNumber leaves the message number to Message's no-argument constructor.
 */
package messages;

import common.Message;

public class BuyInResponse extends Message {
    private static final String MESSAGE_NAME = "BuyInResponse";
    private int seatNo;
    private int responseCode;
    /**
     * May be null; toString then prints the text null in its place, as Java string concatenation
     * does.
     */
    private String message;
    private long stack;

    public BuyInResponse() {
    }

    public BuyInResponse(int msgNumber, int seatNo, int responseCode, String message, long stack) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.responseCode = responseCode;
        this.message = message;
        this.stack = stack;
    }

    public BuyInResponse(int seatNo, int responseCode, String message, long stack) {
        this.seatNo = seatNo;
        this.responseCode = responseCode;
        this.message = message;
        this.stack = stack;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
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
     * Fields appear in declaration order, after the message name and the msgNumber inherited from
     * Message.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|rC-" + responseCode + "|m-" + message + "|s-" + stack;
    }
}
