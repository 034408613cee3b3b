/*
 * Declares a two-button panel: the handler sets each button's title and enabled state separately
 * and gets muck or show clicks through one Listener.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Muck / show buttons offered at showdown.
 */
public interface IPokerActionMuckShowButtonPanelView extends IPokerActionView {

    interface Listener {
        /**
         * Each callback receives the panel, so one listener can serve several panels.
         */
        void onMuckbuttonClick(IPokerActionMuckShowButtonPanelView panelView);

        void onShowbuttonClick(IPokerActionMuckShowButtonPanelView panelView);
    }

    void setListener(Listener listener);

    void setMuckButtonEnabled(boolean enabled);

    void setMuckButtonTitle(String title);

    void setShowButtonEnabled(boolean enabled);

    void setShowButtonTitle(String title);
}
