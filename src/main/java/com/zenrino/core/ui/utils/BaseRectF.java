/*
 * An immutable float rectangle stored as its origin plus its size, with right, bottom and the
 * centers computed on each call rather than stored.
 */
package com.zenrino.core.ui.utils;

/**
 * Rectangle given by its left/top corner and its size.
 */
public class BaseRectF {

    private final float left;
    private final float top;
    private final float width;
    private final float height;

    public BaseRectF(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public float left() {
        return left;
    }

    public float top() {
        return top;
    }

    /**
     * For BaseRectF(10, 20, 30, 40), right is 40, bottom 60, centerX 25 and centerY 40; a negative
     * width or height is not normalised, so right can come out left of left.
     */
    public float right() {
        return left + width;
    }

    public float bottom() {
        return top + height;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float centerX() {
        return left + width / 2f;
    }

    public float centerY() {
        return top + height / 2f;
    }

    @Override
    public String toString() {
        return "BaseRectF(" + left + ", " + top + ", " + width + " x " + height + ")";
    }
}
