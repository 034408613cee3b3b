package com.zenrino.lobby.mtct_details.container;

import com.zenrino.ui.view.ITopPanelContainer;

/**
 * The tournament details screen as its state sees it.
 */
public interface ILobbyDetailsActivityContainer {

    interface Listener {
        void onRegisterButtonClick();
    }

    ITopPanelContainer getTopPanelContainer();

    void setListener(Listener listener);

    void showDetails(String name, String info, String status);

    /**
     * A null title hides the button.
     */
    void setRegisterButton(String title, boolean enabled);
}
