/*
 * An immutable pair of float width and height; the constructor takes any values, zero or negative
 * included, without checking them.
 */
package com.zenrino.core.ui.utils;

/**
 * Width and height in float units.
 */
public class BaseSizeF {

    private final float width;
    private final float height;

    public BaseSizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @Override
    public String toString() {
        return "BaseSizeF(" + width + " x " + height + ")";
    }
}
