package com.zenrino.ui.animation.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.zenrino.ui.animation.Animation;
import com.zenrino.ui.animation.CompositeAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a sequence of animations (each placed in time by its start delay) on the platform
 * animators, and tells its listener when all have ended or were canceled.
 */
public class AnimationManager {

    private final CompositeAnimation root = new CompositeAnimation();
    private Animation.Listener listener;
    private AnimatorSet running;
    private boolean canceled;

    protected AnimationManager() {
    }

    /** A manager running on the platform (Android) animators. */
    public static AnimationManager nativeManager() {
        return new AnimationManager();
    }

    public void addAnimation(Animation animation) {
        root.addAnimation(animation);
    }

    public void setListener(Animation.Listener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running != null;
    }

    /**
     * Starts every added animation; the sequence lasts at least totalTimeMs.
     */
    public void startAnimation(long totalTimeMs) {
        cancelAnimation();
        canceled = false;
        List<Animator> parts = new ArrayList<Animator>();
        for (Animation a : root.getAnimations()) {
            parts.add(a.createAnimator());
        }
        ValueAnimator span = ValueAnimator.ofFloat(0f, 1f);
        span.setDuration(Math.max(0, totalTimeMs));
        parts.add(span);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(parts);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onStart(root);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (running != set) {
                    return;
                }
                running = null;
                if (listener != null) {
                    listener.onComplete(canceled, root);
                }
            }
        });
        running = set;
        set.start();
    }

    /** Stops the running sequence; the listener hears onComplete with isCanceled true. */
    public void cancelAnimation() {
        AnimatorSet set = running;
        if (set != null) {
            set.cancel();
        }
    }
}
