/*
 * Carries a single long lastLoginTime as a Message; the value is passed through unchanged, with no
 * unit or conversion applied here.
 */
package messages;

import common.Message;

public class LastLoginInfo extends Message {
    private static final String MESSAGE_NAME = "LastLoginInfo";
    private long lastLoginTime;

    public LastLoginInfo() {
    }

    public LastLoginInfo(int msgNumber, long lastLoginTime) {
        super(msgNumber);
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * Does not call super(int), so msgNumber comes from Message's no-argument constructor.
     */
    public LastLoginInfo(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String toString() {
        // The time prints as the raw long, for example |lLT-123 for a value of 123.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|lLT-" + lastLoginTime;
    }
}
