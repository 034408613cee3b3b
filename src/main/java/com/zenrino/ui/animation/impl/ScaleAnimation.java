/*
 * Both scales change linearly and independently with the progress fraction; the constructor takes
 * an Object and casts it, so a non-View fails at construction with ClassCastException.
 */
package com.zenrino.ui.animation.impl;

import android.view.View;

import com.zenrino.ui.animation.Animation;

/**
 * Scales a view from (fromScaleX, fromScaleY) to (toScaleX, toScaleY) around its centre.
 */
public class ScaleAnimation extends Animation {

    private final View view;
    private final float fromScaleX;
    private final float fromScaleY;
    private final float toScaleX;
    private final float toScaleY;

    public ScaleAnimation(Object view, float fromScaleX, float fromScaleY, float toScaleX, float toScaleY) {
        this.view = (View) view;
        this.fromScaleX = fromScaleX;
        this.fromScaleY = fromScaleY;
        this.toScaleX = toScaleX;
        this.toScaleY = toScaleY;
    }

    @Override
    protected void apply(float fraction) {
        // Example: X from 1 to 2 at fraction 0.5 gives scale 1.5.
        view.setScaleX(fromScaleX + (toScaleX - fromScaleX) * fraction);
        view.setScaleY(fromScaleY + (toScaleY - fromScaleY) * fraction);
    }
}
