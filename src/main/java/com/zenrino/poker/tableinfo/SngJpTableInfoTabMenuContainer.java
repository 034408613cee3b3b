/*
 * Gives the spins table menu its own info page type with no behavior of its own. Its three
 * constructors only pass their arguments to TableInfoTabMenuContainer, whose tab and text handling
 * it keeps unchanged.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Info page of the spins table menu.
 */
public class SngJpTableInfoTabMenuContainer extends TableInfoTabMenuContainer {

    public SngJpTableInfoTabMenuContainer(Context context) {
        super(context);
    }

    public SngJpTableInfoTabMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SngJpTableInfoTabMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
