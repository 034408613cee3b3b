/*
 * View contract for the fold, check and raise buttons. Each button is set up with an ActionType, a
 * label and a panel title, can be enabled and shown on its own, and the raise button's amount text
 * can be updated. The listener reports clicks with the button's ActionType.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionTurnOptionButtonsView extends IPokerActionView {

    public void setupFoldButton(ActionType action, String buttonLabel, String panelTitle);
    public void setupCheckButton(ActionType action, String buttonLabel, String panelTitle);
    public void setupRaiseButton(ActionType action, String buttonLabel, String panelTitle);
    public void updateRaiseButtonValue(String raiseAmountText);

    void setFoldButtonEnabled(boolean enabled);
    void setFoldButtonVisible(boolean visible);
    void setCheckButtonEnabled(boolean enabled);
    void setCheckButtonVisible(boolean visible);
    void setRaiseButtonEnabled(boolean enabled);
    void setRaiseButtonVisible(boolean visible);

    void setListener(Listener listener);
    public static interface Listener {
        public void onPokerTurnActionButtonClick(IPokerActionTurnOptionButtonsView view, ActionType actionType);
        /**
         * Same signature as the raise view's own onPokerTurnRaiseBarTouchListener, so a listener
         * can pass raise bar touches straight to it.
         */
        public void onPokerTurnRaiseBarTouchListener(int x, int y, int maxX);
    }
}
