/*
 * A switch toggle button that differs only in its colors: the unchecked track uses a
 * fingerprint-specific color, and the other three colors come from the shared switch and settings
 * resources.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import coral.poker.R;

public class FingerPrintSwitchToggleButton extends SwitchToggleButton
{
    public FingerPrintSwitchToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void prepareColors()
    {
        colorUnchecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_fingerprint_color_unchecked);
        colorChecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_color_checked);
        colorCircleChecked = ContextCompat.getColor(getContext(), R.color.settings_switch_toggle_btn_circle_color_checked);
        colorCircleUnchecked = ContextCompat.getColor(getContext(), R.color.settings_switch_toggle_btn_circle_color_unchecked);
    }
}
