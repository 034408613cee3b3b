/*
 * Describes one seat's hand at a reveal: a show flag, the card strings, a best-cards string, and
 * separate high and low hand-strength texts. The card list is held by reference, so a caller that
 * changes the list after construction changes what this message holds and prints. toString prints
 * all fields, with the list in its own bracketed form.
 */
package messages;

import common.Message;
import common.StringEx;
import java.util.List;

public class ShowCards extends Message {
    private static final String MESSAGE_NAME = "ShowCards";
    /**
     * Set independently of cards; nothing here clears the cards when show is false.
     */
    private boolean show;
    private List<String> cards;
    /**
     * A single String, unlike the List used for cards.
     */
    private String bestCards;
    private byte seatNo;
    /**
     * High and low strengths are two independent StringEx values; either may be null, which
     * toString prints as "null".
     */
    private StringEx handStrengthHi;
    private StringEx handStrengthLo;

    public ShowCards() {
    }

    public ShowCards(int msgNumber, boolean show, List<String> cards, String bestCards, byte seatNo, StringEx handStrengthHi, StringEx handStrengthLo) {
        super(msgNumber);
        this.show = show;
        this.cards = cards;
        this.bestCards = bestCards;
        this.seatNo = seatNo;
        this.handStrengthHi = handStrengthHi;
        this.handStrengthLo = handStrengthLo;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public ShowCards(boolean show, List<String> cards, String bestCards, byte seatNo, StringEx handStrengthHi, StringEx handStrengthLo) {
        this.show = show;
        this.cards = cards;
        this.bestCards = bestCards;
        this.seatNo = seatNo;
        this.handStrengthHi = handStrengthHi;
        this.handStrengthLo = handStrengthLo;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<String> getCards() {
        return cards;
    }

    public void setCards(List<String> cards) {
        this.cards = cards;
    }

    public String getBestCards() {
        return bestCards;
    }

    public void setBestCards(String bestCards) {
        this.bestCards = bestCards;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public StringEx getHandStrengthHi() {
        return handStrengthHi;
    }

    public void setHandStrengthHi(StringEx handStrengthHi) {
        this.handStrengthHi = handStrengthHi;
    }

    public StringEx getHandStrengthLo() {
        return handStrengthLo;
    }

    public void setHandStrengthLo(StringEx handStrengthLo) {
        this.handStrengthLo = handStrengthLo;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|s-" + show + "|c-" + cards + "|bC-" + bestCards + "|sN-" + seatNo + "|hSH-" + handStrengthHi + "|hSL-" + handStrengthLo;
    }
}
