package com.zenrino.poker.pg.data;

import com.zenrino.poker.vo.Card;

import java.util.List;

/**
 * Turns the card strings of the game server into cards. A card is its rank (2-9, T or 10, J, Q,
 * K, A) followed by its suit (c, d, h, s), in any letter case, e.g. "Ah", "Td", "10s". Anything
 * else (hidden cards such as "XX" or "", or null) becomes Card.FACE_DOWN.
 */
public class PGCardParser {

    private PGCardParser() {
    }

    public static Card[] fromStrings(String[] cards) {
        if (cards == null) {
            return new Card[0];
        }
        Card[] result = new Card[cards.length];
        for (int i = 0; i < cards.length; i++) {
            result[i] = fromString(cards[i]);
        }
        return result;
    }

    public static Card[] fromStrings(List<String> cards) {
        if (cards == null) {
            return new Card[0];
        }
        return fromStrings(cards.toArray(new String[0]));
    }

    public static Card fromString(String card) {
        if (card == null) {
            return Card.FACE_DOWN;
        }
        String s = card.trim();
        if (s.length() < 2) {
            return Card.FACE_DOWN;
        }
        Card.Suit suit = parseSuit(s.charAt(s.length() - 1));
        Card.Value value = parseValue(s.substring(0, s.length() - 1));
        if (suit == null || value == null) {
            return Card.FACE_DOWN;
        }
        return new Card(value, suit);
    }

    private static Card.Suit parseSuit(char c) {
        char lc = Character.toLowerCase(c);
        for (Card.Suit suit : Card.Suit.values()) {
            if (suit.symbol == lc) {
                return suit;
            }
        }
        return null;
    }

    private static Card.Value parseValue(String s) {
        if ("10".equals(s)) {
            return Card.Value.TEN;
        }
        if (s.length() != 1) {
            return null;
        }
        char uc = Character.toUpperCase(s.charAt(0));
        for (Card.Value value : Card.Value.values()) {
            if (value.symbol == uc) {
                return value;
            }
        }
        return null;
    }
}
