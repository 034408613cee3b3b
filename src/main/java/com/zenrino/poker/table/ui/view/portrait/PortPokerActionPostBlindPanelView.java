/*
 * Portrait accept and cancel panel for posting a blind. Both buttons report through one listener
 * call, whose flag is true only for the accept button. The visibility setters use INVISIBLE so
 * that the remaining button keeps its place. The setup methods apply only the title and do not
 * read the value argument, and setReasonText does nothing.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;

public class PortPokerActionPostBlindPanelView extends LinearLayout implements IPokerActionPostBlindPanelView, View.OnClickListener {

	private PortPokerActionTurnButton acceptButton;
	private PortPokerActionTurnButton cancelButton;
	private Listener listener;

	public PortPokerActionPostBlindPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (isInEditMode()) {
			return;
		}

		acceptButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_post_blind_accept_btn);
		cancelButton = (PortPokerActionTurnButton) findViewById(R.id.ptm_table_post_blind_cancel_btn);

		acceptButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);
		cancelButton.setBackgroundResource(R.drawable.ptm_selector_table_actionbutton);

		acceptButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Any view other than the accept button, meaning the cancel button, passes false.
			listener.onPokerPostBlindButtonClick(this, v == acceptButton);
		}
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setAcceptButtonVisible(boolean visible) {
		// INVISIBLE rather than GONE keeps the cancel button from moving when accept is hidden.
		acceptButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		cancelButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setAcceptButtonEnabled(boolean enabled) {
		acceptButton.setEnabled(enabled);
	}

	@Override
	public void setCancelButtonEnabled(boolean enabled) {
		cancelButton.setEnabled(enabled);
	}

	@Override
	public void setupAcceptButton(String value, String title) {
		// Only the title is shown, and the value argument is not used.
		acceptButton.setTitleText(title);
	}

	@Override
	public void setupCancelButton(String value, String title) {
		cancelButton.setTitleText(title);
	}

	@Override
	public void makeVisible() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void dismiss() {
		// GONE removes the panel from layout entirely.
		setVisibility(View.GONE);
	}

	@Override
	public void setReasonText(String title) {

	}
}
