/*
 * Activity state of the "my tournaments" list, whose rows are TournamentRegistrationVo, known by
 * the symbolic id "my_tournaments"; its title is whatever the view state reports.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

@ActivityIdTag("LobbyMyRegistrationsActivityId")
public class LobbyMyRegistrationsActivityState extends LobbyBaseActivityState<TournamentRegistrationVo> {

    @Override
    public String activityTitle() {
        // Delegates to the view state held by the base class, so the title follows that view
        // state.
        return lobbyViewState.activityTitle();
    }

    @Override
    public String symbolicId() {
        return "my_tournaments";
    }

    @Override
    protected BaseLobbyViewState<TournamentRegistrationVo> createLobbyViewState(PokerGameMoneyType moneyType, TournamentRegistrationVo lobbySampleEntry) {
        return new LobbyMyRegistrationsViewState(this);
    }
}
