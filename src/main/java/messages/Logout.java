/*
 * Holds one int game-client peer id for a logout, with a toString that prints the message name,
 * msgNumber and that id.
 */
package messages;

import common.Message;

public class Logout extends Message {
    private static final String MESSAGE_NAME = "Logout";
    private int gameClientPeerId;

    public Logout() {
    }

    /**
     * Takes only the peer id, so msgNumber comes from the no-argument Message constructor.
     */
    public Logout(int gameClientPeerId) {
        this.gameClientPeerId = gameClientPeerId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getGameClientPeerId() {
        return gameClientPeerId;
    }

    public void setGameClientPeerId(int gameClientPeerId) {
        this.gameClientPeerId = gameClientPeerId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gCPI-" + gameClientPeerId;
    }
}
