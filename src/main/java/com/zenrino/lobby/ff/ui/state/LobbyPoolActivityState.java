/*
 * Activity state for the pool lobby that chooses the view state driving it from the brand
 * configuration, and forwards its title and top-panel visibility requests.
 */
package com.zenrino.lobby.ff.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

@ActivityIdTag("LobbyPoolActivityId")
public class LobbyPoolActivityState extends LobbyBaseActivityState<PGPoolLobbyEntry> {
    
    @Override
    public String activityTitle() {
        return lobbyViewState.activityTitle();
    }

    @Override
    public String symbolicId(){
        return "ff_lobby";
    }
    
    @Override
    protected BaseLobbyViewState<PGPoolLobbyEntry> createLobbyViewState(PokerGameMoneyType moneyType, PGPoolLobbyEntry entry){
        // When the brand enables the pool lobby, the LobbyPortPoolViewState variant is used;
        // otherwise the factory builds a LobbyPoolViewState with the filter settings for the money
        // type.
        if(BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().isPoolLobbyEnabled()){
            return new LobbyPortPoolViewState(this, moneyType, entry);
        }
        return  LobbyPoolViewState.createViewState(this, moneyType, entry);
    }

    public  void hideTopPanelView(boolean isVisible){
        // The top panel container may be absent, so the call is skipped rather than dereferencing
        // null.
        if(container().getTopPanelContainer() != null){
           container().getTopPanelContainer().hideTopPanelView(isVisible);
        }
    }

}
