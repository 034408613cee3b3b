package com.zenrino.poker.table.ui.bigtable.anim;

import android.content.Context;

/**
 * Screen density helper for sizing sprites and animations.
 */
public final class DeviceDensityUtils {

    private DeviceDensityUtils() {
    }

    /** Display density (1 for mdpi, 2 for xhdpi...). */
    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
