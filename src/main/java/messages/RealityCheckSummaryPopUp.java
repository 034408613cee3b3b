/*
 * Carries a long net win amount, an int session duration and a currency code string. The fields
 * are read back unchanged. No unit is attached to sessionDuration, and currencyCode is not
 * validated.
 */
package messages;

import common.Message;

public class RealityCheckSummaryPopUp extends Message {
    private static final String MESSAGE_NAME = "RealityCheckSummaryPopUp";
    /**
     * A signed long, so a net loss can be held as a negative number. toString prints it as it is;
     * for example, -250 gives nWA--250.
     */
    private long netWinAmount;
    private int sessionDuration;
    /**
     * Null after the no-arg constructor until it is set, in which case toString prints cC-null.
     */
    private String currencyCode;

    public RealityCheckSummaryPopUp() {
    }

    public RealityCheckSummaryPopUp(int msgNumber, long netWinAmount, int sessionDuration, String currencyCode) {
        super(msgNumber);
        this.netWinAmount = netWinAmount;
        this.sessionDuration = sessionDuration;
        this.currencyCode = currencyCode;
    }

    public RealityCheckSummaryPopUp(long netWinAmount, int sessionDuration, String currencyCode) {
        this.netWinAmount = netWinAmount;
        this.sessionDuration = sessionDuration;
        this.currencyCode = currencyCode;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getNetWinAmount() {
        return netWinAmount;
    }

    public void setNetWinAmount(long netWinAmount) {
        this.netWinAmount = netWinAmount;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(int sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|nWA-" + netWinAmount + "|sD-" + sessionDuration + "|cC-" + currencyCode;
    }
}
