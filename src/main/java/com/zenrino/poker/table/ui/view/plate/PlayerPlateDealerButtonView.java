/*
 * Dealer button image that a table animation can take over. As with the bet container, visibility
 * requests made in animation mode are only stored and applied when the mode ends, while
 * setAnimationData toggles visibility directly. The anchor is the button's center in window
 * coordinates.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class PlayerPlateDealerButtonView extends ImageView implements IPlayerPlateAnimationElement {

    /**
     * Non-null only while in animation mode; stores the visibility to restore when the mode ends.
     */
    private Integer animModeSavedVisibility;

    public PlayerPlateDealerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibility(int visibility) {
        if (animModeSavedVisibility != null) {
            animModeSavedVisibility = visibility;
        } else {
            internalSetVisibility(visibility);
        }
    }

    /**
     * Calls the ImageView setter, bypassing the overridden setVisibility that would only store the
     * value during animation mode.
     */
    private void internalSetVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (getDrawable() == null) {
                setImageResource(R.drawable.table_dealer_button);
            }
        }
    }

    public int[] getViewCoordinates() {
        return null;
    }

    @Override
    public void setAnimationMode(boolean tf) {
        // No-op when already in the requested mode, so entering twice does not save the animated
        // visibility as the one to restore.
        if ((animModeSavedVisibility != null) == tf) {
            return;
        }
        if (tf) {
            animModeSavedVisibility = getVisibility();
        } else {
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedVisibility = null;
        }
    }

    @Override
    public void setAnimationData(String data) {
        // Any non-null data, even an empty string, shows the button.
        internalSetVisibility(data == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Ensures a drawable is set, then reports the center: left plus half width, top plus half
     * height in window coordinates.
     */
    @Override
    public boolean getAnimationAchor(BasePointF outPoint) {
        if (getDrawable() == null) {
            setImageResource(R.drawable.table_dealer_button);
        }
        int coords[] = new int[2];
        getLocationInWindow(coords);
        outPoint.setX(coords[0] + getWidth() / 2);
        outPoint.setY(coords[1] + getHeight() / 2);
        return true;
    }
}
