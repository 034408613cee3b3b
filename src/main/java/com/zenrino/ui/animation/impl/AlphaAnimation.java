/*
 * Fading interpolates linearly: apply sets alpha to fromAlpha plus (toAlpha - fromAlpha) times the
 * fraction.
 */
package com.zenrino.ui.animation.impl;

import android.view.View;

import com.zenrino.ui.animation.Animation;

/**
 * Fades a view from one alpha to another.
 */
public class AlphaAnimation extends Animation {

    private final View view;
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(Object view, float fromAlpha, float toAlpha) {
        this.view = (View) view;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    protected void apply(float fraction) {
        // Example: from 1 to 0 at fraction 0.25 gives alpha 0.75.
        view.setAlpha(fromAlpha + (toAlpha - fromAlpha) * fraction);
    }
}
