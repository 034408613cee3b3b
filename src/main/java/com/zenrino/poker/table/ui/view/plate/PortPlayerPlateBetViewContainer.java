/*
 * Groups a chip image and a bet-amount text view so that they act as one animation element on a
 * player plate. While animation mode is on, outside calls to change the text or visibility are
 * stored instead of applied. The stored values are written back when the mode ends, while
 * animation data drives both views directly in the meantime. The anchor method gives a point on
 * the chip image: through DimenUtils relative to the root view if one was set, otherwise the
 * image's center in window coordinates.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.ui.view.AutoResizeTextView;
import com.lib.sprite.util.DimenUtils;

public class PortPlayerPlateBetViewContainer implements IPlayerPlateAnimationElement {

    private final AutoResizeTextView betTextView;
    private final ImageView          chipsImageView;

    public PortPlayerPlateBetViewContainer(ImageView chipsImage, AutoResizeTextView betTextView) {
        this.chipsImageView = chipsImage;
        this.betTextView = betTextView;
    }

    private ViewGroup   mRootView;
    /**
     * Non-null only while animation mode is on, so it serves as the mode flag. It holds the last
     * visibility requested during the mode.
     */
    private Integer     animModeSavedVisibility;
    private CharSequence animModeSavedTitle;

    public void setRootView(ViewGroup rootView){
        mRootView = rootView;
    }

    public void setText(String text) {
        // In animation mode the text is only remembered, and it is shown when the mode ends.
        if(animModeSavedVisibility != null){
            animModeSavedTitle = text;
            return;
        }
        betTextView.setText(text);
    }

    public void setVisibility(int vis){
        if(animModeSavedVisibility != null){
            animModeSavedVisibility = vis;
            return;
        }
        internalSetVisibility(vis);
    }

    /**
     * Applies one visibility to both views, and loads the default chip drawable when showing an
     * image that has none.
     */
    private void internalSetVisibility(int vis){
        chipsImageView.setVisibility(vis);
        betTextView.setVisibility(vis);
        if(vis == View.VISIBLE) {
            if (chipsImageView.getDrawable() == null)
                chipsImageView.setImageResource(R.drawable.table_bet_chips_0);
        }
    }

    @Override
    public void setAnimationMode(boolean animationMode) {
        // A call that asks for the current mode does nothing, so a second enter cannot overwrite
        // the saved state with animated values.
        if((animModeSavedVisibility != null) == animationMode)
            return;
        if(animationMode){
            // The chip image's visibility stands for both views, since internalSetVisibility
            // always sets them together.
            animModeSavedVisibility = chipsImageView.getVisibility();
            animModeSavedTitle = betTextView.getText();
        } else {
            betTextView.setText(animModeSavedTitle);
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedVisibility = null;
            animModeSavedTitle = null;
        }
    }

    @Override
    public void setAnimationData(String text) {
        if (text == null) {
            internalSetVisibility(View.INVISIBLE);
        } else {
            betTextView.setText(text);
            internalSetVisibility(View.VISIBLE);
        }
    }

    @Override
    public int[] getViewCoordinates() {
        return null;
    }

    @Override
    public boolean getAnimationAchor(BasePointF to) {
        // Gives the chip image a drawable before its position is read, the same default that
        // internalSetVisibility uses.
        if (chipsImageView.getDrawable() == null)
            chipsImageView.setImageResource(R.drawable.table_bet_chips_0);

        if (mRootView != null) {
            int[] position = DimenUtils.getAbsolutePositionToShift(mRootView, chipsImageView);
            to.setX(position[0]);
            to.setY(position[1]);
        } else {
            int[] pos = new int[2];
            chipsImageView.getLocationInWindow(pos);

            // The window location is the top-left corner, so half the size is added. For example,
            // at (100, 200) with size 40x20 the anchor is (120, 210).
            to.setX(pos[0] + chipsImageView.getWidth() / 2);
            to.setY(pos[1] + chipsImageView.getHeight() / 2);
        }
        return true;
    }

}
