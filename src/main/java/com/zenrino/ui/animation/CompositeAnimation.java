package com.zenrino.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Animations played together, each after its own start delay, once the composite's start delay
 * has passed. Its duration is that of the longest part (start delay included).
 */
public class CompositeAnimation extends Animation {

    private final List<Animation> animations = new ArrayList<Animation>();

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public List<Animation> getAnimations() {
        return new ArrayList<Animation>(animations);
    }

    @Override
    public long getDuration() {
        long duration = super.getDuration();
        for (Animation a : animations) {
            duration = Math.max(duration, a.getStartDelay() + a.getDuration());
        }
        return duration;
    }

    @Override
    protected void apply(float fraction) {
        // the parts animate themselves
    }

    @Override
    public Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        List<Animator> parts = new ArrayList<Animator>();
        for (Animation a : animations) {
            parts.add(a.createAnimator());
        }
        if (parts.isEmpty() || super.getDuration() > 0) {
            // keeps the composite running for its own duration as well
            parts.add(new Animation() {
                @Override
                protected void apply(float fraction) {
                }
            }.withDuration(super.getDuration()).createAnimator());
        }
        set.playTogether(parts);
        set.setStartDelay(getStartDelay());
        attachListener(set);
        return set;
    }
}
