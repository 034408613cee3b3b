/*
 * Has no fields: its message name alone tells which request it is, and toString prints that name
 * with the inherited msgNumber.
 */
package messages;

import common.Message;

public class RequestUserBalanceInfo extends Message {
    private static final String MESSAGE_NAME = "RequestUserBalanceInfo";

    public RequestUserBalanceInfo() {
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber;
    }
}
