/*
 * Declares the panel the auto-option handler drives: it takes button data, a selected index and a
 * hint message, and reports clicks back through its Listener with the index of the button pressed.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionAutoOptionsPanelView extends IPokerActionView {

    static public class ButtonDataHolder {
        /**
         * Defaults to true; the handler clears it only for the forward-fold button.
         */
        public boolean checkBoxMode = true;
        public String title;
        public String value;
    }

    static public interface Listener {
        void onPokerAutoOptionButtonClick(IPokerActionAutoOptionsPanelView view, int buttonIndex);

        void onForwardFoldButtonClick(IPokerActionAutoOptionsPanelView view, int buttonIndex);
    }

    void setupButtons(ButtonDataHolder[] buttonDataHolders);

    /**
     * The handler passes -1 to show no button as selected.
     */
    void setButtonSelected(int buttonIndex);

    void setMessage(String messageText);

    void setListener(Listener listener);

    public void setupForwardFold(ButtonDataHolder[] buttonDataHolders);
}
