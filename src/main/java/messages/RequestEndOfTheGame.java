/*
 * Names one game by a long game id and carries nothing else.
 */
package messages;

import common.Message;

public class RequestEndOfTheGame extends Message {
    private static final String MESSAGE_NAME = "RequestEndOfTheGame";
    private long gameId;

    public RequestEndOfTheGame() {
    }

    /**
     * Use this form to set msgNumber at creation; the one-argument form leaves it to Message's
     * no-arg constructor.
     */
    public RequestEndOfTheGame(int msgNumber, long gameId) {
        super(msgNumber);
        this.gameId = gameId;
    }

    public RequestEndOfTheGame(long gameId) {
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
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId;
    }
}
