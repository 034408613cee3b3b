/*
 * Portrait pair of show and don't-show buttons, built the same way as the muck and show panel.
 * Each click is sent to its own listener call, and each setter toggles the enabled state or title
 * of one button. dismiss removes the panel from layout with GONE.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;

public class PortPokerActionShowNotShowOptionsButtonView extends LinearLayout implements IPokerActionShowDontShowButtonPanelView, View.OnClickListener {

	private PortPokerActionTurnButton showButton;
	private PortPokerActionTurnButton notShowButton;
	private Listener listener;

	public PortPokerActionShowNotShowOptionsButtonView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor the lookups are skipped, so the buttons stay null.
		if (isInEditMode()) {
			return;
		}

		notShowButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_notShow);
		notShowButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		showButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_action_btn_dShow);
		showButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		notShowButton.setOnClickListener(this);
		showButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until a listener is set.
		if (listener == null) {
			return;
		}

		if (v == notShowButton) {
			listener.onDontShowbuttonClick(this);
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
	public void setDontShowButtonEnabled(boolean enabled) {
		notShowButton.setEnabled(enabled);
	}

	@Override
	public void setDontShowButtonTitle(String title) {
		// Clearing the value text hides it so the button shows only its title.
		notShowButton.setValueText(null);
		notShowButton.setTitleText(title);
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
		// GONE, unlike the muck and show panel, which uses INVISIBLE.
		setVisibility(View.GONE);
	}

}
