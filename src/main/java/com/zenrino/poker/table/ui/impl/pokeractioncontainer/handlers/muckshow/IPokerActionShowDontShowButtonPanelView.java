/*
 * Declares a two-button panel: the handler sets the title and enabled state of show and don't-show
 * separately and gets both clicks through one Listener.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Show / don't show buttons offered after winning uncontested.
 */
public interface IPokerActionShowDontShowButtonPanelView extends IPokerActionView {

    interface Listener {
        /**
         * Each callback receives the panel, so one listener can serve several panels.
         */
        void onShowbuttonClick(IPokerActionShowDontShowButtonPanelView panelView);

        void onDontShowbuttonClick(IPokerActionShowDontShowButtonPanelView panelView);
    }

    void setListener(Listener listener);

    void setShowButtonEnabled(boolean enabled);

    void setShowButtonTitle(String title);

    void setDontShowButtonEnabled(boolean enabled);

    void setDontShowButtonTitle(String title);
}
