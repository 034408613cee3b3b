/*
 * Shows one centered text message over the table, built in code by every constructor, and fades it
 * in and out on request. show and hide act only on the inner message, while makeVisible and
 * dismiss switch the whole overlay. dismiss hides the message at once and then the overlay, so
 * after it a show needs makeVisible before anything appears.
 */
package com.zenrino.poker.table.ui.view.toaster;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;

/**
 * The table toaster of the landscape table: a message over the table, faded in and out.
 */
public class PokerActionToasterView extends RelativeLayout implements IPokerActionToasterView {

    /**
     * Duration of both the fade-in in show and the fade-out in hide.
     */
    private static final long FADE_MILLIS = 300L;

    private TextView message;

    public PokerActionToasterView(Context context) {
        super(context);
        init();
    }

    public PokerActionToasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PokerActionToasterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        message = new TextView(getContext());
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        // Alpha 200 of 255 gives a mostly opaque black box behind the white text.
        message.setBackgroundColor(Color.argb(200, 0, 0, 0));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(message, params);
        // The overlay starts with the message hidden; show makes it visible.
        message.setVisibility(GONE);
    }

    @Override
    public void show(String text, boolean animated) {
        message.setText(text);
        message.setVisibility(VISIBLE);
        // Cancelling first stops a running fade-out, whose end action runs only on a normal end,
        // from setting the message GONE after this show.
        message.animate().cancel();
        if (animated) {
            // Starting at 0 makes the fade always run the full 0 to 1 range, even if the message
            // was already partly shown.
            message.setAlpha(0f);
            message.animate().alpha(1f).setDuration(FADE_MILLIS).start();
        } else {
            // Resets alpha, which an interrupted fade may have left below 1.
            message.setAlpha(1f);
        }
    }

    @Override
    public void hide(boolean animated) {
        message.animate().cancel();
        if (animated) {
            // GONE is set only when the fade ends, so the message keeps its place while fading.
            message.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    message.setVisibility(GONE);
                }
            }).start();
        } else {
            message.setVisibility(GONE);
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        hide(false);
        // hide(false) cancels any running fade before the overlay itself is hidden.
        setVisibility(GONE);
    }
}
