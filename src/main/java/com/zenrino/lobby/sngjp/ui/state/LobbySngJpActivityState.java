/*
 * Hosts the Sng jackpot lobby screen and uses the brand config to choose whether its list logic is
 * the portrait Spins state or the regular Sng jackpot state. Title requests go to that state, its
 * overlay is removed after top panel presses, and the top panel can be hidden on request.
 */
package com.zenrino.lobby.sngjp.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.view.ITopPanelEventListener;

@ActivityIdTag("LobbySngJpActivityId")
public class LobbySngJpActivityState extends LobbyBaseActivityState<PGSngJpLobbyEntry> {

	@Override
	public String activityTitle() {
		return lobbyViewState.activityTitle();
	}

	@Override
	protected BaseLobbyViewState<PGSngJpLobbyEntry> createLobbyViewState(PokerGameMoneyType moneyType, PGSngJpLobbyEntry entry) {
		// Checked each time a view state is created, using the brand config reached through the
		// global application controller.
		if (BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().isSpinsLobbyEnabled())
			return new LobbyPortSpinsViewState(this, moneyType);
		else 
			return new LobbySngJpViewState(this, moneyType);
	}
	
	@Override
	public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId id) {
		// The press is always reported as handled, whatever the base class did with it.
		super.onTopPanelButtonPressed(id);
		lobbyViewState.removeOverlayView();
		return true;

	}
	
	public void hideTopPanelView(boolean isFromLobby){
		// Does nothing when the container has no top panel.
		if(container().getTopPanelContainer()!=null){
			container().getTopPanelContainer().hideTopPanelView(isFromLobby);
		}
	}
	
	@Override
	public String symbolicId() { return "sngjp_lobby"; }

}
