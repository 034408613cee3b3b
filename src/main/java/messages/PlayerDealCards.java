/*
 * Gives a list of card strings to one seating position, storing the int position and the caller's
 * list as given, with toString printing both after the name and msgNumber.
 */
package messages;

import common.Message;
import java.util.List;

public class PlayerDealCards extends Message {
    private static final String MESSAGE_NAME = "PlayerDealCards";
    /**
     * An int here, while other messages hold seats as bytes; a byte seat widens into this field
     * without loss.
     */
    private int seatingPosition;
    /**
     * The caller's list is kept, not copied, so later edits to it show up here; each card is an
     * opaque string to this class.
     */
    private List<String> cards;

    public PlayerDealCards() {
    }

    public PlayerDealCards(int msgNumber, int seatingPosition, List<String> cards) {
        super(msgNumber);
        this.seatingPosition = seatingPosition;
        this.cards = cards;
    }

    public PlayerDealCards(int seatingPosition, List<String> cards) {
        this.seatingPosition = seatingPosition;
        this.cards = cards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSeatingPosition() {
        return seatingPosition;
    }

    public void setSeatingPosition(int seatingPosition) {
        this.seatingPosition = seatingPosition;
    }

    public List<String> getCards() {
        return cards;
    }

    public void setCards(List<String> cards) {
        this.cards = cards;
    }

    /**
     * The list prints through its own toString, with the card strings between brackets and
     * separated by commas; a null list prints null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sP-" + seatingPosition + "|c-" + cards;
    }
}
