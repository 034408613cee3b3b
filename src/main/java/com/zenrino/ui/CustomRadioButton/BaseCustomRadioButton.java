package com.zenrino.ui.CustomRadioButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A radio button made of any layout, for ConstraintRadioGroup. A subclass names its layout and
 * styleable, binds its views, reads its attributes and shows the checked and unchecked looks.
 * The order on creation is: inflate, bindViews, initAttributes, populateViews.
 */
public abstract class BaseCustomRadioButton extends FrameLayout {

    public interface CustomeRadioButtonListener {
        void onChecked(BaseCustomRadioButton baseCustomRadioButton);
    }

    protected TypedArray typedArray;
    private CustomeRadioButtonListener customeRadioButtonListener;

    public BaseCustomRadioButton(Context context, AttributeSet attrs, int defStyle, int layoutResId, int[] styleable) {
        super(context, attrs, defStyle);
        init(context, attrs, layoutResId, styleable);
    }

    public BaseCustomRadioButton(Context context, AttributeSet attrs, int layoutResId, int[] styleable) {
        super(context, attrs);
        init(context, attrs, layoutResId, styleable);
    }

    public BaseCustomRadioButton(Context context, int layoutResId, int[] styleable) {
        super(context);
        init(context, null, layoutResId, styleable);
    }

    private void init(Context context, AttributeSet attrs, int layoutResId, int[] styleable) {
        if (layoutResId != 0) {
            LayoutInflater.from(context).inflate(layoutResId, this, true);
        }
        setClickable(true);
        bindViews();
        if (attrs != null && styleable != null) {
            typedArray = context.obtainStyledAttributes(attrs, styleable);
            try {
                initAttributes();
            } finally {
                typedArray.recycle();
                typedArray = null;
            }
        }
        populateViews();
    }

    /**
     * Only valid inside initAttributes.
     */
    protected boolean typedArrayHasValue(int index) {
        return typedArray != null && typedArray.hasValue(index);
    }

    protected abstract void bindViews();

    protected abstract void populateViews();

    protected abstract void initAttributes();

    /** Shows the checked look. */
    protected abstract void setChecked();

    /** Shows the unchecked look. */
    protected abstract void setUnChecked();

    public void setCustomeRadioButtonListener(CustomeRadioButtonListener listener) {
        this.customeRadioButtonListener = listener;
    }

    /**
     * Checks or unchecks from code; a check is reported to the group, which unchecks the button
     * checked before.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            setChecked();
            if (customeRadioButtonListener != null) {
                customeRadioButtonListener.onChecked(this);
            }
        } else {
            setUnChecked();
        }
    }
}
