/*
 * Carries a single long sentAt value, stored as given, returned by its getter and printed with the
 * name and msgNumber by toString.
 */
package messages;

import common.Message;

public class Ping extends Message {
    private static final String MESSAGE_NAME = "Ping";
    /**
     * This class never reads a clock; whoever builds the ping chooses the value and its unit.
     */
    private long sentAt;

    public Ping() {
    }

    public Ping(int msgNumber, long sentAt) {
        super(msgNumber);
        this.sentAt = sentAt;
    }

    public Ping(long sentAt) {
        this.sentAt = sentAt;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getSentAt() {
        return sentAt;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sA-" + sentAt;
    }
}
