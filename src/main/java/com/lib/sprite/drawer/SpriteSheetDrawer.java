package com.lib.sprite.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.models.FrameDimens;
import com.lib.sprite.spritesheet.ImageSequenceSpriteSheet;
import com.lib.sprite.spritesheet.SpriteSheet;
import com.lib.sprite.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Draws the current frame of an animation and steps it on. Three sources of frames:
 * <ul>
 * <li>one sheet bitmap cut into a single row of equal cells (bitmap + frame count),</li>
 * <li>one sheet bitmap cut by a frame list read from a frame-list JSON (bitmap + FrameDimens),</li>
 * <li>an image sequence in the assets, "sequences/NAME0001.png", "sequences/NAME0002.png", ...
 * (name + frame count; needs setContext), or any other per-frame bitmap a subclass returns from
 * getBitmapFromPosition.</li>
 * </ul>
 * The owning DisplayObject gives the position, alpha, scale and rotation.
 */
public class SpriteSheetDrawer {

    private static final String TAG = "SpriteSheetDrawer";
    /**
     * Asset folder of the image sequences; frame files are numbered from 0001.
     */
    public static final String SEQUENCE_FOLDER = "sequences/";

    protected Bitmap mBitmap;
    protected SpriteSheet mSpriteSheet;
    protected Context mContext;
    /**
     * True when frames are cells of mBitmap; false when each frame is a bitmap of its own.
     */
    protected boolean mIsSpriteAnimation = true;
    protected boolean isCenteredinView;
    protected boolean scaleWithinViewBounds;
    protected boolean mDrawUsingCenter = true;
    protected boolean mDpSize;
    protected float mBitmapDpWidth;
    protected float mBitmapDpHeight;
    protected float mXOffset;
    protected float mYOffset;
    protected boolean mUsePadding;
    protected int mPaddingLeft;
    protected int mPaddingTop;
    protected int mPaddingRight;
    protected int mPaddingBottom;

    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private List<FrameDimens> mFrames;
    private String mSpriteName;
    private int mLoadedSequenceFrame = -1;
    private Bitmap mSequenceBitmap;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final RectF mDst = new RectF();

    /**
     * The sheet is one row of totalFrames equal cells, drawn scaled by scaleX and scaleY.
     */
    public SpriteSheetDrawer(Bitmap bitmap, float scaleX, float scaleY, int totalFrames) {
        int frames = Math.max(1, totalFrames);
        mBitmap = bitmap;
        mScaleX = scaleX;
        mScaleY = scaleY;
        mSpriteSheet = new SpriteSheet(bitmap.getWidth() / (float) frames, bitmap.getHeight(), frames, frames);
    }

    /**
     * Frames are the given rectangles of the sheet, played in list order.
     */
    public SpriteSheetDrawer(Bitmap bitmap, List<FrameDimens> frameSequence, boolean isSpriteAnimation) {
        mBitmap = bitmap;
        mFrames = frameSequence;
        mIsSpriteAnimation = isSpriteAnimation;
        int frames = frameSequence.size();
        FrameDimens first = frames > 0 ? frameSequence.get(0) : null;
        mSpriteSheet = new SpriteSheet(first != null ? first.width : 0, first != null ? first.height : 0, frames, Math.max(1, frames));
    }

    /**
     * Image sequence "sequences/" + spriteName + "0001.png" ... of totalFrames files.
     */
    public SpriteSheetDrawer(String spriteName, int totalFrames) {
        mSpriteName = spriteName;
        mIsSpriteAnimation = false;
        mSpriteSheet = new ImageSequenceSpriteSheet(totalFrames);
    }

    public SpriteSheetDrawer(Bitmap bitmap, SpriteSheet spriteSheet) {
        mBitmap = bitmap;
        mSpriteSheet = spriteSheet;
    }

    /**
     * Draws the frame in the middle of the view (inside the padding when usePadding is set),
     * whatever the owner's position.
     */
    public SpriteSheetDrawer centerInView() {
        isCenteredinView = true;
        return this;
    }

    /**
     * Scales the frame, keeping its aspect, to fit the view (inside the padding when set), before
     * the owner's scale is applied.
     */
    public SpriteSheetDrawer scaleWithinBounds() {
        scaleWithinViewBounds = true;
        return this;
    }

    /**
     * Takes the frame's pixel size as a size in dp: the frame is drawn at its pixel size divided by
     * the screen density factor.
     */
    public SpriteSheetDrawer dpSize(Context context) {
        mDpSize = true;
        if (mContext == null) {
            mContext = context;
        }
        mBitmapDpWidth = Util.convertPixelsToDp(mSpriteSheet.frameWidth, context);
        mBitmapDpHeight = Util.convertPixelsToDp(mSpriteSheet.frameHeight, context);
        return this;
    }

    public SpriteSheetDrawer spriteLoop(boolean spriteLoop) {
        mSpriteSheet.spriteLoop = spriteLoop;
        return this;
    }

    public SpriteSheetDrawer setSpriteAnimation(boolean isSpriteAnimation) {
        mIsSpriteAnimation = isSpriteAnimation;
        return this;
    }

    public SpriteSheetDrawer setContext(Context context) {
        mContext = context;
        return this;
    }

    public SpriteSheetDrawer spriteAnimationEndCallBack(AnimCallBack animCallBack) {
        mSpriteSheet.setSpriteSheetFinishCallback(animCallBack);
        return this;
    }

    /**
     * True: the owner's position is the centre of the frame. False: it is the top-left corner.
     */
    public SpriteSheetDrawer drawUsingCenter(boolean drawUsingCenter) {
        mDrawUsingCenter = drawUsingCenter;
        return this;
    }

    /**
     * Pixels added to the drawing position.
     */
    public SpriteSheetDrawer xyOffset(float xOffset, float yOffset) {
        mXOffset = xOffset;
        mYOffset = yOffset;
        return this;
    }

    /**
     * Draws inside the view's padding: positions are measured from the padded top-left corner and
     * centring and bounds use the padded area.
     */
    public SpriteSheetDrawer usePadding(int left, int top, int right, int bottom) {
        mUsePadding = true;
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        return this;
    }

    /**
     * The bitmap holding the current frame: the sheet for sprite animations, otherwise the frame's
     * own image (null if it cannot be read).
     */
    protected Bitmap getBitmapFromPosition() {
        if (mIsSpriteAnimation || mSpriteName == null || mContext == null) {
            return mBitmap;
        }
        int index = mSpriteSheet.currentFrame;
        if (index != mLoadedSequenceFrame) {
            mLoadedSequenceFrame = index;
            mSequenceBitmap = loadSequenceFrame(index);
        }
        return mSequenceBitmap;
    }

    private Bitmap loadSequenceFrame(int index) {
        // The counter is zero-based for sequences and the files are numbered from 1.
        String path = SEQUENCE_FOLDER + mSpriteName + String.format(Locale.US, "%04d", index + 1) + ".png";
        InputStream is = null;
        try {
            is = mContext.getAssets().open(path);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            Log.w(TAG, "Missing sequence frame " + path);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Steps the animation on by one frame; the end callback runs from here.
     */
    public void updateFrame() {
        if (mFrames != null || !mIsSpriteAnimation || mSpriteSheet instanceof ImageSequenceSpriteSheet) {
            mSpriteSheet.updateFrameFromSequence();
        } else {
            mSpriteSheet.updateFrame();
        }
    }

    /**
     * Sets mSrc to the current frame's part of the given bitmap; false if there is nothing to draw.
     */
    private boolean currentSourceRect(Bitmap bitmap) {
        if (!mIsSpriteAnimation) {
            mSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else if (mFrames != null) {
            if (mFrames.isEmpty()) {
                return false;
            }
            // SpriteSheet counts frames from 1.
            int index = Math.max(0, Math.min(mFrames.size() - 1, mSpriteSheet.currentFrame - 1));
            FrameDimens frame = mFrames.get(index);
            if (frame == null) {
                return false;
            }
            mSrc.set(frame.fromX, frame.fromY, frame.fromX + frame.width, frame.fromY + frame.height);
        } else {
            int left = (int) mSpriteSheet.dx;
            int top = (int) mSpriteSheet.dy;
            mSrc.set(left, top, left + (int) mSpriteSheet.frameWidth, top + (int) mSpriteSheet.frameHeight);
        }
        return mSrc.width() > 0 && mSrc.height() > 0;
    }

    /**
     * Draws the current frame on a canvas the size of the view.
     *
     * @param x        owner's x (centre or top-left, see drawUsingCenter)
     * @param y        owner's y
     * @param alpha    0 to 255
     * @param rotation degrees, around the frame's centre
     */
    public void draw(Canvas canvas, float x, float y, int alpha, float scaleX, float scaleY, float rotation) {
        Bitmap bitmap = getBitmapFromPosition();
        if (bitmap == null || bitmap.isRecycled() || !currentSourceRect(bitmap)) {
            return;
        }
        float areaLeft = mUsePadding ? mPaddingLeft : 0;
        float areaTop = mUsePadding ? mPaddingTop : 0;
        float areaWidth = canvas.getWidth() - (mUsePadding ? mPaddingLeft + mPaddingRight : 0);
        float areaHeight = canvas.getHeight() - (mUsePadding ? mPaddingTop + mPaddingBottom : 0);

        float width = mSrc.width();
        float height = mSrc.height();
        if (mDpSize) {
            if (mFrames == null && mBitmapDpWidth > 0 && mBitmapDpHeight > 0) {
                width = mBitmapDpWidth;
                height = mBitmapDpHeight;
            } else if (mContext != null) {
                width = Util.convertPixelsToDp(width, mContext);
                height = Util.convertPixelsToDp(height, mContext);
            }
        }
        if (scaleWithinViewBounds && areaWidth > 0 && areaHeight > 0) {
            float fit = Math.min(areaWidth / width, areaHeight / height);
            width *= fit;
            height *= fit;
        }
        width *= mScaleX * scaleX;
        height *= mScaleY * scaleY;

        float left;
        float top;
        if (isCenteredinView) {
            left = areaLeft + (areaWidth - width) / 2f;
            top = areaTop + (areaHeight - height) / 2f;
        } else if (mDrawUsingCenter) {
            left = areaLeft + x - width / 2f;
            top = areaTop + y - height / 2f;
        } else {
            left = areaLeft + x;
            top = areaTop + y;
        }
        left += mXOffset;
        top += mYOffset;
        mDst.set(left, top, left + width, top + height);

        mPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
        int save = canvas.save();
        if (rotation != 0f) {
            canvas.rotate(rotation, mDst.centerX(), mDst.centerY());
        }
        canvas.drawBitmap(bitmap, mSrc, mDst, mPaint);
        canvas.restoreToCount(save);
    }
}
