package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.ui.CustomRadioButton.BaseCustomRadioButton;

/**
 * A card or felt sample (its picture is the view's background) that a ConstraintRadioGroup
 * selects; the selected one is shown as selected/activated (the drawable's frame).
 */
public class CardStyleRadioButton extends BaseCustomRadioButton {

    public CardStyleRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0, null);
    }

    public CardStyleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0, null);
    }

    public CardStyleRadioButton(Context context) {
        super(context, 0, null);
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void populateViews() {
    }

    @Override
    protected void initAttributes() {
    }

    @Override
    protected void setChecked() {
        setSelected(true);
        setActivated(true);
        setAlpha(1f);
    }

    @Override
    protected void setUnChecked() {
        setSelected(false);
        setActivated(false);
        setAlpha(0.6f);
    }
}
