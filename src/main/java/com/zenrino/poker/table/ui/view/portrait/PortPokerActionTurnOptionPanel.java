/*
 * Holds the turn-option panel as a layout that, once inflated, searches its own subtree for the
 * action-buttons view and the bet-panel view and keeps them for the presenter. Showing or hiding
 * the panel also shows or hides the buttons. The bet panel is toggled on its own through
 * setBetPanelVisible. If either part is absent from the XML, its getter returns null.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionBetPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionButtonsView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;

/**
 * The portrait turn panel on the own plate: the bet panel (presets and slider) above the action
 * buttons. Both are children of this layout.
 */
public class PortPokerActionTurnOptionPanel extends LinearLayout implements IPokerActionTurnOptionPanelView {

    private IPokerActionTurnOptionButtonsView buttonsView;
    private IPokerActionTurnOptionBetPanelView betPanelView;

    public PortPokerActionTurnOptionPanel(Context context) {
        super(context);
    }

    public PortPokerActionTurnOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortPokerActionTurnOptionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so both getters return null until this has run.
        findParts(this);
    }

    /**
     * Depth-first search in child order that keeps the first match of each kind. A matched view is
     * not searched further, and one view implementing both interfaces is taken as the buttons
     * only.
     */
    private void findParts(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof IPokerActionTurnOptionButtonsView && buttonsView == null) {
                buttonsView = (IPokerActionTurnOptionButtonsView) child;
            } else if (child instanceof IPokerActionTurnOptionBetPanelView && betPanelView == null) {
                betPanelView = (IPokerActionTurnOptionBetPanelView) child;
            } else if (child instanceof ViewGroup) {
                findParts((ViewGroup) child);
            }
        }
    }

    @Override
    public IPokerActionTurnOptionButtonsView getActionButtonsView() {
        return buttonsView;
    }

    @Override
    public IPokerActionTurnOptionBetPanelView getBetPanelView() {
        return betPanelView;
    }

    @Override
    public void setBetPanelVisible(boolean visible) {
        // Does nothing when there is no bet panel, or when it is not an Android view.
        if (betPanelView instanceof View) {
            ((View) betPanelView).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Shows the buttons with the panel; the bet panel keeps whatever setBetPanelVisible last set.
     */
    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        if (buttonsView != null) {
            buttonsView.makeVisible();
        }
    }

    /**
     * Hides the panel and dismisses the buttons; the bet panel's own visibility is left unchanged.
     */
    @Override
    public void dismiss() {
        setVisibility(GONE);
        if (buttonsView != null) {
            buttonsView.dismiss();
        }
    }
}
