/*
 * Declares the setters a post-blind handler uses: a value and title for each of the two buttons,
 * separate enabled and visible switches for each, and a Listener that receives clicks.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Post-blind offer: accept (post) or cancel (wait), with a reason text.
 */
public interface IPokerActionPostBlindPanelView extends IPokerActionView {

    interface Listener {
        /**
         * Passing the panel back lets one listener serve several panels and tell them apart.
         */
        void onPokerPostBlindButtonClick(IPokerActionPostBlindPanelView panelView, boolean postBlind);
    }

    void setListener(Listener listener);

    void setReasonText(String text);

    void setupAcceptButton(String value, String title);

    void setupCancelButton(String value, String title);

    void setAcceptButtonEnabled(boolean enabled);

    void setAcceptButtonVisible(boolean visible);

    void setCancelButtonEnabled(boolean enabled);

    void setCancelButtonVisible(boolean visible);
}
