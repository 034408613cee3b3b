/*
 * Wraps a single play-now button in a layout that shows or hides itself and the button on request,
 * and reports button taps to one registered listener. The button is looked up and labelled only
 * once inflation finishes, so showPlayNowBtn must not run before that.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class ShowPlayNowLayout extends LinearLayout implements View.OnClickListener, IShowPlayNow
{

	private Button playNowBtn;

	private IShowPlayNow.Listener listener;

	public ShowPlayNowLayout(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}


	private void initViews()
	{
		// Needs the inflated child, which is why this runs from onFinishInflate and not from the
		// constructor.
		playNowBtn = (Button) findViewById(R.id.play_now_btn);
		playNowBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_now));
		playNowBtn.setOnClickListener(this);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		initViews();
	}

	@Override
	public void onClick(View v)
	{
		// Taps that arrive before setListener, or after the listener was set to null, are dropped.
		if (listener != null)
		{
			listener.PlayNowBtnListener(this);
		}
	}

	@Override
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	@Override
	public void showPlayNowBtn(boolean show)
	{
		playNowBtn.setVisibility(show ? VISIBLE : GONE);
	}

	@Override
	public void makeVisible()
	{
		setVisibility(VISIBLE);
	}

	@Override
	public void dismiss()
	{
		setVisibility(GONE);
	}
}
