package com.zenrino.poker.table.ui.bigtable;

import android.view.View;

import com.zenrino.core.ui.utils.BasePointF;

/**
 * A table element chips and cards fly from or to (bets, pots, dealer button, plates).
 */
public interface IPlayerPlateAnimationElement {

    /** Fills the animation anchor in window coordinates; false if the element has none. */
    boolean getAnimationAchor(BasePointF anchor);

    /** Switches the element between its resting look and its look while animating. */
    void setAnimationMode(boolean animationMode);

    /** Data shown by the element once the animation settles (an amount, a label), or null. */
    void setAnimationData(String data);

    /** Top-left of the element in window coordinates. */
    default int[] getViewCoordinates() {
        if (this instanceof View) {
            int[] location = new int[2];
            ((View) this).getLocationInWindow(location);
            return location;
        }
        return null;
    }
}
