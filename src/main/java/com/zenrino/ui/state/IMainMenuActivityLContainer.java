/*
 * Landscape main menu operations keyed by game mode and money type. Each mode and money pair has
 * its own lobby view, which the state fetches, shows or hides. The state also marks the matching
 * menu button as selected.
 */
package com.zenrino.ui.state;

import com.zenrino.app.AppConsts;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.poker.vo.PokerGameMoneyType;

public interface IMainMenuActivityLContainer {

    void setSelectedStateForButton(AppConsts.GameMode gameMode);

    void setVisibleLobbyView(AppConsts.GameMode gameMode, PokerGameMoneyType moneyType, boolean visible);

    IBaseLobbyViewContainer getLobbyView(AppConsts.GameMode gameMode, PokerGameMoneyType moneyType);

    void updateMyTournamentsClicked();

    void showFullScreenSpinsLobby(boolean visible);
}
