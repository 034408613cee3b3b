/*
 * Meant to be given to a GestureDetector. The fling's longer axis picks horizontal or vertical,
 * and the sign of its offset picks the direction.
 */
package com.zenrino.ui.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into swipe callbacks: a fling mostly along one axis, long and fast enough, calls
 * the matching onSwipe method. Override the directions needed.
 */
public class SimpleSwipeListener extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is needed for GestureDetector to report the later fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Ties go to the vertical branch; for example, dx=150 and dy=-150 is tested as an upward
        // swipe.
        if (Math.abs(dx) > Math.abs(dy)) {
            // Distance is in pixels and velocity in pixels per second, and both must exceed 100.
            // For example, dx=-120 at velocityX=-300 calls onSwipeLeft.
            if (Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                if (dx > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        } else if (Math.abs(dy) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
            if (dy > 0) {
                onSwipeDown();
            } else {
                onSwipeUp();
            }
            return true;
        }
        // Returning false leaves short or slow flings unhandled for other handlers.
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
