/*
 * Plays a cover animation over a plate. A title text sits above a drawing view, and the whole
 * layer is visible only while an animator runs. An animator walks an array of stages, timing each
 * one with a 0-to-1 ValueAnimator. The drawing view asks the active animator for its current stage
 * on each draw. activeAnimator is shared state: startAnimation sets it, and cancelAnimation or the
 * animator's own finish clears it and hides the layer. Stages must be set before start, or the
 * animator finishes at once.
 */
package com.zenrino.poker.table.ui.view.plate.coveranim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;

/**
 * Layer over a landscape player plate that plays the bounty animations: a title (the bounty text)
 * over shapes an animator draws stage by stage, clipped to the plate's rounded outline.
 */
public class PlayerPlateCoverAnimationContainer extends FrameLayout {

    /** One timed stage of an animation. */
    abstract static class BaseAnimatorStage {
        /**
         * Length of the stage's timer in milliseconds, passed unchanged to
         * ValueAnimator.setDuration.
         */
        final long duration;
        float progress;

        BaseAnimatorStage(long duration) {
            this.duration = duration;
        }

        /**
         * Called just before the stage's timer starts.
         */
        abstract void enter();

        /**
         * Receives the animator's value between 0 and 1 on each frame.
         */
        abstract void onAnimationUpdate(float progress);

        /**
         * Called when the next stage takes over and when the animator is cancelled mid-stage.
         */
        void leave() {
        }

        public abstract void onDrawAnimation(View view, Canvas animatorCanvas);
    }

    /** Runs its stages one after the other. */
    abstract static class BaseAnimator {
        /**
         * The owning container, told through animationDone when the last stage ends.
         */
        final PlayerPlateCoverAnimationContainer that;
        final boolean playerWin;
        /**
         * Empty by default, so start on an animator without stages finishes immediately.
         */
        private BaseAnimatorStage[] stages = new BaseAnimatorStage[0];
        /**
         * -1 before start; stages.length or more once finished or cancelled.
         */
        private int stageIndex = -1;
        private ValueAnimator running;

        BaseAnimator(PlayerPlateCoverAnimationContainer that, boolean playerWin) {
            this.that = that;
            this.playerWin = playerWin;
        }

        void setStages(BaseAnimatorStage[] stages) {
            this.stages = stages;
        }

        /**
         * Null both before the first stage and after the last, which the drawing view treats as
         * nothing to draw.
         */
        BaseAnimatorStage currentStage() {
            return stageIndex >= 0 && stageIndex < stages.length ? stages[stageIndex] : null;
        }

        void start() {
            nextStage();
        }

        /**
         * Leaves the current stage, advances the index and starts the next timer. Past the last
         * stage it runs the finish hook and notifies the container.
         */
        private void nextStage() {
            BaseAnimatorStage previous = currentStage();
            if (previous != null) {
                previous.leave();
            }
            stageIndex++;
            final BaseAnimatorStage stage = currentStage();
            if (stage == null) {
                onAnimationFinished();
                that.animationDone(this);
                return;
            }
            stage.enter();
            running = ValueAnimator.ofFloat(0f, 1f);
            running.setDuration(stage.duration);
            running.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    stage.onAnimationUpdate((Float) animation.getAnimatedValue());
                }
            });
            running.addListener(new AnimatorListenerAdapter() {
                // Cancelling a ValueAnimator also fires onAnimationEnd, so without this flag a
                // cancel would start the next stage.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        nextStage();
                    }
                }
            });
            running.start();
        }

        /**
         * Stops the timer and leaves the current stage. It does not notify the container;
         * cancelAnimation handles hiding.
         */
        void cancel() {
            if (running != null) {
                running.cancel();
            }
            BaseAnimatorStage stage = currentStage();
            if (stage != null) {
                stage.leave();
            }
            // Moving the index past the end makes currentStage null before the finish hook runs.
            stageIndex = stages.length;
            onAnimationFinished();
        }

        /**
         * Runs after the last stage completes and on cancel.
         */
        public void onAnimationFinished() {
        }
    }

    /** Draws the running stage into its own layer so the mask can clip it. */
    private class AnimationCanvas extends View {
        AnimationCanvas(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            BaseAnimatorStage stage = activeAnimator != null ? activeAnimator.currentStage() : null;
            // Draws nothing while idle or before layout has given the view a size.
            if (stage == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // The stage draws into an offscreen layer the size of this view; restoreToCount
            // composites it back.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            stage.onDrawAnimation(this, canvas);
            canvas.restoreToCount(layer);
        }
    }

    /**
     * Reachable from the animators in this package; it starts transparent and is reset to
     * transparent on cancel.
     */
    TextView titleView;
    View animationCanvas;
    /**
     * Null while idle. Only startAnimation, cancelAnimation and animationDone change it.
     */
    private BaseAnimator activeAnimator;
    /**
     * Cached mask, rebuilt only when the drawing view's size changes.
     */
    private BitmapDrawable maskBitmap;

    public PlayerPlateCoverAnimationContainer(Context context) {
        super(context);
        init();
    }

    public PlayerPlateCoverAnimationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerPlateCoverAnimationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animationCanvas = new AnimationCanvas(getContext());
        addView(animationCanvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setAlpha(0f);
        // Added after the drawing view, so the title is drawn on top of the shapes.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Hidden until startAnimation runs.
        setVisibility(GONE);
    }

    /** Plays the animation with the text; force replaces a running one, otherwise it is kept. */
    public void startAnimation(PlayerPlateCoverAnimType type, String text, boolean force) {
        // While one animation runs, a new request is dropped unless force is set; with force, the
        // old one is cancelled first.
        if (activeAnimator != null) {
            if (!force) {
                return;
            }
            cancelAnimation();
        }
        titleView.setText(text);
        setVisibility(VISIBLE);
        // playerWin is true only for ANIM_BOUNTY_WIN; every other type runs the same animator with
        // false.
        activeAnimator = new BountyWinAnimator(this, type == PlayerPlateCoverAnimType.ANIM_BOUNTY_WIN);
        activeAnimator.start();
    }

    public void cancelAnimation() {
        if (activeAnimator != null) {
            // The field is cleared before cancelling, so the drawing view stops drawing the
            // cancelled animator.
            BaseAnimator animator = activeAnimator;
            activeAnimator = null;
            animator.cancel();
        }
        titleView.setAlpha(0f);
        setVisibility(GONE);
    }

    void animationDone(BaseAnimator animator) {
        // An animator that has already been replaced cannot hide the layer or clear the new one.
        if (activeAnimator == animator) {
            activeAnimator = null;
            setVisibility(GONE);
        }
    }

    /** The plate outline (a rounded rectangle of this view's size) as an opaque mask. */
    BitmapDrawable getMaskBitmap() {
        // Floored at 1 pixel, since a bitmap cannot be zero-sized before layout.
        int width = Math.max(1, animationCanvas.getWidth());
        int height = Math.max(1, animationCanvas.getHeight());
        if (maskBitmap == null || maskBitmap.getBitmap().getWidth() != width || maskBitmap.getBitmap().getHeight() != height) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // A radius of half the height turns the ends into semicircles, e.g. 200 by 40 gives
            // radius 20.
            float radius = height / 2f;
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            maskBitmap = new BitmapDrawable(getResources(), bitmap);
        }
        return maskBitmap;
    }
}
