package com.zenrino.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A timed change of a view, run by AnimationManager on the platform animators. Subclasses set
 * the view for a progress between 0 and 1 in apply().
 */
public abstract class Animation {

    public interface Listener {
        void onStart(Animation animation);

        void onComplete(boolean isCanceled, Animation animation);
    }

    /** Listener with empty callbacks, to override only what is needed. */
    public static class ListenerAdapter implements Listener {
        @Override
        public void onStart(Animation animation) {
        }

        @Override
        public void onComplete(boolean isCanceled, Animation animation) {
        }
    }

    private long duration;
    private long startDelay;
    private Listener listener;

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    /** Sets the duration and returns this animation. */
    public Animation withDuration(long duration) {
        setDuration(duration);
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = Math.max(0, startDelay);
    }

    public long getStartDelay() {
        return startDelay;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Sets the view to the state at the given progress (0 = start, 1 = end). */
    protected abstract void apply(float fraction);

    /**
     * The platform animator playing this animation, reporting start and end to the listener.
     */
    public Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Float) animation.getAnimatedValue());
            }
        });
        attachListener(animator);
        return animator;
    }

    protected void attachListener(Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                canceled = false;
                if (listener != null) {
                    listener.onStart(Animation.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onComplete(canceled, Animation.this);
                }
            }
        });
    }
}
