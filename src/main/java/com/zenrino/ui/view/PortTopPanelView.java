/*
 * Portrait top panel that uses one left image slot for either the menu button or the back button,
 * switching its tag, icon and visibility.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.poker.droid.lib.R;

public class PortTopPanelView extends TopPanelView implements ITopPanelContainer
{

	public PortTopPanelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void showMenuButton(boolean visible)
	{
		// The tag records the slot's current role, and whichever of the two methods ran last
		// decides it. INVISIBLE keeps the slot's layout space when it is hidden.
		leftImageContainer.setTag("MenuBtn");
		leftImageContainer.setImageResource(R.drawable.ptm_menu_icon);
		leftImageContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	@Override
	public void showBackButton(boolean visible)
	{
		leftImageContainer.setTag("BackBtn");
		leftImageContainer.setImageResource(R.drawable.ic_left_arrow_selector);
		leftImageContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
	}
}
