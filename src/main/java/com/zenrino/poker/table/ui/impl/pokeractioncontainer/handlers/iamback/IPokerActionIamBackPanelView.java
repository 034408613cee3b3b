package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * One-button panel: "I am back", "Join now" or "Unregister", with an optional reason text.
 */
public interface IPokerActionIamBackPanelView extends IPokerActionView {

    interface Listener {
        void onIamBackClick(IPokerActionIamBackPanelView panelView);
    }

    void setListener(Listener listener);

    void setButtonEnabled(boolean enabled);

    void setButtonTitle(String title);

    void setReasonText(String text, boolean isReasonVisible);

    void isUnregisterAction(boolean isUnregisterAction);
}
