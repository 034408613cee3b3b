/*
 * Portrait panel of three pre-select buttons plus a separate forward-fold button. After inflation,
 * touches on the three buttons and clicks on the forward-fold button are reported to the listener
 * with the index held in the touched view's tag. setupButtons fills the three buttons from data
 * holders and hides the rest. setupForwardFold hides all three and shows only the forward-fold
 * button. setButtonSelected keeps a single highlighted index in buttonSelected, and setupButtons
 * resets that index, so any selection must be applied again after new data arrives.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.ui.view.AutoResizeButton;

public class PortPokerActionAutoOptionsPanelView extends LinearLayout implements IPokerActionAutoOptionsPanelView, View.OnTouchListener {

	private PortPokerActionTurnButton[] buttons;
	private AutoResizeButton ptmForwardFoldButton;
	private IPokerActionAutoOptionsPanelView.Listener listener;
	/**
	 * Index of the highlighted button, or -1 for none; setButtonSelected reads it to know which
	 * button to clear before highlighting another.
	 */
	private int buttonSelected = -1;

	public PortPokerActionAutoOptionsPanelView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (isInEditMode()) {
			return;
		}

		// The array order fixes indices 0, 1 and 2, which line up with the data holder indices and
		// with the tags set in setupButtons.
		buttons = new PortPokerActionTurnButton[] { (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_fold),
				(PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_check), (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_bet) };

		buttons[0].setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);
		buttons[1].setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);
		buttons[2].setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		ptmForwardFoldButton = (AutoResizeButton) findViewById(R.id.ptm_forward_fold_button);
		ptmForwardFoldButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The index comes from the tag that setupForwardFold sets to 0.
					listener.onForwardFoldButtonClick(PortPokerActionAutoOptionsPanelView.this, (Integer) v.getTag());
				}
			}
		});

		for (PortPokerActionTurnButton b : buttons) {
			b.setOnTouchListener(this);
		}
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setupButtons(ButtonDataHolder[] buttonDataHolders) {

		// A fresh set of buttons always starts with the forward-fold button hidden and nothing
		// highlighted.
		ptmForwardFoldButton.setVisibility(View.GONE);
		buttonSelected = -1;

		int i;

		if (buttonDataHolders != null) {
			// Runs to the shorter of the two arrays; with two holders, buttons 0 and 1 are filled
			// here and the trailing loop hides button 2.
			for (i = 0; i < buttons.length && i < buttonDataHolders.length; i++) {
				buttons[i].setVisibility(View.VISIBLE);

				if (buttonDataHolders[i] != null) {
					// Whether the button is enabled follows the holder's checkBoxMode flag.
					buttons[i].setEnabled(buttonDataHolders[i].checkBoxMode);
					buttons[i].setSelected(false);
					buttons[i].setBackgroundResource(R.drawable.action_button);
					buttons[i].setTitleText(buttonDataHolders[i].title);
					buttons[i].setValueText(buttonDataHolders[i].value);
					buttons[i].setTag(Integer.valueOf(i));
				} else {
					// A null holder hides its button but keeps its space, so the other buttons do
					// not shift.
					buttons[i].setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// With no holders, i starts at 0, so the trailing loop hides all three buttons.
			i = 0;
		}

		// Continues from where the fill loop stopped and hides every button that got no holder.
		for (; i < buttons.length; i++) {
			buttons[i].setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setupForwardFold(ButtonDataHolder[] buttonDataHolders) {

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setVisibility(View.INVISIBLE);
		}

		if (buttonDataHolders != null) {
			ptmForwardFoldButton.setVisibility(View.VISIBLE);
			// Only the first holder is read, so the array must hold at least one non-null entry.
			ptmForwardFoldButton.setAutoSizeText(buttonDataHolders[0].title);
			ptmForwardFoldButton.setTag(Integer.valueOf(0));
		}
	}

	@Override
	public void setButtonSelected(int selectedIdx) {
		// Clears the old highlight first; indices other than -1 must be 0 to 2.
		if (buttonSelected != -1) {
			buttons[buttonSelected].setSelected(false);
			buttons[buttonSelected].setBackgroundResource(R.drawable.action_button);
		}
		buttonSelected = selectedIdx;
		if (buttonSelected != -1) {
			buttons[buttonSelected].setSelected(true);
			buttons[buttonSelected].setBackgroundResource(R.drawable.action_button_select);
		}
	}

	@Override
	public void makeVisible() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void dismiss() {
		setVisibility(View.GONE);
	}

	@Override
	public void setMessage(String message) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent m) {

		// Fires on finger down rather than release, and returning true consumes every event, so
		// the button's own click handling never runs.
		if (m.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
			listener.onPokerAutoOptionButtonClick(PortPokerActionAutoOptionsPanelView.this, (Integer) v.getTag());
		}

		return true;
	}
}
