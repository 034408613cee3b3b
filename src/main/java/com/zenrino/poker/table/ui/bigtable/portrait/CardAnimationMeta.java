/*
 * Carries one card-display request: all cards to show, their card type, whether to animate, and
 * which of those cards are newly added.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import com.zenrino.poker.vo.Card;

public class CardAnimationMeta {
    public CardAnimationMeta(Card[] totalCards, byte cardType, boolean shouldAnimate, Card[] newCards) {
        this.totalCards = totalCards;
        this.cardType = cardType;
        this.shouldAnimate = shouldAnimate;
        this.newCards = newCards;
    }

    public Card[] totalCards;
    public byte cardType;
    public boolean shouldAnimate;
    public Card[] newCards;
}
