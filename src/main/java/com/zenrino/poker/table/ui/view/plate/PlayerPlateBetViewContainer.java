/*
 * Wraps a chips image and a bet label as one bet display that a table animation can take over.
 * Outside animation mode, setText and setVisibility act on the views at once. Between
 * setAnimationMode(true) and setAnimationMode(false) they only record the latest values, while
 * setAnimationData drives the views directly. Leaving the mode restores the recorded text and
 * visibility, and getAnimationAchor gives the chips' center in window coordinates.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class PlayerPlateBetViewContainer implements IPlayerPlateAnimationElement {
    private final ImageView chipsImageView;
    private final TextView betTextView;

    /**
     * Non-null exactly while in animation mode, so it doubles as the mode flag and holds the
     * visibility to restore on exit.
     */
    private Integer animModeSavedVisibility;
    private CharSequence animModeSavedTitle;

    public PlayerPlateBetViewContainer(ImageView chipsImageView, TextView betTextView) {
        this.chipsImageView = chipsImageView;
        this.betTextView = betTextView;
    }

    public void setText(String label) {
        if (animModeSavedVisibility != null) {
            animModeSavedTitle = label;
        } else {
            betTextView.setText(label);
        }
    }

    public void setVisibility(int visibility) {
        if (animModeSavedVisibility != null) {
            animModeSavedVisibility = visibility;
        } else {
            internalSetVisibility(visibility);
        }
    }

    /**
     * Both views always share one visibility; when shown, a default chips drawable is loaded if
     * none is set so the icon is not blank.
     */
    private void internalSetVisibility(int visibility) {
        chipsImageView.setVisibility(visibility);
        betTextView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (chipsImageView.getDrawable() == null) {
                chipsImageView.setImageResource(R.drawable.table_bet_chips_0);
            }
        }
    }

    public int[] getViewCoordinates() {
        return null;
    }

    @Override
    public void setAnimationMode(boolean tf) {
        // Returns early when the requested mode equals the current one, so a second enter does not
        // overwrite the saved state with animated values.
        if ((animModeSavedVisibility != null) == tf) {
            return;
        }
        if (tf) {
            // Read from the chips view only, since both views are kept at the same visibility.
            animModeSavedVisibility = chipsImageView.getVisibility();
            animModeSavedTitle = betTextView.getText();
        } else {
            betTextView.setText(animModeSavedTitle);
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedVisibility = null;
            animModeSavedTitle = null;
        }
    }

    /**
     * Null hides the display; otherwise label and visibility change immediately even in animation
     * mode, leaving the saved values for the restore.
     */
    @Override
    public void setAnimationData(String data) {
        if (data == null) {
            internalSetVisibility(View.INVISIBLE);
        } else {
            betTextView.setText(data);
            internalSetVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets a drawable first if missing, then returns the view's center, e.g. a 40x30 view at
     * window position (100, 200) yields (120, 215).
     */
    @Override
    public boolean getAnimationAchor(BasePointF outPoint) {
        if (chipsImageView.getDrawable() == null) {
            chipsImageView.setImageResource(R.drawable.table_bet_chips_0);
        }
        int coords[] = new int[2];
        chipsImageView.getLocationInWindow(coords);
        outPoint.setX(coords[0] + chipsImageView.getWidth() / 2);
        outPoint.setY(coords[1] + chipsImageView.getHeight() / 2);
        return true;
    }
}
