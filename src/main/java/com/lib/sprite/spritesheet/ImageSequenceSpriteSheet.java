package com.lib.sprite.spritesheet;

import com.lib.sprite.callback.AnimCallBack;

/**
 * Frame counter for animations whose frames are separate images (asset files or resources)
 * rather than cells of one sheet. Unlike SpriteSheet, currentFrame is zero-based here, so it is
 * the index of the image to show: 0 to frameNum - 1.
 * <p>
 * A pass ends once the last image has been shown for one update: with looping it starts again at
 * 0 (the finish callback runs on every pass, or once after spriteLoopNum passes), without it the
 * last image stays and the finish callback runs once.
 */
public class ImageSequenceSpriteSheet extends SpriteSheet {

    private AnimCallBack mFinishCallback;
    private int mPassesDone = 0;
    private boolean mFinished = false;

    public ImageSequenceSpriteSheet(int frameNum) {
        super(frameNum);
        currentFrame = 0;
    }

    @Override
    public void setSpriteSheetFinishCallback(AnimCallBack spriteSheetFinishCallback) {
        mFinishCallback = spriteSheetFinishCallback;
    }

    /**
     * A sequence has no rows or columns, so this is the same step as updateFrameFromSequence.
     */
    @Override
    public void updateFrame() {
        updateFrameFromSequence();
    }

    @Override
    public void updateFrameFromSequence() {
        if (mSpritePause || mFinished || frameNum <= 0) {
            return;
        }
        if (currentFrame < frameNum - 1) {
            currentFrame++;
            return;
        }
        // The last image has been shown: the pass is over.
        if (spriteLoopNum > 0) {
            mPassesDone++;
            if (mPassesDone >= spriteLoopNum) {
                mFinished = true;
            } else {
                currentFrame = 0;
                return;
            }
        } else if (spriteLoop) {
            currentFrame = 0;
        } else {
            mFinished = true;
        }
        dispatchFinish();
    }

    private void dispatchFinish() {
        AnimCallBack callback = mFinishCallback;
        // Fires once, except when looping with no count, where it fires on every pass.
        if (!spriteLoop || spriteLoopNum > 0) {
            mFinishCallback = null;
        }
        if (callback != null) {
            callback.call();
        }
    }
}
