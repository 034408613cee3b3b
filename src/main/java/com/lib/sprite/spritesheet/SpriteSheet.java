/*
 * Tracks which cell of a grid-laid sprite sheet is showing and turns it into a pixel offset (dx,
 * dy), advanced one step per updateFrame call. When the counter reaches frameNum, repeatFrame
 * chooses between a deferred reset, firing the finish callback, or holding the last frame. A
 * pending reset is carried out by the next update call, so each loop spends one tick on it.
 */
package com.lib.sprite.spritesheet;

import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.models.FrameDimens;

import java.util.List;

/**
 * Provides basic methods for updating sprite sheet.
 */
public class SpriteSheet {
  /**
   * Any spriteLoopNum at or below zero means no loop count, so repeatFrame falls back to the
   * spriteLoop flag.
   */
  private static final int DEFAULT_SPRITE_SHEET_NUM = -1;
  public float frameWidth;
  public float frameHeight;
  public int frameNum;
  public int frameNumPerLine;
  public boolean spriteLoop = false;
  public float dx = 0;
  public float dy = 0;
  public int currentFrame = 1;
  public List<Integer> customFrameList;
  public int spriteLoopNum = DEFAULT_SPRITE_SHEET_NUM;
  private int currentLoopNum = 0;
  private boolean mResetPending = false;
  protected boolean mSpritePause = false;
  private AnimCallBack mSpriteSheetFinishCallback;

  public SpriteSheet(float frameWidth, float frameHeight, int frameNum, int frameNumPerLine) {
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.frameNum = frameNum;
    this.frameNumPerLine = frameNumPerLine;
  }

  public SpriteSheet(int frameNum) {
    this.frameNum = frameNum;
  }

  public SpriteSheet(List<FrameDimens> frames) {

  }

  public boolean isSpritePause() {
    return mSpritePause;
  }

  public void setSpritePause(boolean spritePause) {
    this.mSpritePause = spritePause;
  }

  public void setSpriteSheetFinishCallback(AnimCallBack spriteSheetFinishCallback) {
    mSpriteSheetFinishCallback = spriteSheetFinishCallback;
  }

  /**
   * Moves right by frameWidth and drops a row after every frameNumPerLine-th frame. With 4 per
   * line and 6 frames, going from 4 to 5 sets dx 0 and dy frameHeight. A pause or a pending reset
   * uses up the whole call.
   */
  public void updateFrame() {
    if (mSpritePause) {
      return;
    }
    if (mResetPending) {
      mResetPending = false;
      resetFrame();
      return;
    }
    if (customFrameList != null) {
      updateCustomFrame();
      return;
    }
    // Past the end the counter keeps rising while the offsets stay put, until this bound stops it.
    if (currentFrame > frameNum + 2) {
      return;
    }
    // Move down to new row
    boolean lastFrame = false;
    if ((currentFrame % frameNumPerLine) == 0) {
      lastFrame = true;
    }
    if (lastFrame) {
      currentFrame++;
      if (currentFrame <= frameNum) {
        dy += frameHeight;
        dx = 0;
      }
      repeatFrame();
    } else {
      currentFrame++;
      if (currentFrame <= frameNum) dx += frameWidth;
      repeatFrame();
    }
  }

  /**
   * Counts up to frameNum without touching dx or dy; repeatFrame still handles looping and the
   * callback.
   */
  public void updateFrameFromSequence() {
    if (mSpritePause) {
      return;
    }
    if (mResetPending) {
      mResetPending = false;
      resetFrame();
      return;
    }
    if (currentFrame >= frameNum) {
      return;
    }
    currentFrame++;
    repeatFrame();
  }

  /**
   * Acts only on the tick that lands exactly on frameNum. With spriteLoopNum 3, the first two
   * arrivals set a pending reset and the third fires the callback. With no count, spriteLoop alone
   * picks reset or hold, and the callback fires either way.
   */
  protected void repeatFrame() {
    if (currentFrame != frameNum) {
      return;
    }

    if (spriteLoopNum > 0) {
      currentLoopNum++;
      if (spriteLoopNum == currentLoopNum) {
        dispatchCallback();
      } else {
        mResetPending = true;
      }
    } else {
      if (spriteLoop) {
        mResetPending = true;
      } else {
        currentFrame = frameNum;
      }
      dispatchCallback();
    }
  }

  private void resetFrame() {
    currentFrame = 1;
    dx = 0;
    dy = 0;
  }

  /**
   * The callback is dropped after firing, except when looping without a count; then it fires at
   * the end of every cycle.
   */
  private void dispatchCallback() {
    if (mSpriteSheetFinishCallback != null) {
      mSpriteSheetFinishCallback.call();
      if (!spriteLoop || spriteLoopNum > 0) {
        mSpriteSheetFinishCallback = null;
      }
    }
  }

  /**
   * currentFrame is a one-based index into customFrameList, whose entries are zero-based cells.
   * With 4 per line, entry 6 gives dx = 2 * frameWidth and dy = frameHeight. After the last entry
   * a looping sheet restarts, otherwise the offsets stay.
   */
  protected void updateCustomFrame() {
    if (currentFrame > customFrameList.size()) {
      if (spriteLoop) {
        currentFrame = 1;
      } else {
        return;
      }
    }
    int frameToUpdate = customFrameList.get(currentFrame - 1);
    dx = frameWidth * (frameToUpdate % frameNumPerLine);
    dy = frameHeight * (frameToUpdate / frameNumPerLine);
    currentFrame++;
  }
}
