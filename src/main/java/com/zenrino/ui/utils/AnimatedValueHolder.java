/*
 * Runs a ValueAnimator from 0 to 1 and hands each progress to the subclass's onUpdate. The
 * animator field marks the current run, and the listeners compare it with their own animator, so
 * callbacks of a replaced or canceled run are ignored. start cancels any previous run first; on a
 * normal end, onUpdate(1) and then onFinished are called.
 */
package com.zenrino.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Drives a progress from 0 to 1 over a duration: onUpdate gets each value, onFinished runs when
 * the run ends without being canceled.
 */
public abstract class AnimatedValueHolder {

    private final TimeInterpolator interpolator;
    private ValueAnimator animator;

    protected AnimatedValueHolder(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start(long durationMs) {
        cancel();
        final ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        // Negative durations are clamped to 0, so the run ends at once and still reaches
        // onUpdate(1) and onFinished.
        a.setDuration(Math.max(0, durationMs));
        if (interpolator != null) {
            a.setInterpolator(interpolator);
        }
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The identity check drops updates from a run that start or cancel has already
                // replaced.
                if (animator == a) {
                    onUpdate((Float) animation.getAnimatedValue());
                }
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) {
                    return;
                }
                animator = null;
                if (!canceled) {
                    // The final onUpdate(1f) makes the last reported progress exactly 1 even if no
                    // frame landed on the end.
                    onUpdate(1f);
                    onFinished();
                }
            }
        });
        animator = a;
        a.start();
    }

    /** Stops a running animation; onFinished is not called. */
    public void cancel() {
        ValueAnimator a = animator;
        if (a != null) {
            // Clearing the field before cancel makes the end callback see a different animator and
            // return, so onFinished is skipped.
            animator = null;
            a.cancel();
        }
    }

    public boolean isActive() {
        return animator != null;
    }

    protected abstract void onUpdate(float progress);

    protected void onFinished() {
    }
}
