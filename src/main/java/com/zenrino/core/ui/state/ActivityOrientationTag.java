/*
 * Inherited class annotation, readable at runtime, giving a container's requested orientation;
 * subclasses without their own tag take their superclass's value.
 */
package com.zenrino.core.ui.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Screen orientation a container activity asks for in onCreate.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityOrientationTag {

    enum O {
        Auto,
        ForcedPortrait,
        ForcedLandscape,
        Native
    }

    O value();
}
