/*
 * Portrait panel for joining another table, with a collapsible popup: a small toggle icon opens an
 * options area that holds an add button and the opponent text, and a delayed task collapses it
 * again. All timing goes through one Handler and one Runnable, so each new schedule replaces the
 * pending one. The add button's selected state, changed through setButtonState, keeps the popup
 * open and decides whether the text and the popup background show.
 */
package com.zenrino.poker.table.ui.view.playanothertable;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;

public class PortPlayAnotherTableViewContainer extends RelativeLayout implements IBigTablePlayAnotherTablePanelView, View.OnClickListener
{

	private Listener listener;
	private Button selectPlayAnotherTableBtn;
	private AutoResizeTextView playAnotherTableWithOpponent;
	private ImageView mKothBtn;
	private RelativeLayout mKothOptions;
	private Handler mHandler = new Handler();

	public PortPlayAnotherTableViewContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		selectPlayAnotherTableBtn = (Button) findViewById(R.id.koth_add_btn);
		playAnotherTableWithOpponent = (AutoResizeTextView) findViewById(R.id.koth_text);
		mKothBtn = (ImageView) findViewById(R.id.btn_koth);
		mKothOptions = (RelativeLayout) findViewById(R.id.options_koth);
		selectPlayAnotherTableBtn.setOnClickListener(this);
		mKothBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mKothOptions.setVisibility(View.VISIBLE);
				mKothBtn.setVisibility(View.GONE);
				// Once opened by hand, the popup stays for three seconds before the collapse task
				// runs.
				dismissPopup(3000);
			}
		});
		// The popup starts open after inflation and collapses after two seconds unless the add
		// button is selected by then.
		dismissPopup(2000);
	}


	private Runnable mKothDelayRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// A selected add button keeps the options open; the task is then spent, and nothing
			// reschedules it until another dismissPopup call.
			if (!selectPlayAnotherTableBtn.isSelected())
			{
				mKothBtn.setVisibility(View.VISIBLE);
				mKothOptions.setVisibility(INVISIBLE);
			}
		}
	};

	private void dismissPopup(int time)
	{
		// Cancelling first leaves at most one pending collapse, so a later call restarts the
		// countdown instead of adding a second one.
		mHandler.removeCallbacks(mKothDelayRunnable);
		mHandler.postDelayed(mKothDelayRunnable, time);
	}

	private void renderOtherElementState(int status)
	{
		if (status == VISIBLE)
		{
			mKothOptions.setBackground(getContext().getDrawable(R.drawable.ic_koth_popup_bg));
			// Showing the text again also restarts the three-second collapse countdown.
			dismissPopup(3000);
		}
		else
		{
			mKothOptions.setBackground(null);
		}
		playAnotherTableWithOpponent.setVisibility(status);
	}

	@Override
	public void onClick(View v)
	{
		if (listener != null)
		{
			if (v.getId() == R.id.koth_add_btn)
			{
				listener.onPlusButtonClick(!selectPlayAnotherTableBtn.isSelected());
			}
		}
		// Runs even when no listener is set, and redraws from the current selection, which this
		// click has not changed.
		renderOtherElementState(selectPlayAnotherTableBtn.isSelected() ? INVISIBLE : VISIBLE);
	}

	@Override
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setMessageTextWithOpponent(String opponentName)
	{
		String text = String.format(ResourcesManager.getString(RR_basepokerapp.string.ptm_play_another_table_with), opponentName);
		playAnotherTableWithOpponent.setText(text);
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
			setVisibility(View.GONE);
		}
	}

	@Override
	public void setXvalue(float value)
	{
		setX(value);
	}

	@Override
	public void setButtonState(boolean state)
	{
		selectPlayAnotherTableBtn.setSelected(state);
		renderOtherElementState(state ? INVISIBLE : VISIBLE);
	}


}
