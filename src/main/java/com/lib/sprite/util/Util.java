package com.lib.sprite.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Util {

    /**
     * dp to pixels with the screen density of the context, e.g. 16 dp on a 320 dpi screen gives 32.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Pixels to dp, the inverse of convertDpToPixel.
     */
    public static float convertPixelsToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
