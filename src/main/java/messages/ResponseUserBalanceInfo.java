/*
 * Pairs a real balance with a play balance in one reply and holds both as references, without
 * copying or checking them.
 */
package messages;

import common.Message;

public class ResponseUserBalanceInfo extends Message {
    private static final String MESSAGE_NAME = "ResponseUserBalanceInfo";
    /**
     * A RealBalance, not the NetRealBalance that ResponseNetUserBalanceInfo uses, so the two
     * replies cannot stand in for each other.
     */
    private RealBalance realBalance;
    private PlayBalance playBalance;

    public ResponseUserBalanceInfo() {
    }

    public ResponseUserBalanceInfo(int msgNumber, RealBalance realBalance, PlayBalance playBalance) {
        super(msgNumber);
        this.realBalance = realBalance;
        this.playBalance = playBalance;
    }

    public ResponseUserBalanceInfo(RealBalance realBalance, PlayBalance playBalance) {
        this.realBalance = realBalance;
        this.playBalance = playBalance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public RealBalance getRealBalance() {
        return realBalance;
    }

    public void setRealBalance(RealBalance realBalance) {
        this.realBalance = realBalance;
    }

    public PlayBalance getPlayBalance() {
        return playBalance;
    }

    public void setPlayBalance(PlayBalance playBalance) {
        this.playBalance = playBalance;
    }

    public String toString() {
        // Each balance appears through its own toString, or as null when unset; after the
        // no-argument constructor the tail is |rB-null|pB-null.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rB-" + realBalance + "|pB-" + playBalance;
    }
}
