/*
 * Reports two balances as long values, netAccountBalance and payPalBalance, stored exactly as
 * given with no sum or conversion, and printed after the name and msgNumber by toString.
 */
package messages;

import common.Message;

public class NetRealBalance extends Message {
    private static final String MESSAGE_NAME = "NetRealBalance";
    /**
     * The two balances are independent and no total is kept, so a caller needing one adds them
     * itself; for example 1500 and 250 give 1750.
     */
    private long netAccountBalance;
    private long payPalBalance;

    public NetRealBalance() {
    }

    public NetRealBalance(int msgNumber, long netAccountBalance, long payPalBalance) {
        super(msgNumber);
        this.netAccountBalance = netAccountBalance;
        this.payPalBalance = payPalBalance;
    }

    public NetRealBalance(long netAccountBalance, long payPalBalance) {
        this.netAccountBalance = netAccountBalance;
        this.payPalBalance = payPalBalance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getNetAccountBalance() {
        return netAccountBalance;
    }

    public void setNetAccountBalance(long netAccountBalance) {
        this.netAccountBalance = netAccountBalance;
    }

    public long getPayPalBalance() {
        return payPalBalance;
    }

    public void setPayPalBalance(long payPalBalance) {
        this.payPalBalance = payPalBalance;
    }

    /**
     * Both balances print as plain decimal longs, net account first.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|nAB-" + netAccountBalance + "|pPB-" + payPalBalance;
    }
}
