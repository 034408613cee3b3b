/*
 * Draws an animation whose frames are separate drawable resources instead of one sheet image. The
 * list constructor sizes an image-sequence sprite sheet to the list, and each frame is decoded
 * from the resource at the sheet's current frame. The builder methods set flags on the inherited
 * drawer and return this subclass for chaining. A context must be set, for example with
 * setContext, before frames are decoded.
 */
package com.lib.sprite.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.spritesheet.ImageSequenceSpriteSheet;
import com.lib.sprite.spritesheet.SpriteSheet;
import com.lib.sprite.util.Util;

import java.util.List;

public class ResourceListDrawer extends SpriteSheetDrawer {

    /**
     * Resource ids in frame order; stays null when the bitmap constructor is used.
     */
    private List<Integer> mResourceList;

    public ResourceListDrawer(Bitmap bitmap, SpriteSheet spriteSheet){
        super(bitmap,spriteSheet);
    }

    public ResourceListDrawer(List<Integer> resourceList){
        // No bitmap is passed because frames are decoded one at a time.
        super(null, new ImageSequenceSpriteSheet(resourceList.size()));
        this.mResourceList = resourceList;
    }

    @Override
    protected Bitmap getBitmapFromPosition() {
        // Decodes a new bitmap on every call; for example, currentFrame 2 loads the third id in
        // the list.
        return BitmapFactory.decodeResource(mContext.getResources(),
                mResourceList.get(mSpriteSheet.currentFrame));
    }

    @Override
    public ResourceListDrawer centerInView(){
        isCenteredinView = true;
        return this;
    }

    @Override
    public ResourceListDrawer scaleWithinBounds(){
        scaleWithinViewBounds = true;
        return this;
    }

    @Override
    public ResourceListDrawer dpSize(Context context){
        mDpSize = true;
        mBitmapDpWidth = Util.convertPixelsToDp(mSpriteSheet.frameWidth, context);
        mBitmapDpHeight = Util.convertPixelsToDp(mSpriteSheet.frameHeight, context);
        return this;
    }

    @Override
    public ResourceListDrawer spriteLoop(boolean spriteLoop){
        mSpriteSheet.spriteLoop = spriteLoop;
        return this;
    }

    @Override
    public ResourceListDrawer setSpriteAnimation(boolean isSpriteAnimation){
        mIsSpriteAnimation = isSpriteAnimation;
        return this;
    }

    @Override
    public ResourceListDrawer setContext(Context context){
        mContext = context;
        return this;
    }

    @Override
    public ResourceListDrawer spriteAnimationEndCallBack(AnimCallBack animCallBack){
        this.mSpriteSheet.setSpriteSheetFinishCallback(animCallBack);
        return this;
    }
}
