package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of cards on a portrait plate (shown cards, opponents' backs). The cards sit side by side,
 * centred, and overlap when the row is too narrow.
 */
public class PortCardsViewContainer extends CardsViewContainer {

    public PortCardsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
