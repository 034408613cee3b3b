/*
 * Builds a clickable vertical button in code for each constructor, with a centered title line
 * above a centered value line. Callers fill the lines through the setters, where null hides a
 * line, and can fade the background drawable without touching the text.
 */
package com.zenrino.poker.table.ui.view.turn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Landscape action button: a title line and a value line over the button background.
 */
public class PokerActionTurnButton extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    public PokerActionTurnButton(Context context) {
        super(context);
        init();
    }

    public PokerActionTurnButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PokerActionTurnButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Makes the whole layout take presses, not just its child text views.
        setClickable(true);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        valueView = new TextView(getContext());
        valueView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A null title is hidden. */
    public void setTitleText(String text) {
        titleView.setText(text);
        // GONE lets the value line center alone when there is no title.
        titleView.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    /** A null value is hidden but keeps its room. */
    public void setValueText(String text) {
        valueView.setText(text);
        valueView.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
    }

    /** Fades the background only, the texts stay opaque. */
    public void setBackgroundAlpha(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            // Clamps alpha to 0..1 and scales it to the 0..255 drawable range, e.g. 0.5 gives
            // 127.5, rounded to 128. mutate keeps the change from reaching other views that share
            // the same drawable state.
            background.mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }
}
