/*
 * Supplies this invisible view's screen point as the anchor for player-plate animations; the other
 * interface methods give empty or null results.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.lib.sprite.util.DimenUtils;

@SuppressWarnings({"UnusedDeclaration"})
public class PortBigTableVirtualCenter extends View implements IPlayerPlateAnimationElement {


    private ViewGroup mRootView;

    public PortBigTableVirtualCenter(Context context) {
        super(context);
    }

    public PortBigTableVirtualCenter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortBigTableVirtualCenter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Once a root is set, getAnimationAchor measures against it instead of the window.
    public void setRootView(ViewGroup rootView) {
        this.mRootView = rootView;
    }

    @Override
    public boolean getAnimationAchor(BasePointF outAnimationAnchor) {
        // With a root, the anchor is what DimenUtils.getAbsolutePositionToShift reports for this
        // view relative to it, without the half-size offset used below.
        if (mRootView != null) {
            int[] absolutePositionToShift = DimenUtils.getAbsolutePositionToShift(mRootView, this);
            outAnimationAnchor.setX(absolutePositionToShift[0]);
            outAnimationAnchor.setY(absolutePositionToShift[1]);
        } else {
            // Without a root, the anchor is the view's centre in window coordinates; for example a
            // 40x20 view at (100, 300) gives (120, 310).
            int[] location = new int[2];
            getLocationInWindow(location);
            outAnimationAnchor.setX(location[0] + getWidth() / 2);
            outAnimationAnchor.setY(location[1] + getHeight() / 2);
        }
        return false;
    }

    @Override
    public int[] getViewCoordinates() {
        return null;
    }

    @Override
    public void setAnimationMode(boolean startSettle) {

    }

    @Override
    public void setAnimationData(String title) {

    }
}
