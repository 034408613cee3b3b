/*
 * Face-down card container for an opponent that doubles as an animation element. Visibility
 * follows the same save-and-restore scheme in animation mode as the other plate elements, and
 * setInstantVisibility bypasses it. The root view given through setRootView decides how positions
 * for animations are measured.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.poker.table.ui.view.cards.PortCardsViewContainer;
import com.lib.sprite.util.DimenUtils;

public class PlayerPlateOpponentBackCardView extends PortCardsViewContainer implements IPlayerPlateAnimationElement {
    private Integer mCachedVisbility;
    private Integer animModeSavedVisibility;

    /**
     * Reference frame for animation positions; null until setRootView is called.
     */
    private ViewGroup mRootView;

    public PlayerPlateOpponentBackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRootView(ViewGroup root) {
        mRootView = root;
    }

    @Override
    public void setVisibility(int visibility) {
        if (animModeSavedVisibility != null) {
            animModeSavedVisibility = visibility;
        } else {
            internalSetVisibility(visibility);
        }
    }

    private void internalSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Measured relative to mRootView through DimenUtils, unlike the bet and dealer elements, which
     * return null here.
     */
    public int[] getViewCoordinates() {
        return DimenUtils.getAbsolutePositionToAnimate(mRootView, this);
    }

    /**
     * Applies at once even in animation mode, but leaving animation mode later restores the saved
     * visibility over it.
     */
    public void setInstantVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setAnimationMode(boolean tf) {
        // Returns early when already in the requested mode, so the saved visibility is not
        // replaced mid-animation.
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
        internalSetVisibility(data == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean getAnimationAchor(BasePointF outPoint) {
        // With a root view the anchor comes from DimenUtils relative to that root and is used as
        // is; without one it falls back to the view's center in window coordinates.
        if(mRootView != null) {
            int coords[] = DimenUtils.getAbsolutePositionToShift(mRootView, this);
            outPoint.setX(coords[0]);
            outPoint.setY(coords[1]);
        } else {
            int coords[] = new int[2];
            getLocationInWindow(coords);
            outPoint.setX(coords[0] + getWidth() / 2);
            outPoint.setY(coords[1] + getHeight() / 2);
        }
        return true;
    }
}
