package messages;

import common.Message;

/** The player spends their time bank on the current turn; the server extends the turn by it. */
public class UseTimeBank extends Message {
    private static final String MESSAGE_NAME = "UseTimeBank";
    private long gameId;

    public UseTimeBank() {
    }

    public UseTimeBank(long gameId) {
        this.gameId = gameId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String toString() {
        return MESSAGE_NAME + "[gameId=" + gameId + "]";
    }
}
