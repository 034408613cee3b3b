/*
 * Portrait pair of muck and show buttons. After inflation both buttons get the selector background
 * and this view as their click listener, and onClick sends the clicked button to the matching
 * listener call. Setters toggle each button's enabled state and title. dismiss hides the panel
 * with INVISIBLE, so it keeps its layout space while hidden.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;

public class PortPokerActionMuckShowOptionsButtonsView extends LinearLayout implements IPokerActionMuckShowButtonPanelView,
		View.OnClickListener {

	private PortPokerActionTurnButton showButton;
	private PortPokerActionTurnButton muckButton;
	private Listener listener;

	public PortPokerActionMuckShowOptionsButtonsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor the lookups are skipped, so the buttons stay null.
		if (isInEditMode()) {
			return;
		}

		muckButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_muck);
		muckButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		showButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_show);
		showButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		muckButton.setOnClickListener(this);
		showButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until a listener is set.
		if (listener == null) {
			return;
		}

		if (v == muckButton) {
			listener.onMuckbuttonClick(this);
		}
		if (v == showButton) {
			listener.onShowbuttonClick(this);
		}
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setMuckButtonEnabled(boolean enabled) {
		muckButton.setEnabled(enabled);
	}

	@Override
	public void setMuckButtonTitle(String title) {
		// Clearing the value text hides it and leaves only the title on the button.
		muckButton.setValueText(null);
		muckButton.setTitleText(title);
	}

	@Override
	public void setShowButtonEnabled(boolean enabled) {
		showButton.setEnabled(enabled);
	}

	@Override
	public void setShowButtonTitle(String title) {
		showButton.setValueText(null);
		showButton.setTitleText(title);
	}

	@Override
	public void makeVisible() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void dismiss() {
		setVisibility(View.INVISIBLE);
	}

}
