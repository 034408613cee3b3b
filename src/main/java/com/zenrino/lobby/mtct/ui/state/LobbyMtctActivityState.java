/*
 * Activity state of the tournament lobby screen, sharing its activity id with
 * LobbyMtctActivityContainer. It takes its title from the lobby view state and builds that view
 * state through LobbyMtctViewState.createViewState for the given money type and sample entry.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

@ActivityIdTag("LobbyMtctActivityId")
public class LobbyMtctActivityState extends LobbyBaseActivityState<PGMtctLobbyEntry> {

    @Override
    public String activityTitle() {
        return lobbyViewState.activityTitle();
    }

    @Override
    public String symbolicId() {
        // A fixed id that is distinct from the live lobby's "mtt_live_lobby".
        return "mtt_lobby";
    }

    @Override
    protected BaseLobbyViewState<PGMtctLobbyEntry> createLobbyViewState(PokerGameMoneyType moneyType, PGMtctLobbyEntry lobbySampleEntry) {
        return LobbyMtctViewState.createViewState(this, moneyType, lobbySampleEntry);
    }
}
