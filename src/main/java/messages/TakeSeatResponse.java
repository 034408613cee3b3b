/*
 * Answer to a seat request: the seat number, a response code with a plain-String message, and
 * three long amounts for the minimum buy-in, the maximum buy-in and the user's balance. Either
 * full constructor sets all six fields together, and each has its own setter; nothing here keeps
 * minBuyIn at or below maxBuyIn or relates either to userBalance. toString prints every field in
 * declaration order.
 */
package messages;

import common.Message;

public class TakeSeatResponse extends Message {
    private static final String MESSAGE_NAME = "TakeSeatResponse";
    private int seatNo;
    private int responseCode;
    /**
     * A plain String, whereas the SNGJP responses use StringEx for their text.
     */
    private String message;
    private long minBuyIn;
    private long maxBuyIn;
    /**
     * Carried alongside the bounds; this class does not combine or compare it with them.
     */
    private long userBalance;

    public TakeSeatResponse() {
    }

    public TakeSeatResponse(int msgNumber, int seatNo, int responseCode, String message, long minBuyIn, long maxBuyIn, long userBalance) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.responseCode = responseCode;
        this.message = message;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.userBalance = userBalance;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public TakeSeatResponse(int seatNo, int responseCode, String message, long minBuyIn, long maxBuyIn, long userBalance) {
        this.seatNo = seatNo;
        this.responseCode = responseCode;
        this.message = message;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.userBalance = userBalance;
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

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public void setMinBuyIn(long minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public void setMaxBuyIn(long maxBuyIn) {
        this.maxBuyIn = maxBuyIn;
    }

    public long getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(long userBalance) {
        this.userBalance = userBalance;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|rC-" + responseCode + "|m-" + message + "|mBI-" + minBuyIn + "|mBI-" + maxBuyIn + "|uB-" + userBalance;
    }
}
