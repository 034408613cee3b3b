/*
 * Wraps one boolean subscribe flag in a message, which callers set through a constructor or the
 * setter and which toString prints.
 */
package messages;

import common.Message;

public class RequestPlayerTableCounts extends Message {
    private static final String MESSAGE_NAME = "RequestPlayerTableCounts";
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean subscribe;

    public RequestPlayerTableCounts() {
    }

    public RequestPlayerTableCounts(int msgNumber, boolean subscribe) {
        super(msgNumber);
        this.subscribe = subscribe;
    }

    public RequestPlayerTableCounts(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String toString() {
        // With subscribe true, the tail after the message number reads |s-true.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|s-" + subscribe;
    }
}
