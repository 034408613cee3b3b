package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton whose label shrinks until it fits (see AutoResizeTextView).
 */
public class AutoResizeRadioButton extends RadioButton {

    private final AutoResizeTextView.AutoResizer resizer;

    public AutoResizeRadioButton(Context context) {
        super(context);
        resizer = new AutoResizeTextView.AutoResizer(this);
    }

    public AutoResizeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizer = new AutoResizeTextView.AutoResizer(this);
    }

    public AutoResizeRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resizer = new AutoResizeTextView.AutoResizer(this);
    }

    /**
     * Sets the text and fits its size to the view.
     */
    public void setAutoSizeText(CharSequence text) {
        setText(text);
        resizer.requestResize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (resizer != null) resizer.requestResize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) resizer.requestResize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resizer.resizeIfNeeded(right - left, bottom - top);
    }
}
