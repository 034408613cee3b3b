package com.lib.sprite.animator;

import com.lib.sprite.DisplayObject;
import com.lib.sprite.callback.AnimCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of steps run one after another on a DisplayObject: instant settings (transform, from),
 * timed linear changes (to, rotation) and callbacks (call). The clock starts at the first update,
 * i.e. when the object's view first ticks with it.
 */
public class TweenAnimator {

    private final DisplayObject mTarget;
    private final List<Step> mSteps = new ArrayList<>();
    private final Composer mComposer = new Composer();
    private int mCurrentStep = 0;
    private long mStepStartTime = -1;

    public TweenAnimator(DisplayObject target) {
        mTarget = target;
    }

    public Composer composer() {
        return mComposer;
    }

    /**
     * Runs every step whose time has come and applies the running one at its current point.
     */
    public void update(long now) {
        if (mStepStartTime < 0) {
            mStepStartTime = now;
        }
        while (mCurrentStep < mSteps.size()) {
            Step step = mSteps.get(mCurrentStep);
            if (!step.started) {
                step.start(mTarget);
            }
            long elapsed = now - mStepStartTime;
            if (step.duration > 0 && elapsed < step.duration) {
                step.apply(mTarget, elapsed / (float) step.duration);
                return;
            }
            step.apply(mTarget, 1f);
            // The next step starts where this one was due to end, so late ticks do not stretch
            // the chain.
            mStepStartTime += step.duration;
            mCurrentStep++;
        }
    }

    private abstract static class Step {
        final long duration;
        boolean started;

        Step(long duration) {
            this.duration = Math.max(0, duration);
        }

        void start(DisplayObject target) {
            started = true;
        }

        abstract void apply(DisplayObject target, float fraction);
    }

    private static class TransformStep extends Step {
        private final float x, y, scaleX, scaleY, rotation;
        private final int alpha;

        TransformStep(float x, float y, int alpha, float scaleX, float scaleY, float rotation) {
            super(0);
            this.x = x;
            this.y = y;
            this.alpha = alpha;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rotation;
        }

        @Override
        void apply(DisplayObject target, float fraction) {
            target.setPosition(x, y);
            target.setAlpha(alpha);
            target.setScale(scaleX, scaleY);
            target.setRotation(rotation);
        }
    }

    private static class MoveStep extends Step {
        private final float toX, toY;
        private float fromX, fromY;

        MoveStep(long duration, float toX, float toY) {
            super(duration);
            this.toX = toX;
            this.toY = toY;
        }

        @Override
        void start(DisplayObject target) {
            super.start(target);
            fromX = target.getX();
            fromY = target.getY();
        }

        @Override
        void apply(DisplayObject target, float fraction) {
            target.setPosition(fromX + (toX - fromX) * fraction, fromY + (toY - fromY) * fraction);
        }
    }

    private static class RotationStep extends Step {
        private final float toRotation;
        private float fromRotation;

        RotationStep(long duration, float toRotation) {
            super(duration);
            this.toRotation = toRotation;
        }

        @Override
        void start(DisplayObject target) {
            super.start(target);
            fromRotation = target.getRotation();
        }

        @Override
        void apply(DisplayObject target, float fraction) {
            target.setRotation(fromRotation + (toRotation - fromRotation) * fraction);
        }
    }

    private static class CallStep extends Step {
        private final AnimCallBack callBack;

        CallStep(AnimCallBack callBack) {
            super(0);
            this.callBack = callBack;
        }

        @Override
        void apply(DisplayObject target, float fraction) {
            if (callBack != null) {
                callBack.call();
            }
        }
    }

    /**
     * Adds steps in the order they are to run; end() hands back the object.
     */
    public class Composer {

        /**
         * Sets position, alpha (0-255), scale and rotation at once.
         */
        public Composer transform(float x, float y, int alpha, float scaleX, float scaleY, float rotation) {
            mSteps.add(new TransformStep(x, y, alpha, scaleX, scaleY, rotation));
            return this;
        }

        /**
         * Places the object at x, y at once.
         */
        public Composer from(float x, float y) {
            mSteps.add(new MoveStep(0, x, y));
            return this;
        }

        /**
         * Moves the object in a straight line from where it is to x, y over duration ms.
         */
        public Composer to(long duration, float x, float y) {
            mSteps.add(new MoveStep(duration, x, y));
            return this;
        }

        /**
         * Turns the object from its current angle to the given angle (degrees) over duration ms.
         */
        public Composer rotation(long duration, float rotation) {
            mSteps.add(new RotationStep(duration, rotation));
            return this;
        }

        /**
         * Runs the callback once the steps before it have completed.
         */
        public Composer call(AnimCallBack callBack) {
            mSteps.add(new CallStep(callBack));
            return this;
        }

        public DisplayObject end() {
            return mTarget;
        }
    }
}
