/*
 * Portrait bet panel of three tappable rows, each with a title text and an amount text. Each row
 * carries its index 0 to 2 as a tag, and a click sends that index to the listener.
 * setNumberOfButtons controls how many leading rows show, setupButton fills one row, and
 * setButtonSelected keeps one selected row in selectedIdx. The slider methods do nothing in this
 * layout.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionBetPanelView;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.NumberFormatter;

public class PortPokerActionBetPanelView extends LinearLayout implements IPokerActionTurnOptionBetPanelView, View.OnClickListener {

	private View[] mRelativeLayout;

	private AutoResizeTextView[] mTableBetActionPanelBetTv;
	private AutoResizeTextView[] mTableBetActionPanelAmountTv;

	private int selectedIdx = -1;

	private Listener listener;

	public PortPokerActionBetPanelView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		 // The three arrays are parallel, so index i in each refers to the same row.
		 mRelativeLayout = new View[]{
				 findViewById(R.id.ptm_table_bet_action_panel_bet_rl_0),
		         findViewById(R.id.ptm_table_bet_action_panel_bet_rl_1),
		         findViewById(R.id.ptm_table_bet_action_panel_bet_rl_2)
		 };

		 int i = 0;

		 for (View mRelLay : mRelativeLayout) {
			mRelLay.setOnClickListener(this);
			// The tag is the row index that onClick reads back.
			mRelLay.setTag(i++);
		 }

		mTableBetActionPanelBetTv = new AutoResizeTextView[]{
				(AutoResizeTextView) findViewById(R.id.ptm_table_bet_action_panel_bet_0),
				(AutoResizeTextView) findViewById(R.id.ptm_table_bet_action_panel_bet_1),
				(AutoResizeTextView) findViewById(R.id.ptm_table_bet_action_panel_bet_2)};
	    mTableBetActionPanelAmountTv = new AutoResizeTextView[]{
				(AutoResizeTextView) findViewById(R.id.ptm_table_bet_action_panel_amount0),
				(AutoResizeTextView) findViewById(R.id.ptm_table_bet_action_panel_amount1),
				(AutoResizeTextView) findViewById(R.id.ptm_table_bet_action_panel_amount2)};
	}

	@Override
	public void onClick(View v) {
		final int betButtonIndex = (Integer) v.getTag();
		// There is no null check here, so the listener must be set before any row can be clicked.
		listener.onBetButtonClickFromPortrait(this, betButtonIndex);
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setNumberOfButtons(int count) {
		// The count is capped at the three rows: a count of 5 shows all three, and a count of 1
		// shows row 0 and removes rows 1 and 2 from layout.
		count = Math.min(count, mRelativeLayout.length);
		int i = 0;
		for (View mRelLay : mRelativeLayout) {
			mRelLay.setVisibility(i++ < count ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setupSlider(long smallest, long largest, long currentValue, long step) {

	}

	@Override
	public void setSliderPosition(long position) {

	}

	@Override
	public void setupButton(int index, String title, Long value, boolean isSelected, NumberFormatter numberFormatter) {

		// Indices of 3 or more are ignored.
		if(index < mRelativeLayout.length) {
		    // The row's enabled state comes from the isSelected flag.
		    mRelativeLayout[index].setEnabled(isSelected);
		    mTableBetActionPanelBetTv[index].setAutoSizeText(title);
		    // A null or zero amount shows a single space instead of a formatted number; for
		    // example, a value of 0L gives " ".
		    if (value == null || value == 0L) {
			    mTableBetActionPanelAmountTv[index].setText(" ");
		    } else {
			    mTableBetActionPanelAmountTv[index].setAutoSizeText(numberFormatter.format(value));
		    }
		}
	}

	@Override
	public void setButtonSelected(int i) {
		if (mRelativeLayout.length > i) {
			// Selecting the already selected row changes nothing.
			if(i == selectedIdx){
				return;
			}

			// Deselects the old row before selecting the new one; passing -1 clears the selection.
			if (selectedIdx != -1) {
				mRelativeLayout[selectedIdx].setSelected(false);
			}
			selectedIdx = i;
			if (selectedIdx != -1) {
				mRelativeLayout[selectedIdx].setSelected(true);
			}
		}
	}
}
