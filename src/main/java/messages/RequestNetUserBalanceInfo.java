/*
 * Carries no fields of its own: only its message name identifies the request, and toString prints
 * that name with the inherited msgNumber.
 */
package messages;

import common.Message;

public class RequestNetUserBalanceInfo extends Message {
    private static final String MESSAGE_NAME = "RequestNetUserBalanceInfo";

    public RequestNetUserBalanceInfo() {
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber;
    }
}
