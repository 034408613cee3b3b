/*
 * Drives the main pot label, made of a title, a value and their container, for both game updates
 * and chip animations. While animation mode is on, setText only records the newest text, and
 * turning the mode off applies it, so updates that arrive during an animation are shown once it
 * ends. setAnimationData writes straight to the views whatever the mode. Animation anchors are
 * taken from the value view.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.lib.sprite.util.DimenUtils;

public class PortBigTablePotViewContainer implements IPlayerPlateAnimationElement {
	
	private final TextView potValue;
	private final TextView potTitle;
	private final LinearLayout potView;
	
	private ViewGroup mRootView;
	
	/**
	 * Text to apply when animation mode ends; null means the pot is hidden then.
	 */
	private CharSequence animModeSavedTitle;
	private boolean animMode;
	
	
	public PortBigTablePotViewContainer(TextView potTitle, TextView potValue, LinearLayout potView) {
		this.potValue = potValue;
		this.potTitle = potTitle;
		this.potView = potView;
	}

	public void setRootView(ViewGroup rootView) {
		mRootView = rootView;
	}
	
	public void setText(String s) {
		if (animMode) {
			animModeSavedTitle = s;
			return;
		}
		internalSetText(s);
	}
	
	
	/**
	 * Null hides all three views with INVISIBLE, keeping their layout space; otherwise the title
	 * is rebuilt as the localized pot word followed by ": ".
	 */
	private void internalSetText(CharSequence s) {
		if (null == s) {
			potValue.setVisibility(View.INVISIBLE);
			potTitle.setVisibility(View.INVISIBLE);
			potView.setVisibility(View.INVISIBLE);
		} else {
			potValue.setVisibility(View.VISIBLE);
			potTitle.setVisibility(View.VISIBLE);
			potView.setVisibility(View.VISIBLE);
			potTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.table_bet_option_pot) + ": ");
			potValue.setText(s);
		}
	}

	@Override
	public void setAnimationMode(boolean animMode) {
		// Repeated calls with the same mode return early so the saved text is not overwritten.
		if (this.animMode == animMode) {
			return;
		}
		this.animMode = animMode;
		if (animMode == true) {
			// Captures the shown value only while the container is visible; null makes leaving the
			// mode hide the pot again.
			animModeSavedTitle = potView.getVisibility() == View.VISIBLE ? potValue.getText() : null;
		} else {
			internalSetText(animModeSavedTitle);
			animModeSavedTitle = null;
		}
	}

	@Override
	public void setAnimationData(String animationData) {
		internalSetText(animationData);
	}

	@Override
	public boolean getAnimationAchor(BasePointF outPoint) {
		// Same anchor rule as the table centre, applied to the value view: relative to the root
		// view if set, else its centre in window coordinates.
		if(mRootView != null) {
			int[] pos = DimenUtils.getAbsolutePositionToShift(mRootView, potValue);
			outPoint.setX(pos[0]);
			outPoint.setY(pos[1]);
		}
		else {
			int[] viewPosition = new int[2];
			potValue.getLocationInWindow(viewPosition);
			outPoint.setX(viewPosition[0] + potValue.getWidth() / 2);
			outPoint.setY(viewPosition[1] + potValue.getHeight() / 2);
		}
		return true;
	}

	@Override
	public int[] getViewCoordinates() {
		return null;
	}

}
