/*
 * Draws a fading mirror image of its children into the empty space below them. init sets up the
 * vertical flip matrix and a DST_IN paint. onDraw renders the children offscreen, flips them, cuts
 * the result to the reflection height, fades it with a gradient and draws it under the lowest
 * child. The reflection height is the smaller of the free space below the children and half their
 * vertical span.
 */
package com.zenrino.lobby.sngjp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReflectingLayout extends LinearLayout {
    private static final float MAX_REFLECTION_RATIO = 0.50f;

    private Matrix vFlipMatrix;
    private Paint paint;

    public ReflectingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReflectingLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setAddStatesFromChildren(true);
        // A ViewGroup skips onDraw unless this is cleared, and the reflection is drawn in onDraw.
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        paint = new Paint();
        // DST_IN keeps the reflection's pixels scaled by the gradient's alpha, which produces the
        // fade.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        vFlipMatrix = new Matrix();
        // Scaling y by -1 mirrors the bitmap vertically.
        vFlipMatrix.preScale(1.0f, -1.0f);
    }

    // Draws a vertically flipped, fading copy of the children below them.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getReflectionHeight() > 0) {
            Bitmap layerBitmap = Bitmap.createBitmap(getMeasuredWidth(),
                    getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas layerCanvas = new Canvas(layerBitmap);
            super.dispatchDraw(layerCanvas);

            int reflectionHeight = getReflectionHeight();
            int reflectionStart = getMaxChildBottom();

            // Copies everything from the top down to the lowest child's bottom, mirrored, so the
            // children's bottom edge becomes the reflection's top row.
            Bitmap flippedBitmap = Bitmap.createBitmap(layerBitmap, 0, 0,
                    layerBitmap.getWidth(), reflectionStart, vFlipMatrix, false);

            Bitmap reflectionBitmap = Bitmap.createBitmap(getMeasuredWidth(),
                    reflectionHeight, Bitmap.Config.ARGB_8888);
            Canvas reflectionCanvas = new Canvas(reflectionBitmap);
            // Drawing into the shorter bitmap keeps only the top rows, which are the ones nearest
            // the children.
            reflectionCanvas.drawBitmap(flippedBitmap, 0, 0, null);

            // Alpha goes from 0x30 at the top of the reflection to 0 at its bottom.
            Shader shader = new LinearGradient(0, 0, 0, reflectionHeight,
                    0x30ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            reflectionCanvas.drawRect(0, 0, getMeasuredWidth(), reflectionHeight, paint);

            canvas.drawBitmap(reflectionBitmap, 0, reflectionStart, null);

        }
    }

    private int getMaxChildBottom() {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int bottom = getChildAt(i).getBottom();
            if (bottom > max) {
                max = bottom;
            }
        }
        return max;
    }

    private int getMinChildTop() {
        // With no children this stays at Integer.MAX_VALUE, which makes the total height negative,
        // so no reflection is drawn.
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            int top = getChildAt(i).getTop();
            if (top < min) {
                min = top;
            }
        }
        return min;
    }

    private int getTotalChildHeight() {
        return getMaxChildBottom() - getMinChildTop();
    }

    private int getReflectionHeight() {
        // Example: a measured height of 300 with children spanning 20 to 200 gives 100 free pixels
        // and a half-span of 90, so the reflection is 90 pixels high.
        return (int) Math.min(getMeasuredHeight() - getMaxChildBottom(), MAX_REFLECTION_RATIO * getTotalChildHeight());
    }
}
