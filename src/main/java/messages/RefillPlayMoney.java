/*
 * Carries one int pool id for a play-money refill.
 */
package messages;

import common.Message;

public class RefillPlayMoney extends Message {
    private static final String MESSAGE_NAME = "RefillPlayMoney";
    private int poolId;

    public RefillPlayMoney() {
    }

    /**
     * Unlike most messages in this package, this class has no constructor that takes msgNumber, so
     * the value comes from the superclass no-arg constructor.
     */
    public RefillPlayMoney(int poolId) {
        this.poolId = poolId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPoolId() {
        return poolId;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pI-" + poolId;
    }
}
