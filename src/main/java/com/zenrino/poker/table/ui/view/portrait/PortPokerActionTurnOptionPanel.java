package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PortPokerActionTurnOptionPanel extends LinearLayout {

    public PortPokerActionTurnOptionPanel(Context context) {
        super(context);
    }

    public PortPokerActionTurnOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortPokerActionTurnOptionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
