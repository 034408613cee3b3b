/*
 * Drives the single round pot value view with the same deferral as the main pot: in animation mode
 * setText only stores the text, and leaving the mode applies it. getAnimationAchor leaves outPoint
 * untouched while returning true, and getViewCoordinates returns null.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.view.View;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class PortBigTableRoundPotViewContainer implements IPlayerPlateAnimationElement {
	
	private final TextView potValue;

	/**
	 * Text held back during animation mode and applied when the mode ends.
	 */
	private CharSequence animModeSavedTitle;
	private boolean animMode;
	
	
	public PortBigTableRoundPotViewContainer(TextView potValue) {
		this.potValue = potValue;
	}

	public void setText(String s) {
		if (animMode) {
			animModeSavedTitle = s;
			return;
		}
		internalSetText(s);
	}
	
	
	/**
	 * Null hides the value, keeping its space in the layout; any other text is shown.
	 */
	private void internalSetText(CharSequence s) {
		if (null == s) {
			potValue.setVisibility(View.INVISIBLE);
		} else {
			potValue.setText(s);
			potValue.setVisibility(View.VISIBLE);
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
			// The value's current text is stored so it can be restored when the mode is turned
			// off.
			animModeSavedTitle = potValue.getText();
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
		return true;
	}

	@Override
	public int[] getViewCoordinates() {
		return null;
	}

	}
