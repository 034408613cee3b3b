/*
 * Gives the poker table menu without tabs its own info page type with no behavior of its own. Its
 * three constructors only pass their arguments to TableInfoTabMenuContainer, whose tab handling it
 * keeps unchanged.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Info page of the poker table without tabs menu.
 */
public class PokerTableInfoTabMenuContainer extends TableInfoTabMenuContainer {

    public PokerTableInfoTabMenuContainer(Context context) {
        super(context);
    }

    public PokerTableInfoTabMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerTableInfoTabMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
