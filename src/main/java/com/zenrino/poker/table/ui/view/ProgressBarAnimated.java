/*
 * A ProgressBar that counts down over the window from startTier to endTier, measured on the
 * TimerUtils.timeStamp clock. Each call cancels any running animation. It sets the bar to the part
 * of the window still left and animates it in a straight line down to 0 over the remaining time. A
 * registered listener gets the time left on every frame and a final 0 when the animation ends on
 * its own.
 */
package com.zenrino.poker.table.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.zenrino.utils.TimerUtils;

public class ProgressBarAnimated extends ProgressBar {
    /**
     * Kept so that the next animateProgressPeriod call can cancel the running animation before
     * starting a new one.
     */
    ObjectAnimator animation;

    ProgressBarAnimatedListener animatedListener;

    public ProgressBarAnimated(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateProgressPeriod(long startTier, final long endTier) {
        if (animation != null) {
            animation.cancel();
        }
        long duration = endTier - startTier;
        // An empty or reversed window sets the progress to 0 and starts no animation; max is left
        // unchanged in that case.
        if (duration > 0) {
            setMax(100000);
        } else {
            setProgress(0);
            return;
        }
        // The current time is capped at endTier. For example, start 1000, end 11000 and now 4000
        // give a duration of 10000, a ratio of 0.3, progress 70000 and a 7000 ms animation. Once
        // now is past the end, the ratio is 1, the progress is 0 and the animation lasts 0 ms.
        long startProjection = Math.min(TimerUtils.timeStamp(), endTier);
        long transition = startProjection - startTier;
        // Fraction of the period already elapsed
        float ratio = (float) transition / (float) duration;
        setProgress((int) (getMax() * (1 - ratio)));
        // Only the end value 0 is given, so the animator reads its start value from getProgress,
        // which is the value just set.
        animation = ObjectAnimator.ofInt(this, "progress", 0);
        animation.setDuration(endTier - startProjection);
        animation.setInterpolator(new LinearInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ProgressBarAnimated progressBar = ProgressBarAnimated.this;
                if (progressBar.animatedListener != null) {
                    // Reports the time left plus 1000 ms. For example, after 2500 ms of a 7000 ms
                    // animation the listener gets 5500.
                    progressBar.animatedListener.onUpdate(animation.getDuration() - animation.getCurrentPlayTime() + 1000);
                }
            }
        });
        animation.addListener(new Animator.AnimatorListener() {
            // This flag belongs to one animation. Animator.cancel calls onAnimationCancel and then
            // onAnimationEnd, so the flag stops a cancelled or replaced animation from reporting
            // 0.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ProgressBarAnimated progressBar = ProgressBarAnimated.this;
                if (!cancelled && progressBar.animatedListener != null) {
                    progressBar.animatedListener.onUpdate(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animation.start();
    }

    public interface ProgressBarAnimatedListener {
        void onUpdate(long remaining);
    }

    public void setAnimatedListener(ProgressBarAnimatedListener animatedListener) {
        this.animatedListener = animatedListener;
    }
}
