package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameTableViewContainer extends FrameLayout {

    public GameTableViewContainer(Context context) {
        super(context);
    }

    public GameTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameTableViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
