package com.lib.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A transparent TextureView that shows DisplayObjects and animates them. Once tickStart() is
 * called it ticks every refresh interval on the main looper: tweens are brought to the current
 * time, the objects are drawn (when the surface is available) and every sprite steps one frame
 * on. Ticking stops by itself when no objects are left, and pauses while the view is detached
 * from a window.
 */
public class FPSTextureView extends TextureView {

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
        setOpaque(false);
    }

    public FPSTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshInterval = DEFAULT_REFRESH_INTERVAL;
        setOpaque(false);
    }

    public FPSTextureView addChild(DisplayObject displayObject) {
        if (displayObject != null && !mChildren.contains(displayObject)) {
            mChildren.add(displayObject);
        }
        return this;
    }

    /**
     * The object disappears on the next tick.
     */
    public FPSTextureView removeChild(DisplayObject displayObject) {
        mChildren.remove(displayObject);
        return this;
    }

    public FPSTextureView tickStart() {
        mTickRequested = true;
        if (!mDetached) {
            postTick(0);
        }
        return this;
    }

    public FPSTextureView tickStop() {
        mTickRequested = false;
        mTickHandler.removeCallbacks(mTick);
        mTickPosted = false;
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
        long now = SystemClock.uptimeMillis();
        for (DisplayObject child : mChildren) {
            child.updateTween(now);
        }
        drawChildren();
        for (DisplayObject child : mChildren) {
            // End callbacks run from here and may remove or add objects.
            if (mChildren.contains(child)) {
                child.nextFrame();
            }
        }
        if (mChildren.isEmpty()) {
            // Clears what the last objects left on the surface.
            drawChildren();
            mTickRequested = false;
            return;
        }
        postTick(mRefreshInterval);
    }

    private void drawChildren() {
        if (!isAvailable()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            for (DisplayObject child : mChildren) {
                child.draw(canvas);
            }
        } finally {
            unlockCanvasAndPost(canvas);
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
