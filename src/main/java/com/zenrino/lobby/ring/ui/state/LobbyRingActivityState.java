/*
 * Activity state for the ring-game lobby that picks its view state from a brand setting: a
 * PortLobbyRingViewState when the portrait ring lobby is enabled, otherwise a LobbyRingViewState.
 * The title comes from that view state, and the top panel can be hidden through the container.
 */
package com.zenrino.lobby.ring.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

@ActivityIdTag("LobbyRingActivityId")
public class LobbyRingActivityState extends LobbyBaseActivityState<PGRingLobbyTableEntry> {
    public String activityTitle() {
        return lobbyViewState.activityTitle();
    }

    @Override
    protected BaseLobbyViewState<PGRingLobbyTableEntry> createLobbyViewState(PokerGameMoneyType gameMoneyType,
                                                                             PGRingLobbyTableEntry lobbyEntry) {
        if (BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().isPortRingLobbyEnabled()) {
            return PortLobbyRingViewState.createViewState(this, gameMoneyType, lobbyEntry);
        } else {
            return LobbyRingViewState.createViewState(this, gameMoneyType, lobbyEntry);
        }
    }

    @Override
    public String symbolicId() {
        return "cg_lobby";
    }

    public void hideTopPanelView(boolean isHide){
        // The top panel container may be absent, so the call is skipped when it is null.
        if(container().getTopPanelContainer() != null) {
            container().getTopPanelContainer().hideTopPanelView(isHide);
        }
    }

}
