/*
 * Activity state for the club games lobby screen. It builds its lobby view state through
 * PortLobbyHomeGamesViewState.createViewState, using the opening money type and entry. It takes
 * its title from that view state, and lets that view state show or hide the top panel through
 * hideTopPanelView.
 */
package com.zenrino.lobby.home_games.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

@ActivityIdTag("LobbyHomeGameActivityId")
public class LobbyHomeGamesActivityState extends LobbyBaseActivityState<PGHomeGameLobbyTableEntry>{

    @Override
    public String activityTitle()
    {
        return lobbyViewState.activityTitle();
    }

    @Override
    protected BaseLobbyViewState<PGHomeGameLobbyTableEntry> createLobbyViewState(
            PokerGameMoneyType moneyType,
            final PGHomeGameLobbyTableEntry sngJPBaseFilter)
    {
        BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
        return PortLobbyHomeGamesViewState.createViewState(this, moneyType, sngJPBaseFilter);
    }

    @Override
    public String symbolicId()
    {
        return "cg_lobby";
    }


    /**
     * Called from the view state's hideTopPanelViewTwo. The flag is passed unchanged to the
     * container's top panel, and nothing happens when the container has no top panel.
     */
    public void hideTopPanelView(boolean showTopPanel) {
        if (container().getTopPanelContainer() != null) {
            container().getTopPanelContainer().hideTopPanelView(showTopPanel);
        }
    }
}
