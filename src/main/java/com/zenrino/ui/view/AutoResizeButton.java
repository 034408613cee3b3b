package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose label shrinks until it fits (see AutoResizeTextView).
 */
public class AutoResizeButton extends Button {

    public AutoResizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new AutoResizeTextView.AutoResizer(this);
    }

    /**
     * Sets the text; its size is fitted to the view.
     */
    public void setAutoSizeText(CharSequence text) {
        setText(text);
    }
}
