package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrino.ui.state.consts.MainMenuButtonTag;

/**
 * Vertical list of main menu buttons; a tap on one is reported with the button itself. In radio
 * group mode (tablet menu) the tapped button stays selected until another one is.
 */
public class MainMenuButtonsGroup extends LinearLayout {

    private IMainMenuButtonsGroupOnClickListener listener;
    private boolean radioGroupMode;

    public MainMenuButtonsGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MainMenuButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(IMainMenuButtonsGroupOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof IMainMenuButton) {
            final IMainMenuButton button = (IMainMenuButton) child;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (radioGroupMode) {
                        setSelectedButton(button.getButtonTag());
                    }
                    if (listener != null) {
                        listener.onClickButton(button);
                    }
                }
            });
        }
    }

    public void removeAllButtons() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof IMainMenuButton) {
                removeViewAt(i);
            }
        }
    }

    /**
     * @return the first button with that tag, or null
     */
    public IMainMenuButton getButtonByTag(int tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMainMenuButton && ((IMainMenuButton) child).getButtonTag() == tag) {
                return (IMainMenuButton) child;
            }
        }
        return null;
    }

    public void setRadioGroupMode(boolean radioGroupMode) {
        this.radioGroupMode = radioGroupMode;
        if (!radioGroupMode) {
            setSelectedButton(-1);
        }
    }

    /**
     * Marks the button with that tag selected and every other one not; -1 clears the selection.
     */
    public void setSelectedButton(int tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMainMenuButton) {
                child.setSelected(tag != -1 && ((IMainMenuButton) child).getButtonTag() == tag);
            }
        }
    }

    /**
     * The my-tournaments lobby was opened from elsewhere: its button becomes the selected one.
     */
    public void updateMyTournamentsClicked() {
        setSelectedButton(MainMenuButtonTag.MY_TOURNAMENTS.getValue());
    }
}
