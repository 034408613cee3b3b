package com.lib.sprite;

import android.graphics.Canvas;

import com.lib.sprite.animator.TweenAnimator;
import com.lib.sprite.drawer.SpriteSheetDrawer;

/**
 * One thing shown on an FPSTextureView: a drawer for its frames plus position, alpha, scale and
 * rotation, which its tween changes over time.
 * <pre>
 * DisplayObject disp = new DisplayObject();
 * disp.with(drawer).tween().from(x, y).to(700, x2, y2).end();
 * fpsTextureView.addChild(disp).tickStart();
 * </pre>
 */
public class DisplayObject {

    private SpriteSheetDrawer mDrawer;
    private TweenAnimator mTweenAnimator;

    private float mX;
    private float mY;
    private int mAlpha = 255;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mRotation;
    private boolean mFirstFrameShown;

    public DisplayObject with(SpriteSheetDrawer drawer) {
        mDrawer = drawer;
        return this;
    }

    /**
     * Starts a new tween for this object; the steps are added on the returned composer and take
     * effect once the object is on a ticking view.
     */
    public TweenAnimator.Composer tween() {
        mTweenAnimator = new TweenAnimator(this);
        return mTweenAnimator.composer();
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    public void setScale(float scaleX, float scaleY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    /**
     * Applies the tween at the given time (SystemClock.uptimeMillis()).
     */
    void updateTween(long now) {
        if (mTweenAnimator != null) {
            mTweenAnimator.update(now);
        }
    }

    void draw(Canvas canvas) {
        if (mDrawer != null) {
            mDrawer.draw(canvas, mX, mY, mAlpha, mScaleX, mScaleY, mRotation);
        }
    }

    /**
     * Steps the frames on by one, except on the first tick, which shows the first frame; the
     * drawer's end callback may run from here.
     */
    void nextFrame() {
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            return;
        }
        if (mDrawer != null) {
            mDrawer.updateFrame();
        }
    }
}
