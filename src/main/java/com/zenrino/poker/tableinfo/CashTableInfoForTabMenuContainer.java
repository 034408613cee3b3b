/*
 * Gives the cash table menu its own info page type with no behavior of its own. Its three
 * constructors only pass their arguments to TableInfoTabMenuContainer, whose tab and text handling
 * it keeps unchanged.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Info page of the cash table menu.
 */
public class CashTableInfoForTabMenuContainer extends TableInfoTabMenuContainer {

    public CashTableInfoForTabMenuContainer(Context context) {
        super(context);
    }

    public CashTableInfoForTabMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashTableInfoForTabMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
