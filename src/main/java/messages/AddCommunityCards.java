/*
 * Carries a message named AddCommunityCards that holds a card type byte, a card number and a list
 * of card strings, along with the message number inherited from Message. Callers fill it through a
 * constructor, or build it empty and use the setters. toString joins every field into one
 * pipe-delimited line.
 */
package messages;

import common.Message;
import java.util.List;

public class AddCommunityCards extends Message {
    private static final String MESSAGE_NAME = "AddCommunityCards";
    private byte cardType;
    private int cardNo;
    private List<String> cards;

    /**
     * Builds an empty instance to be filled through the setters; until then each field keeps its
     * Java default, and cards stays null.
     */
    public AddCommunityCards() {
    }

    public AddCommunityCards(int msgNumber, byte cardType, int cardNo, List<String> cards) {
        super(msgNumber);
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.cards = cards;
    }

    /**
     * Does not call super(msgNumber), so msgNumber is whatever Message's no-argument constructor
     * leaves.
     */
    public AddCommunityCards(byte cardType, int cardNo, List<String> cards) {
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.cards = cards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getCardType() {
        return cardType;
    }

    public void setCardType(byte cardType) {
        this.cardType = cardType;
    }

    public int getCardNo() {
        return cardNo;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this message.
     */
    public List<String> getCards() {
        return cards;
    }

    public void setCards(List<String> cards) {
        this.cards = cards;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|cT-" + cardType + "|cN-" + cardNo + "|c-" + cards;
    }
}
