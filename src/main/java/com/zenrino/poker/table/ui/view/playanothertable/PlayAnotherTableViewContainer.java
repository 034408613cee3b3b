/*
 * Landscape panel for joining another table: an image button whose selected state marks the
 * choice, and a text that names the opponent. Taps go to the listener with the state the button
 * would switch to. The view never flips the selection itself; it changes only through
 * setButtonState. Children are bound in onFinishInflate, so the setters need an inflated view.
 */
package com.zenrino.poker.table.ui.view.playanothertable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PlayAnotherTableViewContainer extends RelativeLayout implements IBigTablePlayAnotherTablePanelView, View.OnClickListener
{

	private Listener listener;
	private ImageButton selectPlayAnotherTableBtn;
	private TextView playAnotherTableWithOpponent;

	public PlayAnotherTableViewContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		selectPlayAnotherTableBtn = (ImageButton) findViewById(R.id.select_play_another_table_btn);
		playAnotherTableWithOpponent = (TextView) findViewById(R.id.opponent_name);
		selectPlayAnotherTableBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (listener != null)
		{
			if (v.getId() == R.id.select_play_another_table_btn)
			{
				// Passes the inverse of the current selection, for example true while the button
				// is not yet selected; the highlight stays as it is until setButtonState is
				// called.
				listener.onPlusButtonClick(!selectPlayAnotherTableBtn.isSelected());
			}
		}
	}

	@Override
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setMessageTextWithOpponent(String opponentName)
	{
		// The localized string is used as a format pattern, with the opponent name as its single
		// argument.
		String text = String.format(ResourcesManager.getString(RR_basepokerapp.string.play_another_table_with), opponentName);
		playAnotherTableWithOpponent.setText(text);
	}

	/**
	 * This layout leaves its horizontal placement unchanged; PortPlayAnotherTableViewContainer
	 * moves itself instead.
	 */
	@Override
	public void setXvalue(float x)
	{
	}

	@Override
	public void setLayerVisible(boolean visible)
	{
		if (visible)
		{
			setVisibility(View.VISIBLE);
		}
		else
		{
			// GONE rather than INVISIBLE, so the panel takes no space in its parent while hidden.
			setVisibility(View.GONE);
		}
	}

	@Override
	public void setButtonState(boolean state)
	{
		selectPlayAnotherTableBtn.setSelected(state);
	}

}
