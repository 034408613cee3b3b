/*
 * Stateless static helpers that turn the platform independent UI types into Android values and
 * draw views into bitmaps. Nothing is kept between calls, and the private constructor blocks
 * instances.
 */
package com.zenrino.core.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

/**
 * Small view helpers shared by the containers.
 */
public class UiUtils {

    private UiUtils() {
    }

    /**
     * A null gravity gives NO_GRAVITY. Each edge value also centres on the other axis, so LEFT
     * gives LEFT | CENTER_VERTICAL, while CENTER and any value not listed fall to Gravity.CENTER.
     */
    public static int toDroidGravity(BaseGravity gravity) {
        if (gravity == null) {
            return Gravity.NO_GRAVITY;
        }
        switch (gravity) {
            case LEFT:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case RIGHT:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            case TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case CENTER_HORIZONTAL:
                return Gravity.CENTER_HORIZONTAL;
            case CENTER_VERTICAL:
                return Gravity.CENTER_VERTICAL;
            case CENTER:
            default:
                return Gravity.CENTER;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Draws the view into a bitmap of its current size; a view not laid out yet gives a 1x1 bitmap.
     */
    public static Bitmap snapshotView(View view) {
        // The minimum of 1 keeps createBitmap from getting a zero size, which it rejects, when the
        // view has not been laid out.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Applies each attribute to its character range; ranges reaching past the text are clipped.
     */
    public static Spannable applyTextFormat(String text, TextFormatterAttribute[] attributes) {
        // A null text becomes empty, so every range below clips to [0, 0).
        SpannableString spannable = new SpannableString(text != null ? text : "");
        if (attributes == null) {
            return spannable;
        }
        int textLength = spannable.length();
        for (TextFormatterAttribute attribute : attributes) {
            if (attribute == null) {
                continue;
            }
            // Both ends are clamped into [0, textLength] and end never drops below start. For
            // "Hello" (length 5), Bold(3, 10) gives start 3 and end min(13, 5) = 5, bolding "lo";
            // Bold(-2, 4) gives start 0 and end 2.
            int start = Math.max(0, Math.min(attribute.start(), textLength));
            int end = Math.max(start, Math.min(attribute.start() + attribute.length(), textLength));
            // Attribute types other than Bold add no span.
            if (attribute instanceof TextFormatterAttribute.Bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
