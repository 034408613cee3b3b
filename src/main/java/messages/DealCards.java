/*
 * Wraps a list of PlayerDealCards entries so that they travel together as a single Message.
 */
package messages;

import common.Message;
import java.util.List;

public class DealCards extends Message {
    private static final String MESSAGE_NAME = "DealCards";
    /**
     * Holds the caller's list reference rather than a copy, so later changes to that list show
     * through the getter and toString.
     */
    private List<PlayerDealCards> playerDealCards;

    public DealCards() {
    }

    public DealCards(int msgNumber, List<PlayerDealCards> playerDealCards) {
        super(msgNumber);
        this.playerDealCards = playerDealCards;
    }

    public DealCards(List<PlayerDealCards> playerDealCards) {
        this.playerDealCards = playerDealCards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<PlayerDealCards> getPlayerDealCards() {
        return playerDealCards;
    }

    public void setPlayerDealCards(List<PlayerDealCards> playerDealCards) {
        this.playerDealCards = playerDealCards;
    }

    /**
     * A null list prints as null; otherwise List.toString renders each element in order.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pDC-" + playerDealCards;
    }
}
