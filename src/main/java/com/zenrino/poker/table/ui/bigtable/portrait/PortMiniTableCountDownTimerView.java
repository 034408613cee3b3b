/*
 * Draws a countdown bar that shrinks from the right while a timer runs. start drives a linear
 * animator from 0 to 1 over the given milliseconds, and each frame becomes a 0-100 percentage and
 * a redraw. onDraw clips a full-size drawable to the remaining width and switches from green to
 * red at the halfway point. Size changes reload the drawables and the bounds that onDraw depends
 * on.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.poker.droid.lib.R;

public class PortMiniTableCountDownTimerView extends View {

    private ValueAnimator mTimerAnimator;
    private float mRectPercentage;
    private RectF mRectBounds;
    private Drawable drawableProgressGreen;
    private Drawable drawableProgressRed;

    public PortMiniTableCountDownTimerView(Context context) {
        this(context, null);
    }

    public PortMiniTableCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortMiniTableCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long specificTime) {
        // Any running countdown is cancelled first so only one animator drives the bar.
        stop();

        mTimerAnimator = ValueAnimator.ofFloat(0f, 1f);
        mTimerAnimator.setDuration(specificTime);
        mTimerAnimator.setInterpolator(new LinearInterpolator());
        mTimerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawProgress(((Float) animation.getAnimatedValue()));
            }
        });

        mTimerAnimator.start();
    }

    public void stop() {
        // Only a running animator is cancelled and cleared; when a countdown ends on its own the
        // animator is kept and the bar stays at 100 percent, which draws nothing.
        if (mTimerAnimator != null && mTimerAnimator.isRunning()) {
            mTimerAnimator.cancel();
            mTimerAnimator = null;
            drawProgress(0f);
        }
    }

    private void drawProgress(float progressPercentage) {
        mRectPercentage = progressPercentage * 100f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at zero percent. The clip's right edge is right minus right times
        // percentage; for a 200 px wide view at 25 percent it ends at 150, and at 100 percent it
        // ends at 0.
        if (mTimerAnimator != null && (mRectPercentage > 0f)) {

            canvas.clipRect(mRectBounds.left, mRectBounds.top,
                    (int)(mRectBounds.right - ((mRectBounds.right * mRectPercentage) / 100f)), mRectBounds.bottom);
            if (mRectPercentage >= 50) {
                drawableProgressRed.draw(canvas);
            } else {
                drawableProgressGreen.draw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Drawables are reloaded and stretched over the whole view only when the size really
        // changes.
        if (w != oldw || h != oldh) {
            drawableProgressGreen = UiUtils.getDrawable(getContext(), R.drawable.mini_table_green);
            drawableProgressRed = UiUtils.getDrawable(getContext(), R.drawable.mini_table_red);
            drawableProgressGreen.setBounds(0, 0, w, h);
            drawableProgressRed.setBounds(0, 0, w, h);
        }
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    private void updateBounds() {
        mRectBounds = new RectF(0, 0, getWidth(), getHeight());
        invalidate();
    }
}
