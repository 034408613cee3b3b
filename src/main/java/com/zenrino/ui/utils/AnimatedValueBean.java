/*
 * Holds float values that animate toward a target with ValueAnimator and invalidate a view at each
 * step, so its drawing code can read getValue. A FloatBean runs at most one animation. animateTo
 * cancels the previous one and starts from the current value, so retargeting mid-flight continues
 * from wherever the value is.
 */
package com.zenrino.ui.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Values that move smoothly to a new target and redraw their view on every step.
 */
public class AnimatedValueBean {

    private AnimatedValueBean() {
    }

    public static class FloatBean {

        private final View view;
        private final TimeInterpolator interpolator;
        private float value;
        private ValueAnimator animator;

        /**
         * Starts at value and moves to targetValue over durationMs (at once when 0).
         */
        public FloatBean(float value, float targetValue, long durationMs, View view, TimeInterpolator interpolator) {
            this.value = value;
            this.view = view;
            this.interpolator = interpolator;
            // An equal start and target start no animation; the value is simply kept.
            if (targetValue != value) {
                animateTo(targetValue, durationMs);
            }
        }

        public float getValue() {
            return value;
        }

        public void animateTo(float target, long durationMs) {
            // Cancelling first keeps two animators from writing value at once.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // A zero or negative duration jumps straight to the target and still invalidates the
            // view.
            if (durationMs <= 0) {
                setValue(target);
                return;
            }
            ValueAnimator a = ValueAnimator.ofFloat(value, target);
            a.setDuration(durationMs);
            if (interpolator != null) {
                a.setInterpolator(interpolator);
            }
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setValue((Float) animation.getAnimatedValue());
                }
            });
            animator = a;
            a.start();
        }

        private void setValue(float newValue) {
            value = newValue;
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
