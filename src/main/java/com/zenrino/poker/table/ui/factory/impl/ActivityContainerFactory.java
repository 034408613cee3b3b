/*
 * Maps string activity ids to the container classes behind them. setup fills the inherited map
 * with twelve id-to-class pairs covering the table screens and each lobby section. The constructor
 * passes the given base factory to the parent. The same twelve screens appear in
 * ActivityStateFactory as registered state classes.
 */
package com.zenrino.poker.table.ui.factory.impl;

import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.lobby.home_games.ui.LobbyHomeGameActivityContainer;
import com.zenrino.lobby.home_games.ui.LobbyHomeGameMenuActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMtctActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMtctLiveActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMyRegistrationsActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbySngActivityContainer;
import com.zenrino.lobby.mtct_details.container.LobbyDetailsActivityContainer;
import com.zenrino.lobby.pool.ui.LobbyPoolActivityContainer;
import com.zenrino.lobby.ring.ui.LobbyRingActivityContainer;
import com.zenrino.lobby.sngjp.ui.LobbySngJpActivityContainer;
import com.zenrino.poker.table.ui.container.PortTableActivityContainer;
import com.zenrino.poker.table.ui.container.TableActivityContainer;

public class ActivityContainerFactory extends BaseActivityContainerFactory {

	/**
	 * The base factory is forwarded unchanged; no field here holds it.
	 */
	public ActivityContainerFactory(BaseActivityContainerFactory baseActivityContainerFactory) {
		super(baseActivityContainerFactory);
	}

	/**
	 * Keys are literal strings and all twelve are distinct, so no put here replaces another. A
	 * caller must use the exact spelling, for example "LobbyHomeGameActivityId" without the plural
	 * that the menu id uses.
	 */
	@Override
	public void setup() {
		map.put("TableActivityId", TableActivityContainer.class);
		map.put("PortTableActivityId", PortTableActivityContainer.class);
		map.put("LobbyRingActivityId", LobbyRingActivityContainer.class);
		// The pool container comes from the lobby.pool package, while ActivityStateFactory
		// registers its pool state from lobby.ff.
		map.put("LobbyPoolActivityId", LobbyPoolActivityContainer.class);
		map.put("LobbySngActivityId", LobbySngActivityContainer.class);
		map.put("LobbySngJpActivityId", LobbySngJpActivityContainer.class);
		map.put("LobbyMtctActivityId", LobbyMtctActivityContainer.class);
		map.put("LobbyMtctLiveActivityId", LobbyMtctLiveActivityContainer.class);
		map.put("LobbyMyRegistrationsActivityId", LobbyMyRegistrationsActivityContainer.class);
		map.put("LobbyDetailsActivityId", LobbyDetailsActivityContainer.class);
		// The key says "HomeGames" while its container class says "HomeGame"; both are used
		// exactly as written.
		map.put("LobbyHomeGamesMenuActivityId", LobbyHomeGameMenuActivityContainer.class);
		map.put("LobbyHomeGameActivityId", LobbyHomeGameActivityContainer.class);
	}
}
