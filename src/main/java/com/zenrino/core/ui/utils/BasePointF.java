/*
 * A mutable float point whose coordinates change in place, so every holder of the same instance
 * sees each setter or offset call.
 */
package com.zenrino.core.ui.utils;

/**
 * Mutable point with float coordinates.
 */
public class BasePointF {

    private float x;
    private float y;

    public BasePointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Adds the deltas to the current values; offset(2, -1) moves (3, 4) to (5, 3).
     */
    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    @Override
    public String toString() {
        return "BasePointF(" + x + ", " + y + ")";
    }
}
