/*
 * Message with no fields of its own, told apart by its name and the inherited message number, both
 * of which toString prints.
 */
package messages;

import common.Message;

public class ResRewardsPingReconnect extends Message {
    private static final String MESSAGE_NAME = "ResRewardsPingReconnect";

    public ResRewardsPingReconnect() {
    }

    public ResRewardsPingReconnect(int msgNumber) {
        super(msgNumber);
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    /**
     * msgNumber 0 yields "|MN-ResRewardsPingReconnect|mN-0".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("ResRewardsPingReconnect");
        strBuff.append("|mN-").append(msgNumber);
        return strBuff.toString();
    }
}
