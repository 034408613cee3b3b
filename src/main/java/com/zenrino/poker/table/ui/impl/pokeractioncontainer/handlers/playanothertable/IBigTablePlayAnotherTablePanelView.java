package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable;

/**
 * Heads-up layer offering to play another table with the same opponent (a toggle button).
 */
public interface IBigTablePlayAnotherTablePanelView {

    interface Listener {
        void onPlusButtonClick(boolean isPressed);
    }

    void setListener(Listener listener);

    void setLayerVisible(boolean visible);

    void setButtonState(boolean pressed);

    void setMessageTextWithOpponent(String opponentName);

    void setXvalue(float x);
}
