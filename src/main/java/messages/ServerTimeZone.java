/*
 * Carries a single time-zone id string; the class never parses or validates it, and toString
 * prints it as is, or as "null" when unset.
 */
package messages;

import common.Message;

public class ServerTimeZone extends Message {
    private static final String MESSAGE_NAME = "ServerTimeZone";
    private String timeZoneId;

    public ServerTimeZone() {
    }

    /**
     * Sets msgNumber through Message; the one-argument form does not.
     */
    public ServerTimeZone(int msgNumber, String timeZoneId) {
        super(msgNumber);
        this.timeZoneId = timeZoneId;
    }

    public ServerTimeZone(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tZI-" + timeZoneId;
    }
}
