/*
 * Carries nothing beyond the inherited message number; toString prints only the fixed name and
 * that number, e.g. |MN-PCLClientLogoutMessage|mN-7.
 */
package messages;

import common.Message;

public class PCLClientLogoutMessage extends Message {

    private static final String MESSAGE_NAME = "PCLClientLogoutMessage";

    public PCLClientLogoutMessage() {

        super();
    }

    public PCLClientLogoutMessage(int messageNumber) {

        super(messageNumber);
    }

    @Override
    public final String _getMessageName() {

        return MESSAGE_NAME;
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append(MESSAGE_NAME).append("|mN-").append(msgNumber);
        return strBuff.toString();
    }
}
