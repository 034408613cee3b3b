/*
 * Invisible-content view that marks the table centre as a target for player plate animations. It
 * ignores animation data and mode and only reports positions, either relative to a root view given
 * through setRootView or, without one, in window coordinates.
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

public class PortBigTableCenter extends View implements IPlayerPlateAnimationElement {

	private ViewGroup mRootView;

	public PortBigTableCenter(Context context) {
		super(context);
	}

	public PortBigTableCenter(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public PortBigTableCenter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Chooses which coordinate system getAnimationAchor reports in.
	 */
	public void setRootView(ViewGroup mRootView) {
		this.mRootView = mRootView;
	}

	@Override
	public void setAnimationData(String data) {
	}

	@Override
	public void setAnimationMode(boolean animationMode) {
	}

	@Override
	public boolean getAnimationAchor(BasePointF outPoint) {
		// With a root view, DimenUtils gives the position relative to it; otherwise the view's
		// centre in the window is used, e.g. a 40x20 view at (100, 200) yields (120, 210).
		if(mRootView != null) {
			int[] pos = DimenUtils.getAbsolutePositionToShift(mRootView, this);
			outPoint.setX(pos[0]);
			outPoint.setY(pos[1]);
		}
		else {
			int[] viewPosition = new int[2];
			getLocationInWindow(viewPosition);
			outPoint.setX(viewPosition[0] + getWidth() / 2);
			outPoint.setY(viewPosition[1] + getHeight() / 2);
		}

		return true;
	}

	@Override
	public int[] getViewCoordinates() {
		// Coordinates are computed by DimenUtils against the root view from setRootView.
		return DimenUtils.getAbsolutePositionToAnimate(mRootView, this);
	}
}
