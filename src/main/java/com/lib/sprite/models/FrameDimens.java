package com.lib.sprite.models;

/**
 * One frame's rectangle inside a sprite sheet: top-left corner and size, in sheet pixels.
 */
public class FrameDimens {
    public int fromX;
    public int fromY;
    public int width;
    public int height;

    public FrameDimens() {
    }

    public FrameDimens(int fromX, int fromY, int width, int height) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.width = width;
        this.height = height;
    }
}
