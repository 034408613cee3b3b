/*
 * Shows a pot amount with its title and chip icon, all three made visible or invisible together,
 * with null text hiding them. While animation mode is on, setText only records the latest text and
 * setAnimationData drives the views directly; leaving the mode restores the recorded text. The
 * chip icon's centre is reported as the animation anchor.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;

public class BigTablePotViewContainer implements IPlayerPlateAnimationElement{
	private final TextView potTitle, potValue;
	private final ImageView potChips;
	private boolean animMode;
	private CharSequence animModeSavedTitle;

	public BigTablePotViewContainer(TextView potTitle, TextView potValue, ImageView potChips){
		this.potTitle = potTitle;
		this.potValue = potValue;
		this.potChips = potChips;

    }

	public void setText(String text) {
		if(animMode) {
			animModeSavedTitle = text;
			return;
		}
		internalSetText(text);
	}

	private void internalSetText(CharSequence text) {
		if(text == null) {
			potValue.setVisibility(View.INVISIBLE);
			potTitle.setVisibility(View.INVISIBLE);
			potChips.setVisibility(View.INVISIBLE);
		}
		else {
			potValue.setVisibility(View.VISIBLE);
			potTitle.setVisibility(View.VISIBLE);
			potChips.setVisibility(View.VISIBLE);
			
			// The default chip image is set only when none is present, so an image set elsewhere
			// is kept.
			if(potChips.getDrawable() == null) {
				potChips.setImageResource(R.drawable.table_bet_chips_0);
			}
			
			potValue.setText(text);
		}
	}

	@Override
	public void setAnimationMode(boolean animMode) {
		if(this.animMode == animMode) return;
		this.animMode = animMode;

		if(animMode) {
			// Entering the mode saves the shown pot text, or null when hidden, so leaving it
			// restores the pre-animation state unless setText updated it meanwhile.
			animModeSavedTitle = potValue.getVisibility() == View.VISIBLE ? potValue.getText() : null;
		}
		else {
			internalSetText(animModeSavedTitle);
			animModeSavedTitle = null;
		}
	}

	@Override
	public void setAnimationData(String data) {
		internalSetText(data);
	}

	@Override
	public int[] getViewCoordinates() {
		return null;
	}

	@Override
	public boolean getAnimationAchor(BasePointF anchor) {
		if(potChips.getDrawable() == null)
			potChips.setImageResource(R.drawable.table_bet_chips_0);

		int[] coords = new int[2];
		potChips.getLocationInWindow(coords);
		// Centre in window coordinates: location (100, 200) with size 40x30 gives anchor (120,
		// 215); integer division drops half pixels.
		anchor.setX(coords[0] + potChips.getWidth()/2);
		anchor.setY(coords[1] + potChips.getHeight()/2);

		return true;
	}

}
