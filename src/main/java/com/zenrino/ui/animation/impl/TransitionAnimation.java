/*
 * Position follows the progress fraction linearly, set through setX and setY, which adjust the
 * view's translation so it lands at the given coordinates.
 */
package com.zenrino.ui.animation.impl;

import android.view.View;

import com.zenrino.ui.animation.Animation;

/**
 * Moves a view from (fromLeft, fromTop) to (toLeft, toTop) in its parent.
 */
public class TransitionAnimation extends Animation {

    private final View view;
    private final float fromLeft;
    private final float fromTop;
    private final float toLeft;
    private final float toTop;

    public TransitionAnimation(Object view, float fromLeft, float fromTop, float toLeft, float toTop) {
        this.view = (View) view;
        this.fromLeft = fromLeft;
        this.fromTop = fromTop;
        this.toLeft = toLeft;
        this.toTop = toTop;
    }

    @Override
    protected void apply(float fraction) {
        // Example: left from 0 to 200 at fraction 0.3 puts the view at x 60.
        view.setX(fromLeft + (toLeft - fromLeft) * fraction);
        view.setY(fromTop + (toTop - fromTop) * fraction);
    }
}
