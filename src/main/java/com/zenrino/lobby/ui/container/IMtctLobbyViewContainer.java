package com.zenrino.lobby.ui.container;

import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;

/**
 * The MTT lobby list with its two-button switch between the MTT and the live tournament lobby.
 */
public interface IMtctLobbyViewContainer extends IBaseLobbyViewContainer<PGMtctLobbyEntry>, ILobbyWithTimeUpdatesViewContainer {

    interface Listener {
        void onMtctSwitchButtonClick();
    }

    void setMtctSwitchButtonVisible(boolean visible);

    void setMtctSwitchButtonTitles(String firstTitle, String secondTitle);

    void setMtctSwitchSelectedButton(int buttonId);
}
