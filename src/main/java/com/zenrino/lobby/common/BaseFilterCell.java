package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row view of the lobby filter list. FiltersArrayAdapter inflates a cell layout whose root is a
 * BaseFilterCell and hands it the node's data.
 */
public abstract class BaseFilterCell<T> extends LinearLayout {

    public BaseFilterCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setupWithData(T data);
}
