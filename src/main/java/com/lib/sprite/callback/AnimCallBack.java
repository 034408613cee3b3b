package com.lib.sprite.callback;

/**
 * Called when an animation has finished: a sprite run (every pass when it loops without a count)
 * or a tween's call step.
 */
public interface AnimCallBack {
    void call();
}
