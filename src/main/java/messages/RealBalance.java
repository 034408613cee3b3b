/*
 * Carries two long balances, accountBalance and payPalBalance, with no unit or currency stored
 * alongside them.
 */
package messages;

import common.Message;

public class RealBalance extends Message {
    private static final String MESSAGE_NAME = "RealBalance";
    private long accountBalance;
    private long payPalBalance;

    public RealBalance() {
    }

    /**
     * A call with two arguments always picks the form without msgNumber, even when the first
     * argument is an int, because this form needs three arguments.
     */
    public RealBalance(int msgNumber, long accountBalance, long payPalBalance) {
        super(msgNumber);
        this.accountBalance = accountBalance;
        this.payPalBalance = payPalBalance;
    }

    public RealBalance(long accountBalance, long payPalBalance) {
        this.accountBalance = accountBalance;
        this.payPalBalance = payPalBalance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(long accountBalance) {
        this.accountBalance = accountBalance;
    }

    public long getPayPalBalance() {
        return payPalBalance;
    }

    public void setPayPalBalance(long payPalBalance) {
        this.payPalBalance = payPalBalance;
    }

    /**
     * Values print raw; for example, 1500 and 0 give |aB-1500|pPB-0.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|aB-" + accountBalance + "|pPB-" + payPalBalance;
    }
}
