/*
 * Portrait top panel with a balance area. After inflation it looks up its child views and sets the
 * balance label and deposit text from resources. It passes deposit taps and balance-area taps to
 * the panel's listener as DEPOSIT_BUTTON and BALANCE_BUTTON. updateBalance writes the already
 * formatted string it receives.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PortTopPanelBalanceView extends PortTopPanelView implements ITopPanelBalanceContainer
{
	private AppCompatImageView logoIV;
	private TextView balanceValueTV;
	private TextView balanceLabelTV;
	private AppCompatButton depositButton;
	private View balanceClickView;

	public PortTopPanelBalanceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		depositButton = (AppCompatButton) findViewById(R.id.deposit_btn);
		balanceValueTV = (TextView) findViewById(R.id.ptm_top_panel_balance_value);
		balanceLabelTV = (TextView) findViewById(R.id.ptm_top_panel_balance_label);
		balanceClickView = findViewById(R.id.ptm_top_panel_balance_click_view);
		logoIV = (AppCompatImageView) findViewById(R.id.ptm_top_panel_balance_logo_iv);

		// The label shows the resource text followed by " >".
		balanceLabelTV.setText(String.format("%s >", ResourcesManager.getString(RR_basepokerapp.string.common_balance)));
		depositButton.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn));

		depositButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// listener is inherited from the base view and is called without a null check.
				listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON);
			}
		});

		// The whole click area around the balance, not just its text, sends BALANCE_BUTTON.
		balanceClickView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.BALANCE_BUTTON);
			}
		});
	}

	@Override
	public void showDepositButton(boolean show)
	{
		// the deposit button stays hidden in both cases
		if (show)
		{
			depositButton.setVisibility(View.GONE);
		}
		else
		{
			depositButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateBalance(String balance)
	{
		// The string arrives already formatted; TopPanelBalanceState posts this call to the main
		// thread.
		balanceValueTV.setText(balance);
	}

	/**
	 * This view has no work to do on resume.
	 */
	@Override
	public void onResumeContainer()
	{
	}
}
