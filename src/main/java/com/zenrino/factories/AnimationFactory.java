package com.zenrino.factories;

import com.zenrino.ui.animation.impl.AlphaAnimation;
import com.zenrino.ui.animation.impl.ScaleAnimation;
import com.zenrino.ui.animation.impl.TransitionAnimation;

/**
 * Creates the view animations; registered once by BaseApplicationController.initialize.
 */
public class AnimationFactory {

    private static AnimationFactory instance;

    public static void registerFactory(AnimationFactory factory) {
        instance = factory;
    }

    public static AnimationFactory instance() {
        return instance;
    }

    /**
     * Moves the view from (fromLeft, fromTop) to (toLeft, toTop).
     */
    public TransitionAnimation transitionAnimation(Object view, float fromLeft, float fromTop, float toLeft, float toTop) {
        return new TransitionAnimation(view, fromLeft, fromTop, toLeft, toTop);
    }

    /**
     * Scales the view from (fromScaleX, fromScaleY) to (toScaleX, toScaleY).
     */
    public ScaleAnimation scaleAnimation(Object view, float fromScaleX, float fromScaleY, float toScaleX, float toScaleY) {
        return new ScaleAnimation(view, fromScaleX, fromScaleY, toScaleX, toScaleY);
    }

    /**
     * Fades the view from one alpha to another.
     */
    public AlphaAnimation alphaAnimation(Object view, float fromAlpha, float toAlpha) {
        return new AlphaAnimation(view, fromAlpha, toAlpha);
    }
}
