/*
 * Holds a long game id and a show flag, with no seat number field, unlike ShowCardsOffer; both are
 * printed in pipe form.
 */
package messages;

import common.Message;

public class ShowCardsReply extends Message {
    private static final String MESSAGE_NAME = "ShowCardsReply";
    private long gameId;
    private boolean show;

    public ShowCardsReply() {
    }

    public ShowCardsReply(int msgNumber, long gameId, boolean show) {
        super(msgNumber);
        this.gameId = gameId;
        this.show = show;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor; the three-argument form passes it up.
     */
    public ShowCardsReply(long gameId, boolean show) {
        this.gameId = gameId;
        this.show = show;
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

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|s-" + show;
    }
}
