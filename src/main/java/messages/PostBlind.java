/*
 * Carries a game id, a blind type and a boolean accept flag. Its gameId and blindType fields match
 * those in PostBlindOffer, and all three values are read back unchanged.
 */
package messages;

import common.Message;

public class PostBlind extends Message {
    private static final String MESSAGE_NAME = "PostBlind";
    private long gameId;
    private int blindType;
    /**
     * False is also the value after the no-arg constructor, and it prints as a-false in toString.
     */
    private boolean accept;

    public PostBlind() {
    }

    public PostBlind(int msgNumber, long gameId, int blindType, boolean accept) {
        super(msgNumber);
        this.gameId = gameId;
        this.blindType = blindType;
        this.accept = accept;
    }

    public PostBlind(long gameId, int blindType, boolean accept) {
        this.gameId = gameId;
        this.blindType = blindType;
        this.accept = accept;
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

    public int getBlindType() {
        return blindType;
    }

    public void setBlindType(int blindType) {
        this.blindType = blindType;
    }

    public boolean getAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|bT-" + blindType + "|a-" + accept;
    }
}
