package com.zenrino.poker.vo;

/**
 * One playing card. getTotalCardValue() is the index into the card atlas: suit * 13 + value, or -1
 * for a card whose face is not known (FACE_DOWN), which the views draw as a card back.
 */
public class Card {

    public enum Value {
        TWO('2'), THREE('3'), FOUR('4'), FIVE('5'), SIX('6'), SEVEN('7'), EIGHT('8'), NINE('9'),
        TEN('T'), JACK('J'), QUEEN('Q'), KING('K'), ACE('A');

        public final char symbol;

        Value(char symbol) {
            this.symbol = symbol;
        }
    }

    public enum Suit {
        CLUBS('c'), DIAMONDS('d'), HEARTS('h'), SPADES('s');

        public final char symbol;

        Suit(char symbol) {
            this.symbol = symbol;
        }
    }

    public static final Card FACE_DOWN = new Card(null, null);

    private final Value value;
    private final Suit suit;

    public Card(Value value, Suit suit) {
        this.value = value;
        this.suit = suit;
    }

    public Value getValue() {
        return value;
    }

    public boolean isFaceDown() {
        return value == null || suit == null;
    }

    public int getTotalCardValue() {
        if (isFaceDown()) {
            return -1;
        }
        return suit.ordinal() * 13 + value.ordinal();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Card)) {
            return false;
        }
        Card c = (Card) o;
        return value == c.value && suit == c.suit;
    }

    @Override
    public int hashCode() {
        return getTotalCardValue();
    }

    /**
     * Short form such as "Ah" or "Td"; "XX" for a face-down card.
     */
    @Override
    public String toString() {
        if (isFaceDown()) {
            return "XX";
        }
        return "" + value.symbol + suit.symbol;
    }
}
