/*
 * Answers with an int response code, a long balance and a text message. This class attaches no
 * meaning to any code value and does not tie the balance to the code.
 */
package messages;

import common.Message;

public class RefillPlayMoneyResponse extends Message {
    private static final String MESSAGE_NAME = "RefillPlayMoneyResponse";
    private int responseCode;
    private long balance;
    /**
     * May be null. toString joins it by string concatenation, so a null shows as m-null rather
     * than throwing.
     */
    private String message;

    public RefillPlayMoneyResponse() {
    }

    public RefillPlayMoneyResponse(int msgNumber, int responseCode, long balance, String message) {
        super(msgNumber);
        this.responseCode = responseCode;
        this.balance = balance;
        this.message = message;
    }

    public RefillPlayMoneyResponse(int responseCode, long balance, String message) {
        this.responseCode = responseCode;
        this.balance = balance;
        this.message = message;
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

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * For example, code 0, balance 10000 and message "ok" give a line ending in
     * |rC-0|b-10000|m-ok.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rC-" + responseCode + "|b-" + balance + "|m-" + message;
    }
}
