/*
 * Carries a single domain value, typed as byte, in a message.
 */
package messages;

import common.Message;

public class RequestSNGJPPlayNowUpdate extends Message {
    private static final String MESSAGE_NAME = "RequestSNGJPPlayNowUpdate";
    /**
     * Holds -128 to 127, so an int such as 200 cast with (byte) becomes -56;
     * ResponseSNGJPPlayNowUpdate holds its domain as an int.
     */
    private byte domain;

    public RequestSNGJPPlayNowUpdate() {
    }

    public RequestSNGJPPlayNowUpdate(int msgNumber, byte domain) {
        super(msgNumber);
        this.domain = domain;
    }

    public RequestSNGJPPlayNowUpdate(byte domain) {
        this.domain = domain;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getDomain() {
        return domain;
    }

    public void setDomain(byte domain) {
        this.domain = domain;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain;
    }
}
