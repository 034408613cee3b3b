/*
 * Carries a single boolean, active, on top of the Message base.
 */
package messages;

import common.Message;

public class RequestLobbyActive extends Message {
    private static final String MESSAGE_NAME = "RequestLobbyActive";
    private boolean active;

    /**
     * After this constructor, active reads false, the boolean default, until setActive is called.
     */
    public RequestLobbyActive() {
    }

    public RequestLobbyActive(int msgNumber, boolean active) {
        super(msgNumber);
        this.active = active;
    }

    public RequestLobbyActive(boolean active) {
        this.active = active;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Prints the flag as a-true or a-false.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|a-" + active;
    }
}
