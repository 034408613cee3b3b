package com.zenrino.ui.view.slot_view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * A copy of a frame animation that reports when a run starts and when a one-shot run has shown
 * its last frame.
 */
public abstract class CustomAnimationDrawableNew extends AnimationDrawable {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable finished = new Runnable() {
        @Override
        public void run() {
            onAnimationFinish();
        }
    };

    public CustomAnimationDrawableNew(AnimationDrawable source) {
        for (int i = 0; i < source.getNumberOfFrames(); i++) {
            addFrame(source.getFrame(i), source.getDuration(i));
        }
        setOneShot(source.isOneShot());
    }

    // sum of the frame durations, in milliseconds
    private int totalDurationMs() {
        int total = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            total += getDuration(i);
        }
        return total;
    }

    @Override
    public void start() {
        super.start();
        onAnimationStart();
        handler.removeCallbacks(finished);
        if (isOneShot()) {
            handler.postDelayed(finished, totalDurationMs());
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(finished);
        super.stop();
    }

    /**
     * Called when a run starts.
     */
    public abstract void onAnimationStart();

    /**
     * Called once a one-shot run has gone through all frames.
     */
    public abstract void onAnimationFinish();
}
