/*
 * Holds a list of PlayerStatus entries, passed in and returned as the same list object, with
 * toString printing the list after the name and msgNumber.
 */
package messages;

import common.Message;
import java.util.List;

public class PlayerStatuses extends Message {
    private static final String MESSAGE_NAME = "PlayerStatuses";
    /**
     * Kept by reference, never copied or checked; it is null after the empty constructor and holds
     * whatever entries the caller put in.
     */
    private List<PlayerStatus> playerStatuses;

    public PlayerStatuses() {
    }

    public PlayerStatuses(int msgNumber, List<PlayerStatus> playerStatuses) {
        super(msgNumber);
        this.playerStatuses = playerStatuses;
    }

    public PlayerStatuses(List<PlayerStatus> playerStatuses) {
        this.playerStatuses = playerStatuses;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<PlayerStatus> getPlayerStatuses() {
        return playerStatuses;
    }

    public void setPlayerStatuses(List<PlayerStatus> playerStatuses) {
        this.playerStatuses = playerStatuses;
    }

    /**
     * Each element prints through its own toString inside the list's brackets; a null list prints
     * null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pS-" + playerStatuses;
    }
}
