/*
 * Shows the action area's status line as a white, centred text view that the presenter fills with
 * a reason and then shows or hides.
 */
package com.zenrino.poker.table.ui.view.infoontable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;

/**
 * Status text in the action area of the landscape table (waiting for the big blind, sitting
 * out...).
 */
public class PokerTableActionAreaInfoPanelView extends TextView implements IPokerTableActionAreaInfoPanelView {

    public PokerTableActionAreaInfoPanelView(Context context) {
        super(context);
        init();
    }

    public PokerTableActionAreaInfoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PokerTableActionAreaInfoPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor applies this after the base class, so these values override any colour or
     * gravity from XML.
     */
    private void init() {
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setReasonText(String text) {
        // The text replaces any earlier reason; it does not change visibility.
        setText(text);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE, so the hidden line takes no space in the action area.
        setVisibility(GONE);
    }
}
