package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A hole card on a portrait player plate: a portrait card drawn with the user's card styles.
 */
public class PortPocketCardView extends PortCardView {

    public PortPocketCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
