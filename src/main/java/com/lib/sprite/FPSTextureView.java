package com.lib.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A transparent view that shows DisplayObjects and animates them. Once tickStart() is called it
 * ticks every refresh interval on the main looper: every sprite steps one frame on (after its
 * first frame has been shown), tweens are brought to the current time and the view is redrawn.
 * Ticking stops by itself when no objects are left, and pauses while the view is detached from a
 * window. The objects are drawn in onDraw, so they also appear in software-rendered snapshots.
 */
public class FPSTextureView extends View {

    /**
     * About 30 frames per second.
     */
    private static final int DEFAULT_REFRESH_INTERVAL = 1000 / 30;

    private final int mRefreshInterval;
    private final List<DisplayObject> mChildren = new CopyOnWriteArrayList<>();
    private final Handler mTickHandler = new Handler(Looper.getMainLooper());
    /**
     * tickStart was called and the objects have not all gone since.
     */
    private boolean mTickRequested;
    private boolean mTickPosted;
    private boolean mDetached;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTickPosted = false;
            tick();
        }
    };

    public FPSTextureView(Context context) {
        this(context, DEFAULT_REFRESH_INTERVAL);
    }

    public FPSTextureView(Context context, int refreshInterval) {
        super(context);
        mRefreshInterval = refreshInterval > 0 ? refreshInterval : DEFAULT_REFRESH_INTERVAL;
    }

    public FPSTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshInterval = DEFAULT_REFRESH_INTERVAL;
    }

    public FPSTextureView addChild(DisplayObject displayObject) {
        if (displayObject != null && !mChildren.contains(displayObject)) {
            mChildren.add(displayObject);
        }
        return this;
    }

    /**
     * The object is no longer drawn or stepped; its end callback will not run.
     */
    public FPSTextureView removeChild(DisplayObject displayObject) {
        if (mChildren.remove(displayObject)) {
            redraw();
        }
        return this;
    }

    public FPSTextureView tickStart() {
        mTickRequested = true;
        if (!mDetached) {
            postTick(0);
        }
        return this;
    }

    private void postTick(long delay) {
        if (!mTickPosted) {
            mTickPosted = true;
            mTickHandler.postDelayed(mTick, delay);
        }
    }

    private void tick() {
        if (!mTickRequested || mDetached) {
            return;
        }
        for (DisplayObject child : mChildren) {
            // End callbacks run from here and may remove or add objects.
            if (mChildren.contains(child)) {
                child.nextFrame();
            }
        }
        long now = SystemClock.uptimeMillis();
        for (DisplayObject child : mChildren) {
            child.updateTween(now);
        }
        redraw();
        if (mChildren.isEmpty()) {
            mTickRequested = false;
            return;
        }
        postTick(mRefreshInterval);
    }

    private void redraw() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DisplayObject child : mChildren) {
            child.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
        if (mTickRequested) {
            postTick(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mDetached = true;
        mTickHandler.removeCallbacks(mTick);
        mTickPosted = false;
        super.onDetachedFromWindow();
    }
}
