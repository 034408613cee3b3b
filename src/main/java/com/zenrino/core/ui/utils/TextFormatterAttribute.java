/*
 * A formatting range given by start and length rather than by end; UiUtils.applyTextFormat clips
 * it to the text and picks a span by subclass, and Bold is the only subclass defined here.
 */
package com.zenrino.core.ui.utils;

/**
 * A formatting applied by UiUtils.applyTextFormat to the characters [start, start + length).
 */
public abstract class TextFormatterAttribute {

    private final int start;
    private final int length;

    protected TextFormatterAttribute(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public int start() {
        return start;
    }

    public int length() {
        return length;
    }

    public static class Bold extends TextFormatterAttribute {
        public Bold(int start, int length) {
            super(start, length);
        }
    }
}
