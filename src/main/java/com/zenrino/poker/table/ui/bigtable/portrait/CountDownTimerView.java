/*
 * Draws a countdown ring as one stroked arc inside a square view. start() runs a linear
 * ValueAnimator from 0 to 1 over the given duration, and each frame passes that fraction to
 * drawProgress. drawProgress turns the fraction into mCircleSweepAngle, picks the arc colour from
 * the colour map and invalidates. onDraw then paints only the part of the circle not yet swept.
 * stop() cancels and drops the animator, so the next colour lookup turns the ring transparent; the
 * stroke width and the bounds both follow the view width through THICKNESS_SCALE.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenrino.poker.droid.lib.R;

public class CountDownTimerView extends View {
    /**
     * Stroke width as a fraction of the view width; a view 200 px wide gets a 12 px stroke.
     */
    private static final float THICKNESS_SCALE = 0.06f;

    /**
     * Default colour resources, one for each equal section of the circle, used in order of rising
     * sweep angle.
     */
    private static final Integer[] COLOR_MAP = new Integer[] {
            R.color.ptm_avatar_timer_color1,
            R.color.ptm_avatar_timer_color2,
            R.color.ptm_avatar_timer_color3,
            R.color.ptm_avatar_timer_color4
    };

    /**
     * In degrees; -90 puts the arc origin at the top of the circle, since the canvas measures 0 at
     * three o'clock and turns clockwise.
     */
    private static final int ARC_START_ANGLE = -90;
    private Paint mCirclePaint;
    private ValueAnimator mTimerAnimator;
    private RectF mCircleOuterBounds;
    private float mCircleSweepAngle;
    /**
     * Sweep angle in degrees that the timer starts from, set by start().
     */
    private int mLeftOverPath;
    private Integer[] mColorMap;
    /**
     * Degrees covered by each colour.
     */
    private int mSectionLength;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setColorMap(COLOR_MAP);
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(Color.RED);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is still 0 during construction, so onDraw sets the stroke width again on every
        // frame.
        mCirclePaint.setStrokeWidth(getWidth() * THICKNESS_SCALE);
        mCirclePaint.setAntiAlias(true);
    }

    public void setColorMap(Integer[] colorMap) {
        // A null map falls back to the defaults; the integer division gives 90 degrees per section
        // for four colours.
        this.mColorMap = (colorMap == null) ? COLOR_MAP : colorMap;
        this.mSectionLength = 360 / mColorMap.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller offered size for both sides, whatever the spec modes, so the ring stays
        // circular.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mCirclePaint.setStrokeWidth(getWidth() * THICKNESS_SCALE);

        // Covers a draw that comes before onSizeChanged has set the bounds.
        if(mCircleOuterBounds == null) {
            updateBounds();
        }

        // The arc starts where the swept part ends and covers the rest of the circle; with a sweep
        // of 270 it runs from 180 degrees for 90 degrees. Nothing is drawn at a sweep of 0.
        if (mCircleSweepAngle > 0) {
            canvas.drawArc(mCircleOuterBounds,
                    ARC_START_ANGLE + mCircleSweepAngle, 360 - mCircleSweepAngle, false, mCirclePaint);
        }

    }

    public void start(long elapsedTime, long duration) {
        // Any running timer is cancelled before the new one replaces it.
        stop();

        // With a duration of 10000 and 2500 elapsed: (7500 / 10000) * 360 = 270, truncated by the
        // cast. The animator itself still runs the full duration.
        this.mLeftOverPath = (int)(((float)(duration - elapsedTime) / duration) * 360f);
        mTimerAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        mTimerAnimator.setDuration(duration);
        mTimerAnimator.setInterpolator(new LinearInterpolator());
        mTimerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawProgress((Float) animation.getAnimatedValue());
            }
        });
        mTimerAnimator.start();

    }

    public void stop() {
        if (mTimerAnimator != null && mTimerAnimator.isRunning()) {

            mTimerAnimator.cancel();
            mTimerAnimator = null;
            // The animator is already null here, so the sweep resets to mLeftOverPath and
            // updateArcColor picks transparent, which hides the ring.
            drawProgress(0);
        }
    }

    private void drawProgress(float progress) {
        mCircleSweepAngle = mLeftOverPath + progress* 360;

        if(mColorMap != null) {
            updateArcColor();
        }

        invalidate();
    }

    private void updateArcColor() {
        // With four colours, a sweep of 270 gives index 3 and the fourth colour. From 360 upward
        // the index is 4, which is out of range, so the arc turns transparent.
        int calculatedColorIndex = (int)(mCircleSweepAngle / mSectionLength);

        if(mTimerAnimator != null && calculatedColorIndex < mColorMap.length) {
            mCirclePaint.setColor(ContextCompat.getColor(getContext(), mColorMap[calculatedColorIndex]));
        } else {
            mCirclePaint.setColor(Color.TRANSPARENT);
        }
    }

    private void updateBounds() {
        // Half the stroke plus one pixel keeps the stroke inside the view; a width of 200 gives 12
        // / 2 + 1 = 7.
        int padding = (int)(((getWidth() * THICKNESS_SCALE) / 2) + 1);
        mCircleOuterBounds = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        invalidate();
    }
}
