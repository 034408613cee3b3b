/*
 * A ConstraintLayout that turns its BaseCustomRadioButton children into a single-choice group.
 * Each such child passed to addView is registered so that the group receives its onChecked
 * callback, is given a click handler, and starts checked only if its id equals the checkedId
 * attribute. A click unchecks the remembered button, or every button if none is remembered, then
 * checks the clicked one, remembers it and notifies the OnSelectionChangeListener. The field
 * previousSelectedButton is the shared state that both the click path and onChecked keep up to
 * date.
 */
package com.zenrino.ui.CustomRadioButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.baseapp.lib.R;

public final class ConstraintRadioGroup extends ConstraintLayout implements BaseCustomRadioButton.CustomeRadioButtonListener {

    /**
     * Interface definition for a callback to be invoked when the selected
     * radio button changed.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChange(BaseCustomRadioButton checkRadioBtn);
    }

    /**
     * The currently checked button, or null until checkedId matches a child or a button is
     * clicked or checked.
     */
    private BaseCustomRadioButton previousSelectedButton = null;

    private OnSelectionChangeListener onSelectionChangeListener;

    /**
     * Stays View.NO_ID when the one-argument constructor is used or the checkedId attribute is
     * absent, so then no child starts checked.
     */
    private int mCheckedId = View.NO_ID;

    public ConstraintRadioGroup(Context context) {
        super(context);
    }

    public ConstraintRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before inflated children reach addView, so mCheckedId is known when each child is
        // added.
        parseAttributes(attrs);
    }

    public ConstraintRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintRadioGroup, 0, 0);
        try {
            mCheckedId = a.getResourceId(R.styleable.ConstraintRadioGroup_checkedId, View.NO_ID);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }
    }

    @Override
    public void addView(final View child, int index, ViewGroup.LayoutParams params) {

        if (child instanceof BaseCustomRadioButton) {

            final BaseCustomRadioButton selectedButton = (BaseCustomRadioButton) child;
            selectedButton.setCustomeRadioButtonListener(this);
            // The NO_ID guard matters because children without an id also report NO_ID and would
            // otherwise all count as the default selection.
            if (mCheckedId != View.NO_ID && selectedButton.getId() == mCheckedId) {
                previousSelectedButton = selectedButton;
                selectedButton.setChecked();
            } else {
                selectedButton.setUnChecked();
            }

            // A View holds a single OnClickListener, so this replaces any click listener set on
            // the button before it was added.
            selectedButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With nothing remembered yet, the group cannot know which button may be
                    // checked, so it unchecks every child.
                    if (previousSelectedButton != null) {
                        previousSelectedButton.setUnChecked();
                    } else {
                        // deselect all others
                        setAllButtonsToUnselectedState();
                    }
                    previousSelectedButton = selectedButton;
                    selectedButton.setChecked();
                    // Called after the new state is set, so the listener sees the clicked button
                    // already checked.
                    passOnSelection(selectedButton);
                }
            });

        }
        // Every child is added; children that are not BaseCustomRadioButton get no listeners and
        // take no part in selection.
        super.addView(child, index, params);
    }

    private void setAllButtonsToUnselectedState() {
        for (int index = 0; index < getChildCount(); index++) {
            View nextChild = getChildAt(index);
            if (nextChild instanceof BaseCustomRadioButton) {
                BaseCustomRadioButton checkBoxItem = (BaseCustomRadioButton) nextChild;
                checkBoxItem.setUnChecked();
            }
        }
    }

    private void passOnSelection(BaseCustomRadioButton radioButton) {
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChange(radioButton);
        }
    }

    /**
     * Only moves the remembered selection and unchecks the old button; it never calls
     * passOnSelection, so the selection listener hears only about clicks.
     */
    @Override
    public void onChecked(BaseCustomRadioButton baseCustomRadioButton) {
        // Buttons are compared by reference, so each button counts on its own.
        if (previousSelectedButton != baseCustomRadioButton) {
            if (previousSelectedButton != null) {
                previousSelectedButton.setUnChecked();
            }
            previousSelectedButton = baseCustomRadioButton;
        }
    }

    public BaseCustomRadioButton getSelectedButton() {
        return previousSelectedButton;
    }

    /**
     * Unchecks all buttons, then checks the first child whose id matches and stops; if no child
     * matches, nothing changes.
     */
    private void setSelection(@IdRes int id) {
        for (int index = 0; index < getChildCount(); index++) {
            View nextChild = getChildAt(index);
            if (nextChild instanceof BaseCustomRadioButton) {
                BaseCustomRadioButton checkBoxItem = (BaseCustomRadioButton) nextChild;
                if(checkBoxItem.getId() == id) {
                    setAllButtonsToUnselectedState();
                    checkBoxItem.setChecked();
                    break;
                }
            }
        }
    }
}
