/*
 * Draws a horizontal progress bar: a dark grey track across the whole view, overlaid from the left
 * by a yellow fill whose width is the stored fraction of the view width.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar under a landscape plate showing how much of the bounty has been won (0..1).
 */
public class PlayerPlateBountyProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction in [0, 1], zero until setProgress is called.
     */
    private float progress;

    public PlayerPlateBountyProgressView(Context context) {
        super(context);
        init();
    }

    public PlayerPlateBountyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerPlateBountyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.DKGRAY);
        progressPaint.setColor(Color.YELLOW);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0. invalidate
        // schedules the redraw.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the fill covers it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The fill width scales with progress: a 200 px view at 0.25 gets a 50 px fill.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
    }
}
