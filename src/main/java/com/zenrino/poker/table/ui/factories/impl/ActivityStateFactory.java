/*
 * Supplies the activity state classes for the table and lobby screens. setup registers each one
 * through the inherited registerClass, and the constructor hands the given base factory to the
 * parent. The twelve states registered here match the twelve screens mapped by id in
 * ActivityContainerFactory.
 */
package com.zenrino.poker.table.ui.factories.impl;

import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.lobby.ff.ui.state.LobbyPoolActivityState;
import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesActivityState;
import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesMenuActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctLiveActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbyMyRegistrationsActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbySngActivityState;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.lobby.ring.ui.state.LobbyRingActivityState;
import com.zenrino.lobby.sngjp.ui.state.LobbySngJpActivityState;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;

public class ActivityStateFactory extends BaseActivityStateFactory {
	/**
	 * The supplied factory goes unchanged to the parent constructor; this class keeps no reference
	 * of its own.
	 */
	public ActivityStateFactory(BaseActivityStateFactory baseActivityStateFactory) {
		super(baseActivityStateFactory);
	}

	/**
	 * States are registered by class object rather than by id string, unlike the containers in
	 * ActivityContainerFactory.
	 */
	@Override
	public void setup() {
		// Table states come first: the regular table and its Port variant.
		registerClass(TableActivityState.class);
		registerClass(PortTableActivityState.class);
		// Lobby states follow, one per lobby section.
		registerClass(LobbyRingActivityState.class);
		registerClass(LobbyPoolActivityState.class);
		registerClass(LobbySngActivityState.class);
		registerClass(LobbySngJpActivityState.class);
		registerClass(LobbyMtctActivityState.class);
		registerClass(LobbyMtctLiveActivityState.class);
		registerClass(LobbyMyRegistrationsActivityState.class);
		registerClass(LobbyDetailsActivityState.class);
		registerClass(LobbyHomeGamesMenuActivityState.class);
		registerClass(LobbyHomeGamesActivityState.class);
	}
}
