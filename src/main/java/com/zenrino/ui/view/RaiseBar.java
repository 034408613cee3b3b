/*
 * Draws a vertical raise slider made of a background, an orange fill and a draggable thumb, and
 * turns the thumb's y position into a progress of 0 to 100, with the top as 100. onSizeChanged
 * must run before onDraw or any move, because it sizes the drawables, copies the thumb's rest
 * bounds and computes the travel height that calculateProgress divides by. Touch moves and
 * onPokerTurnRaiseBarTouchListener both set y, report progress to the IProgress listener, and
 * repaint. A finger lift or a click of 1 also calls sendToServer.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenrino.poker.droid.lib.R;
import com.lib.sprite.util.Util;

public class RaiseBar extends View {

    private int y = 0; //Current y position of the thumb
    private Drawable mDrawableBackground; //Drawable for background
    private Drawable mDrawableProgress; //Drawable for progress
    private Drawable mDrawableThumb; //Drawable for thumb
    /**
     * Thumb bounds at rest with top 0, copied in onSizeChanged; onDraw shifts them down by y.
     */
    private Rect mThumbRect;
    private int mThumbHeight; //Height of the thumb drawable
    private RectF mRectBounds; //Rectangle to draw on Canvas
    /**
     * Used without a null check, so setListener must be called before the first touch or external
     * move.
     */
    private IProgress progressListener;
    /**
     * Thumb travel in pixels: the fill height minus the thumb height, e.g. 300 - 60 = 240.
     */
    private int completeProgressHeight;

    public RaiseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setWillNotDraw(false);
    }

    public RaiseBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        setWillNotDraw(false);
    }

    public RaiseBar(Context context) {
        super(context);
        initView(context);
        setWillNotDraw(false);
    }


    private void initView(Context context) {
        mDrawableBackground = ContextCompat.getDrawable(context,R.drawable.slider_bg); //initializing background drawable
        mDrawableThumb = ContextCompat.getDrawable(context,R.drawable.slider_button);
        mDrawableProgress = ContextCompat.getDrawable(context,R.drawable.orange_fill); //initializing progress drawable
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the background drawable's intrinsic
        // size.
        setMeasuredDimension(mDrawableBackground.getIntrinsicWidth(), mDrawableBackground.getIntrinsicHeight()); //Setting Measured Dimension to width and height of our Background Drawable itself
    }

    public void HandleMove(MotionEvent event) {
        y = Math.round(event.getY());
        int progress = calculateProgress(y);

        // Reported on every move, not only on release.
        progressListener.onProgressChanged(progress);

        // Only a finger lift commits the value, so a drag sends one final update.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            progressListener.sendToServer();
        }
        invalidate();

    }

    public void setListener(IProgress iProgress) {
        this.progressListener = iProgress;
    }

    public interface IProgress {
        void onProgressChanged(int progress);

        void sendToServer();
    }

    // Maps a y position on the track to a progress of 0..100, the top being 100
    private int calculateProgress(int y) {
        // With completeProgressHeight 240 and y 60: 100 - 6000/240 = 75. If the height is 0, any y
        // reaches one of the first two branches, so no division by zero happens.
        if (y > completeProgressHeight) {
            return 0;
        } else if (y <= 0) {
            return 100;
        } else {
            int progress = 100 - (y * 100) / completeProgressHeight;
            return progress;
        }
    }

    public long sliderRangeMin;
    public long sliderRangeMax;
    public long sliderRangeStep;
    public long sliderPosition;


    /**
     * Only stores the range; the position argument is not used here.
     */
    public void setupSlider(long position, long rangeMin, long rangeMax, long rangeStep) {
        sliderRangeMin = rangeMin;
        sliderRangeMax = rangeMax;
        sliderRangeStep = rangeStep;
    }

    public void setSliderPosition(long newPosition) {


        // Fixed at 1 percent, so with completeProgressHeight 240 the duplicate is 2 and y becomes
        // 238, just above the bottom of the travel.
        int progress = 1;

        int duplicate = (completeProgressHeight * progress) / 100;

        y = completeProgressHeight - duplicate;

        invalidate();
    }

    private void getYValue(long guiProgress) {
        // Turns a value into a percent of sliderRangeMax, then into a y where 100 percent is the
        // top. For example, 50 of 200 is 25 percent; with a travel of 240 that gives y = 240 - 60
        // = 180. sliderRangeMax must not be 0.
        int progress = (int) ((guiProgress * 100) / sliderRangeMax);

        int duplicate = (completeProgressHeight * progress) / 100;

        y = completeProgressHeight - duplicate;

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag; DOWN itself does not move
                // the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                HandleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                HandleMove(event);
                break;
            default:
                break;
        }
        // Always consumes the event, so this view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        mDrawableBackground.draw(canvas); //Drawing background drawable to Canvas

        // Because the rest thumb top is 0, this test means 0 < y and y + thumb height < view
        // bottom. In that case the fill is clipped to start at y, and the thumb follows. If y is
        // exactly 0 or exactly at the bottom limit, no branch runs and the thumb keeps its last
        // bounds.
        if (mThumbRect.bottom < mThumbHeight + y && mThumbRect.bottom + y < mRectBounds.bottom) {
            canvas.clipRect(mRectBounds.left, y - mRectBounds.top, mRectBounds.right, mRectBounds.bottom);
            mDrawableProgress.draw(canvas);
            mDrawableThumb.setBounds(mThumbRect.left, mThumbRect.top + y, mThumbRect.right,
                    mThumbRect.bottom + y);
        } else if (mThumbRect.bottom + y > mRectBounds.bottom) {
            mDrawableThumb.setBounds(mThumbRect.left, (int) (mRectBounds.bottom - mThumbHeight), mThumbRect.right,
                    (int) mRectBounds.bottom);
        } else if (y < 0) {
            mDrawableThumb.setBounds(mThumbRect.left, 0, mThumbRect.right,
                    mThumbRect.bottom);
        }
        // When the thumb is pinned to the top, its top 0 is at or below a negative y, so the full
        // fill draws. When it is pinned to the bottom, its top is above y and no fill draws.
        if (mDrawableThumb.getBounds().top >= y) {
            mDrawableProgress.draw(canvas);
        }
        mDrawableThumb.draw(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mDrawableProgress != null) {
            mDrawableProgress.setBounds(0, 0, mDrawableProgress.getIntrinsicWidth(), mDrawableProgress.getIntrinsicHeight()); //Setting progress drawable bounds to its intrinsic height and width
            // Starts the thumb below the travel, which calculateProgress maps to 0.
            y = mDrawableProgress.getIntrinsicHeight();
        }
        if (mDrawableBackground != null) {
            mDrawableBackground.setBounds(0, 0, mDrawableBackground.getIntrinsicWidth(), mDrawableBackground.getIntrinsicHeight()); //Setting background drawable bounds to its intrinsic height and width
        }
        if (mDrawableThumb != null) {
            mDrawableThumb.setBounds(0, 0, mDrawableThumb.getIntrinsicWidth(), mDrawableThumb.getIntrinsicHeight());
        }

        if(mDrawableThumb != null){
            mThumbRect = mDrawableThumb.copyBounds();
            mThumbHeight = mDrawableThumb.getIntrinsicHeight();
        }
        if(mDrawableProgress != null && mDrawableThumb != null){
            // Set only when both drawables exist; otherwise it stays 0.
            completeProgressHeight = mDrawableProgress.getIntrinsicHeight() - mThumbHeight;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();

    }

    private void updateBounds() {
        mRectBounds = new RectF(0, 0, getWidth(), getHeight());
        // Resets the thumb to the bottom on every size change.
        y = mDrawableProgress.getIntrinsicHeight(); //Gets the progress drawable's intrinsic height
        invalidate();
    }

    public void onPokerTurnRaiseBarTouchListener(int start, int displacement, int click) {

        // The base y sits below the travel by the thumb height plus 16dp, so a displacement of 0
        // gives progress 0. For example, 240 + 60 + 32 = 332; a displacement of -200 gives y 132,
        // and progress 100 - 13200/240 = 45.
        int yVal = completeProgressHeight + mThumbHeight +
                (int) Util.convertDpToPixel(16.0f, getContext());

        yVal += displacement;
        y = Math.round(yVal);
        int progress = calculateProgress(y);
        progressListener.onProgressChanged(progress);
        // A click of 1 commits the value the same way a finger lift does in HandleMove.
        if (click == 1) {
            progressListener.sendToServer();
        }
        invalidate();
    }
}
