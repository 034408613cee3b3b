/*
 * Shows the avatar image of a plate as a plain image view with one setter for a drawable resource.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar on the left of a landscape player plate.
 */
public class TablePlateAvatarLeftView extends ImageView {

    public TablePlateAvatarLeftView(Context context) {
        super(context);
    }

    public TablePlateAvatarLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TablePlateAvatarLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the current image with the drawable resource given.
     */
    public void setAvatarResource(int resId) {
        setImageResource(resId);
    }
}
