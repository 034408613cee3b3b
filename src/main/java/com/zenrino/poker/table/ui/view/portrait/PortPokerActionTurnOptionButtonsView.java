/*
 * Portrait fold, check and raise buttons for the player's turn. Each setup method stores an
 * ActionType in its button's tag, and a tap sends that tag to the listener. Fold and check use
 * click listeners. Raise uses a touch listener that forwards the coordinates and action of every
 * touch event, and also reports the raise action on finger down. For raise-to and bet-to actions
 * the raise button's value stays hidden until updateRaiseButtonValue supplies an amount.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionButtonsView;

public class PortPokerActionTurnOptionButtonsView extends LinearLayout implements IPokerActionTurnOptionButtonsView, View.OnClickListener {

	PortPokerActionTurnButton foldButton;
	PortPokerActionTurnButton checkButton;
	PortPokerActionTurnButton raiseButton;

	private Listener listener;

	public PortPokerActionTurnOptionButtonsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (isInEditMode()) {
			return;
		}

		foldButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_fold);
		checkButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_check);
		// The bet layout id backs the raise button.
		raiseButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_bet);

		foldButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);
		checkButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);
		raiseButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		foldButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		// A touch listener rather than a click listener lets drag positions on the raise button
		// reach the listener.
		raiseButton.setOnTouchListener(handleTouch);
	}

	@Override
	public void setListener(IPokerActionTurnOptionButtonsView.Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setFoldButtonVisible(boolean visible) {
		// INVISIBLE keeps the other buttons in place when one is hidden.
		foldButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setCheckButtonVisible(boolean visible) {
		checkButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setRaiseButtonVisible(boolean visible) {
		raiseButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setFoldButtonEnabled(boolean enabled) {
		foldButton.setEnabled(enabled);
	}

	@Override
	public void setCheckButtonEnabled(boolean enabled) {
		checkButton.setEnabled(enabled);
	}

	@Override
	public void setRaiseButtonEnabled(boolean enabled) {
		raiseButton.setEnabled(enabled);
	}

	@Override
	public void setupFoldButton(ActionType actionType, String title, String value) {
		foldButton.setTitleText(title);
		foldButton.setValueText(value);
		// onClick reads this tag back, so the setup method must run before the button is tapped or
		// a null action is passed.
		foldButton.setTag(actionType);
	}

	@Override
	public void setupCheckButton(ActionType actionType, String title, String value) {
		checkButton.setTitleText(title);
		checkButton.setValueText(value);
		checkButton.setTag(actionType);
	}

	@Override
	public void setupRaiseButton(ActionType actionType, String title, String value) {
		raiseButton.setTitleText(title);

		// Comparing ordinals here gives the same result as comparing the enum constants directly.
		boolean raiserButton = actionType.ordinal() == ActionType.RAISE_TO.ordinal() || actionType.ordinal() == ActionType.BET_TO.ordinal();

		if (raiserButton) {
			// For raise-to and bet-to the value is hidden here; updateRaiseButtonValue shows the
			// amount later.
			raiseButton.setValueText(null);
		} else {
			raiseButton.setValueText(value);
		}

		raiseButton.setTag(actionType);
	}

	@Override
	public void updateRaiseButtonValue(String amount) {
		raiseButton.setValueText(amount);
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
	public void onClick(View view) {
		if (null != listener) {
			// Taps are ignored when no listener is set.
			listener.onPokerTurnActionButtonClick(this, (ActionType) view.getTag());
		}
	}

	private View.OnTouchListener handleTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The coordinates are relative to the raise button itself and are truncated to whole
			// pixels.
			final int X = (int) event.getX();
			final int Y = (int) event.getY();

			if (null != listener) {
				// Every action, including down, move and up, is forwarded before any click
				// handling.
				listener.onPokerTurnRaiseBarTouchListener(X,Y,event.getAction());
			}

			// The raise action is reported once per gesture, on finger down, after the raise-bar
			// call for the same event.
			if (event.getAction() == MotionEvent.ACTION_DOWN&&null != listener) {
				listener.onPokerTurnActionButtonClick(PortPokerActionTurnOptionButtonsView.this, (ActionType) v.getTag());
			}

			// Consuming every event keeps the move and up events of the gesture coming to this
			// listener.
			return true;
		}
	};
}
