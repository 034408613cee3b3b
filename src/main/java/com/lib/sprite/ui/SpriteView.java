/*
 * Builds animated DisplayObjects from a Builder and adds them to this view. Each apply method
 * picks a drawer (a sprite-sheet bitmap, a frame sequence, a named sequence or a resource list)
 * and copies the builder's layout settings onto it. It then wraps the drawer in a tween for start
 * position, scale, move and rotation, and adds the result at once or after a delay. When the
 * drawer reports the end of the animation, SpriteAnimCallback removes the object unless fill-after
 * is set and then calls the caller's callback. That callback reads the Builder when it fires, so
 * later changes to mFillAfter or mAnimCallBack on the same Builder still take effect.
 */
package com.lib.sprite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.lib.sprite.DisplayObject;
import com.lib.sprite.FPSTextureView;
import com.lib.sprite.animator.TweenAnimator;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.drawer.ResourceListDrawer;
import com.lib.sprite.drawer.SpriteSheetDrawer;
import com.lib.sprite.models.FrameDimens;
import com.lib.sprite.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SpriteView extends FPSTextureView {
    public SpriteView( Context context ) {
        super( context );
    }
    public SpriteView( Context context, int refreshInterval ) {
        super( context, refreshInterval );
    }
    public SpriteView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }
    /**
     * Needs a decoded bitmap in the builder. The frame count, loop flag, scaleX and scaleY go to
     * the SpriteSheetDrawer, while mScaleFactor goes to the tween.
     */
    public DisplayObject applySpriteAnimation(Builder builder, float scaleX, float scaleY) {
        if (builder.mSpriteSheet == null) {
            throw new IllegalArgumentException("No Sprite Sheet Found");
        }
        final DisplayObject disp = new DisplayObject();
        TweenAnimator.Composer composer = disp.with(setPropertiesFromBuilder(builder, new SpriteSheetDrawer(builder.mSpriteSheet, scaleX, scaleY,
                builder.mTotalFrames).spriteLoop(builder.mLoopAnimation).spriteAnimationEndCallBack(new SpriteAnimCallback(disp, builder)))).tween();
        // A start position is set only when fromX or fromY is non-zero. With a scale factor other
        // than 1, the transform sets position, alpha 255, that scale on both axes and rotation 0
        // in one step; otherwise only the position is set.
        if (builder.fromX != 0 || builder.fromY != 0) {
            if (builder.mScaleFactor != 1f) {
                composer.transform(builder.fromX, builder.fromY, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
            } else {
                composer.from(builder.fromX, builder.fromY);
            }
            // The move needs both targets non-zero, so toX 100 with toY 0 is ignored. It is also
            // reached only when a start position was given.
            if (builder.toX!= 0 && builder.toY != 0) {
                composer.to(ANIMATION_DURATION, builder.toX, builder.toY);
            }
        } else  if (builder.mScaleFactor != 1f){
            composer.transform(0f, 0f, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
        }
        // Rotation runs for a seventh of ANIMATION_DURATION, which is 100 with the value 700.
        if (builder.angleOfRotation != null) {
            composer.rotation(ANIMATION_DURATION / 7, builder.angleOfRotation);
        }
        composer.end();
        // A delay of 0 adds and starts the object at once. Any other value posts
        // SpriteDelayRunnable, so the returned object is not yet a child of this view until the
        // delay has passed.
        if (builder.mAnimationDelay != 0) {
            postDelayed(new SpriteDelayRunnable(disp), builder.mAnimationDelay);
        } else {
            addChild(disp).tickStart();
        }
        return disp;
    }
    /**
     * Each optional setting is applied only when its flag is set. The results of centerInView,
     * scaleWithinBounds and dpSize are reassigned, so the drawer they return is the one configured
     * further. Offsets are kept in dp on the builder and converted with Util.convertDpToPixel
     * using the view's context.
     */
    private SpriteSheetDrawer setPropertiesFromBuilder(Builder builder, SpriteSheetDrawer spriteSheetDrawer) {
        if (builder.isCentered) {
            spriteSheetDrawer = spriteSheetDrawer.centerInView();
        }
        spriteSheetDrawer.drawUsingCenter(builder.drawUsingCenter);
        if (builder.mScaledWithinBounds) {
            spriteSheetDrawer = spriteSheetDrawer.scaleWithinBounds();
        }
        if (builder.mScaleToDensity) {
            spriteSheetDrawer = spriteSheetDrawer.dpSize(getContext());
        }
        spriteSheetDrawer.xyOffset(Util.convertDpToPixel(builder.xOffsetInDp, getContext()), Util.convertDpToPixel(builder.yOffsetInDp, getContext()));
        return spriteSheetDrawer;
    }
    /**
     * Same steps as setPropertiesFromBuilder, applied to a ResourceListDrawer.
     */
    private ResourceListDrawer setResListPropertiesFromBuilder(Builder builder, ResourceListDrawer drawer) {
        if (builder.isCentered) {
            drawer = drawer.centerInView();
        }
        drawer.drawUsingCenter(builder.drawUsingCenter);
        if (builder.mScaledWithinBounds) {
            drawer = drawer.scaleWithinBounds();
        }
        if (builder.mScaleToDensity) {
            drawer = drawer.dpSize(getContext());
        }
        drawer.xyOffset(Util.convertDpToPixel(builder.xOffsetInDp, getContext()), Util.convertDpToPixel(builder.yOffsetInDp, getContext()));
        return drawer;
    }

    /**
     * Draws the bitmap through an explicit list of frame rectangles instead of a grid count, and
     * passes the view's padding to the drawer; mTotalFrames is not read. The tween and start steps
     * match the other overload.
     */
    public DisplayObject applySpriteAnimation(Builder builder, List<FrameDimens> frameSequence) {
        if (builder.mSpriteSheet == null) {
            throw new IllegalArgumentException("No Sprite Sheet Found");
        }
        DisplayObject disp = new DisplayObject();
        TweenAnimator.Composer composer = disp.with(setPropertiesFromBuilder(builder, new SpriteSheetDrawer(builder.mSpriteSheet,
                frameSequence, true).spriteLoop(builder.mLoopAnimation).usePadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()).spriteAnimationEndCallBack(new SpriteAnimCallback(disp, builder)))).tween();
        if (builder.fromX != 0 || builder.fromY != 0) {
            if (builder.mScaleFactor != 1f) {
                composer.transform(builder.fromX, builder.fromY, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
            } else {
                composer.from(builder.fromX, builder.fromY);
            }
            if (builder.toX!= 0 && builder.toY != 0) {
                composer.to(ANIMATION_DURATION, builder.toX, builder.toY);
            }
        } else if (builder.mScaleFactor != 1f) {
            composer.transform(0f, 0f, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
        }
        if (builder.angleOfRotation != null) {
            composer.rotation(ANIMATION_DURATION / 7, builder.angleOfRotation);
        }
        composer.end();

        if (builder.mAnimationDelay != 0) {
            postDelayed(new SpriteDelayRunnable(disp), builder.mAnimationDelay);
        } else {
            addChild(disp).tickStart();
        }

        return disp;
    }

    /**
     * Builds the drawer from mSpriteName and mTotalFrames with sprite-sheet mode switched off and
     * the builder's context. No decoded bitmap is required here, so no null check is made.
     */
    public DisplayObject applySequenceAnimation(Builder builder) {
        DisplayObject disp = new DisplayObject();

        TweenAnimator.Composer composer = disp.with(setPropertiesFromBuilder(builder, new SpriteSheetDrawer(builder.mSpriteName,
                builder.mTotalFrames).spriteLoop(builder.mLoopAnimation).setSpriteAnimation(false).setContext(builder.mContext).spriteAnimationEndCallBack(
                new SpriteAnimCallback(disp, builder)))).tween();
        if (builder.fromX != 0 || builder.fromY != 0) {
            if (builder.mScaleFactor != 1f) {
                composer.transform(builder.fromX, builder.fromY, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
            } else {
                composer.from(builder.fromX, builder.fromY);
            }
            if (builder.toX!= 0 && builder.toY != 0) {
                composer.to(ANIMATION_DURATION, builder.toX, builder.toY);
            }
        } else if (builder.mScaleFactor != 1f) {
            composer.transform(0f, 0f, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
        }
        if (builder.angleOfRotation != null) {
            composer.rotation(ANIMATION_DURATION / 7, builder.angleOfRotation);
        }
        composer.end();
        if (builder.mAnimationDelay != 0) {
            postDelayed(new SpriteDelayRunnable(disp), builder.mAnimationDelay);
        } else {
            addChild(disp).tickStart();
        }
        return disp;
    }

    /**
     * Drives a ResourceListDrawer from builder.resList; the sprite-sheet fields are not read.
     */
    public DisplayObject applyResourceListAnimation(Builder builder) {
        DisplayObject disp = new DisplayObject();
        TweenAnimator.Composer composer = disp.with(setResListPropertiesFromBuilder(builder, new ResourceListDrawer(builder.resList).spriteLoop(
                builder.mLoopAnimation).setSpriteAnimation(false).setContext(builder.mContext).spriteAnimationEndCallBack(new SpriteAnimCallback(disp,
                builder)))).tween();
        if (builder.fromX != 0 || builder.fromY != 0) {
            if (builder.mScaleFactor != 1f) {
                composer.transform(builder.fromX, builder.fromY, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
            } else {
                composer.from(builder.fromX, builder.fromY);
            }
            if (builder.toX!= 0 && builder.toY != 0) {
                composer.to(ANIMATION_DURATION, builder.toX, builder.toY);
            }
        } else if (builder.mScaleFactor != 1f) {
            composer.transform(0f, 0f, 255, builder.mScaleFactor, builder.mScaleFactor, 0.f);
        }
        if (builder.angleOfRotation != null) {
            composer.rotation(ANIMATION_DURATION / 7, builder.angleOfRotation);
        }
        composer.end();
        if (builder.mAnimationDelay != 0) {
            postDelayed(new SpriteDelayRunnable(disp), builder.mAnimationDelay);
        } else {
            addChild(disp).tickStart();
        }
        return disp;
    }
    /**
     * Posted by the apply methods when a delay is set; it adds the object and starts its ticking
     * when it runs.
     */
    private class SpriteDelayRunnable implements Runnable {
        private DisplayObject mDisplayObject;
        public SpriteDelayRunnable(DisplayObject displayObject) {
            mDisplayObject = displayObject;
        }
        @Override public void run() {
            addChild(mDisplayObject).tickStart();
        }
    }
    /**
     * Passed to every drawer as its end callback. Removal comes first, so unless fill-after is set
     * the caller's callback runs with this object already gone from the view.
     */
    private class SpriteAnimCallback implements AnimCallBack {
        private DisplayObject mDisplayObject;
        private Builder mBuilder;
        public SpriteAnimCallback(DisplayObject displayObject, Builder builder){
            mDisplayObject = displayObject;
            mBuilder = builder;
        }
        @Override public void call() {
            if (!mBuilder.mFillAfter) {
                removeChild(mDisplayObject);
            }
            if (mBuilder.mAnimCallBack != null) {
                mBuilder.mAnimCallBack.call();
            }
        }
    }
    /**
     * Holds every option the apply methods read. All setters except setSpriteSheet(Bitmap) return
     * this for chaining.
     */
    public static class Builder {
        public Integer angleOfRotation;
        public String mSpriteName;
        public Bitmap mSpriteSheet;
        public int mTotalFrames;
        public boolean mLoopAnimation;
        public float toX;
        public float toY;
        public float fromX;
        public float fromY;
        /**
         * A value of 1 means no scale step is added to the tween.
         */
        public float mScaleFactor = 1f;
        /**
         * Offsets are in dp and are converted to pixels only when applied.
         */
        public int xOffsetInDp = 0;
        public int yOffsetInDp = 0;
        public boolean isCentered;
        /**
         * Defaults to true, unlike the other flags.
         */
        public boolean drawUsingCenter = true;
        public boolean mScaleToDensity;
        public boolean mScaledWithinBounds;
        public List<Integer> resList;
        public boolean mFillAfter;
        /**
         * Used to open assets, and handed to the sequence and resource-list drawers.
         */
        private Context mContext;
        /**
         * Passed to postDelayed, so it is in milliseconds; 0 means no delay.
         */
        public long mAnimationDelay;
        public AnimCallBack mAnimCallBack;
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Resets the four positions first, so from and to positions must be set after this call or
         * they are lost.
         */
        public Builder setSpriteSheet(String spriteSheet) {
            clearAllValues();
            mSpriteName = spriteSheet;
            try {
                // BitmapFactory returns null for undecodable data, and an IOException is
                // swallowed. Either way, mSpriteSheet is left null and applySpriteAnimation then
                // throws IllegalArgumentException.
                InputStream in = mContext.getAssets().open(spriteSheet);
                try {
                    mSpriteSheet = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                mSpriteSheet = null;
            }
            return this;
        }
        public Builder setResourceList(List<Integer> ResList) {
            resList = ResList;
            return this;
        }
        /**
         * Unlike the String overload, this returns nothing and clears no positions.
         */
        public void setSpriteSheet(Bitmap spriteSheet) {
            mSpriteSheet = spriteSheet;
        }
        public Builder setTotalFrames(int totalFrames) {
            mTotalFrames = totalFrames;
            return this;
        }
        /**
         * Turning looping on also turns fill-after on, so a looping object is not removed when its
         * callback fires. Call setFillAfter afterwards to change this.
         */
        public Builder setLoopEnabled(boolean loopEnabled) {
            mLoopAnimation = loopEnabled;
            mFillAfter = loopEnabled;
            return this;
        }
        public Builder setFromPosX(float fromX) {
            this.fromX = fromX;
            return this;
        }
        public Builder setFromPosY(float fromY) {
            this.fromY = fromY;
            return this;
        }
        public Builder setToPosX(float toX) {
            this.toX = toX;
            return this;
        }
        public Builder setToPosY(float toY) {
            this.toY = toY;
            return this;
        }
        public Builder setXoffset(int xOffset) {
            this.xOffsetInDp = xOffset;
            return this;
        }
        public Builder setYoffset(int yOffset) {
            this.yOffsetInDp = yOffset;
            return this;
        }
        public Builder setScaleFactor(float scaleFactor) {
            this.mScaleFactor = scaleFactor;
            return this;
        }
        public Builder setAngleOfRotation(Integer angleOfRotation) {
            this.angleOfRotation = angleOfRotation;
            return this;
        }
        public Builder setCentered(boolean isCentered) {
            this.isCentered = isCentered;
            return this;
        }
        public Builder setDrawUsingCenter(boolean drawUsingCenter) {
            this.drawUsingCenter = drawUsingCenter;
            return this;
        }
        public Builder setScaleToDensity(boolean scaleToDensity) {
            this.mScaleToDensity = scaleToDensity;
            return this;
        }
        public Builder setScaleWithInBounds(boolean scaledWithinBounds) {
            this.mScaledWithinBounds = scaledWithinBounds;
            return this;
        }
        public Builder setFillAfter(boolean fillAfter) {
            mFillAfter = fillAfter;
            return this;
        }
        public Builder setAnimationDelay(long animationDelay) {
            this.mAnimationDelay = animationDelay;
            return this;
        }
        public Builder setAnimCallBack(AnimCallBack animCallBack) {
            this.mAnimCallBack = animCallBack;
            return this;
        }
        /**
         * Only the start and target positions are reset; every other option keeps its value when a
         * Builder is reused.
         */
        public void clearAllValues() {
            fromX = toX = fromY = toY = 0f;
        }
    }
    /**
     * Base duration for the move; rotation uses a seventh of it.
     */
    private static final long ANIMATION_DURATION = 700;
}
