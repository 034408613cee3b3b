package com.lib.other;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves, fades and rotates a view to target values over one duration, all properties together.
 */
public class SimpleAnimation {

    public static class Composer {
        private static final long DEFAULT_DURATION = 300;

        private final View mView;
        private Float mToX;
        private Float mToY;
        private Float mAlpha;
        private Float mRotation;
        private long mDuration = DEFAULT_DURATION;
        private Animator.AnimatorListener mListener;

        public Composer(View view) {
            mView = view;
        }

        /**
         * Target x in the parent's coordinates (View.getX).
         */
        public Composer toX(float x) {
            mToX = x;
            return this;
        }

        /**
         * Target y in the parent's coordinates (View.getY).
         */
        public Composer toY(float y) {
            mToY = y;
            return this;
        }

        public Composer alpha(float alpha) {
            mAlpha = alpha;
            return this;
        }

        /**
         * Target rotation in degrees; null leaves the rotation as it is.
         */
        public Composer rotateTo(Float rotation) {
            mRotation = rotation;
            return this;
        }

        public Composer duration(long duration) {
            mDuration = duration;
            return this;
        }

        /**
         * Told of start and end of this animation only.
         */
        public Composer setListener(Animator.AnimatorListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Starts the animation on the calling thread's looper and returns it.
         */
        public Animator start() {
            List<Animator> parts = new ArrayList<>();
            if (mToX != null) {
                parts.add(ObjectAnimator.ofFloat(mView, View.X, mToX));
            }
            if (mToY != null) {
                parts.add(ObjectAnimator.ofFloat(mView, View.Y, mToY));
            }
            if (mAlpha != null) {
                parts.add(ObjectAnimator.ofFloat(mView, View.ALPHA, mAlpha));
            }
            if (mRotation != null) {
                parts.add(ObjectAnimator.ofFloat(mView, View.ROTATION, mRotation));
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(parts);
            set.setDuration(mDuration);
            if (mListener != null) {
                set.addListener(mListener);
            }
            set.start();
            return set;
        }
    }
}
