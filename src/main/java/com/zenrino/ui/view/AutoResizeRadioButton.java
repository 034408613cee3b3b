package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton whose label shrinks until it fits (see AutoResizeTextView).
 */
public class AutoResizeRadioButton extends RadioButton {

    public AutoResizeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new AutoResizeTextView.AutoResizer(this);
    }
}
