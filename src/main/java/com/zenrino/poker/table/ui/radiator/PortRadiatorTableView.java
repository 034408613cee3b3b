/*
 * Portrait radiator button: a RelativeLayout with one centred TextView built in code. The holder
 * or view state calls setTableCount and setTimeCriticalAction to show the table count and the
 * waiting highlight, and a tap on the layout is passed to the registered Listener.
 */
package com.zenrino.poker.table.ui.radiator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The radiator button: the number of open tables, highlighted while a table waits for the user.
 * A tap is passed to the listener.
 */
public class PortRadiatorTableView extends RelativeLayout implements RadiatorTableContainerHolder.IRadiatorView, View.OnClickListener {

    /**
     * Background of the count text while a table waits; otherwise the background is transparent.
     */
    private static final int WAITING_COLOR = Color.rgb(230, 120, 0);

    private TextView countText;
    private RadiatorTableContainerHolder.Listener listener;

    public PortRadiatorTableView(Context context) {
        super(context);
        // Every constructor runs init, so a button created in code and one inflated from a layout
        // both get the text child and the click handling.
        init();
    }

    public PortRadiatorTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PortRadiatorTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        countText = new TextView(getContext());
        countText.setGravity(Gravity.CENTER);
        countText.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(countText, params);
        // The listener sits on the whole layout, so a tap anywhere on the button counts, not only
        // on the text.
        setOnClickListener(this);
    }

    @Override
    public void setListener(RadiatorTableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTableCount(int count) {
        countText.setText(String.valueOf(count));
    }

    @Override
    public void setTimeCriticalAction(boolean waiting) {
        countText.setBackgroundColor(waiting ? WAITING_COLOR : Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        // Until setListener is called, taps do nothing.
        if (listener != null) {
            listener.onRadiatorClick(this);
        }
    }
}
