/*
 * Dealer button image that also acts as a player-plate animation element. While animation mode is
 * on, visibility requests are stored in animModeSavedVisibility instead of applied, and the last
 * one is restored when the mode ends. Animation data shows or hides the button directly.
 * setInstantVisibility goes around both the stored value and the default drawable. The anchor is
 * computed through DimenUtils against the root view if one was set, otherwise as the button's
 * center in window coordinates.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.lib.sprite.util.DimenUtils;

public class PortPlayerPlateDealerButtonView extends AppCompatImageView implements IPlayerPlateAnimationElement {

    /**
     * Non-null only in animation mode. It holds the visibility to restore when the mode ends.
     */
    private Integer animModeSavedVisibility;
    private ViewGroup mRootView;

    public PortPlayerPlateDealerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRootView(ViewGroup rootView){
        mRootView = rootView;
    }


    @Override
    public void setVisibility(int vis) {
        if(animModeSavedVisibility != null){
            animModeSavedVisibility = vis;
            return;
        }
        internalSetVisibility(vis);
    }

    private void internalSetVisibility(int vis){
        // Calls super because this class's own setVisibility would only store the value during
        // animation mode.
        super.setVisibility(vis);
        if(vis == View.VISIBLE) {
            if (this.getDrawable() == null) {
                this.setImageResource(R.drawable.dealer);
            }
        }
    }

    /**
     * Applies at once even in animation mode, without touching the saved value, so ending the mode
     * later restores the saved visibility over it.
     */
    public void setInstantVisibility(int vis){
        super.setVisibility(vis);
    }

    @Override
    public void setAnimationMode(boolean animationMode) {
        if((animModeSavedVisibility != null) == animationMode)
            return;
        if(animationMode)
            animModeSavedVisibility = getVisibility();
        else {
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedVisibility = null;
        }
    }

    @Override
    public void setAnimationData(String text) {
        // Only whether the text is null matters: null hides the button, and any other value shows
        // it.
        internalSetVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int[] getViewCoordinates() {
        return null;
    }

    @Override
    public boolean getAnimationAchor(BasePointF to) {
        if (getDrawable() == null)
            this.setImageResource(R.drawable.dealer);

        if (mRootView != null) {
            int[] position = DimenUtils.getAbsolutePositionToShift(mRootView, this);
            to.setX(position[0]);
            to.setY(position[1]);
        } else {
            int[] pos = new int[2];
            getLocationInWindow(pos);
            to.setX(pos[0] + getWidth() / 2);
            to.setY(pos[1] + getHeight() / 2);
        }
        return true;
    }

}
