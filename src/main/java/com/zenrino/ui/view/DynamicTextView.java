/*
 * Shows the texts of a list in turn. setTexts shows the first one at once, and startTextsRotation
 * posts a runnable on the main looper that advances the index every updatePeriod and reposts
 * itself. The rotating flag and removeCallbacks together stop it. Detaching from the window also
 * stops it, so no callback runs for a view no longer shown.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows a list of texts one after the other, changing every update period.
 */
public class DynamicTextView extends TextView {

    private static final int DEFAULT_PERIOD_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] texts = new String[0];
    private int updatePeriod = DEFAULT_PERIOD_MS;
    private int index;
    private boolean rotating;

    private final Runnable nextText = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time, since setTexts may have emptied the list.
            if (!rotating || texts.length == 0) {
                return;
            }
            // Wraps around; for example, with three texts the index goes 0, 1, 2, 0.
            index = (index + 1) % texts.length;
            setText(texts[index]);
            handler.postDelayed(this, updatePeriod);
        }
    };

    public DynamicTextView(Context context) {
        super(context);
    }

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param updatePeriod milliseconds each text stays on screen
     */
    public void setUpdatePeriod(int updatePeriod) {
        this.updatePeriod = updatePeriod > 0 ? updatePeriod : DEFAULT_PERIOD_MS;
    }

    public void setTexts(String[] texts) {
        // The copy keeps later changes to the caller's array away from the view; the rotation
        // restarts from the first text.
        this.texts = texts != null ? texts.clone() : new String[0];
        index = 0;
        if (this.texts.length > 0) {
            setText(this.texts[0]);
        }
    }

    public void startTextsRotation() {
        // Stopping first keeps a second start from queueing a second runnable.
        stopTextsRotation();
        // A single text needs no rotation, so nothing is posted.
        if (texts.length > 1) {
            rotating = true;
            handler.postDelayed(nextText, updatePeriod);
        }
    }

    public void stopTextsRotation() {
        rotating = false;
        handler.removeCallbacks(nextText);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTextsRotation();
        super.onDetachedFromWindow();
    }
}
