/*
 * Extends the cash table filters with a club group built from the session's club details, with one
 * predicate per club that matches tables by club id. The group is added only when a session exists
 * and reports at least one club; otherwise the tree holds the cash filters alone.
 */
package com.zenrino.lobby.home_games.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.lobby.ring.ui.view.RingTablesFilterState;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.google.common.base.Predicate;

import java.util.Map;

/**
 * Filters of the club tables lobby: the cash table filters plus one filter per club of the user
 * (keyed "club:<id>").
 */
public class PortLobbyHomeGamesFilterState extends RingTablesFilterState<PGHomeGameLobbyTableEntry> {

    public PortLobbyHomeGamesFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                         BaseLobbyFilterSettings filterSettings, PGHomeGameLobbyTableEntry sampleEntry) {
        super(appContext, moneyType, filterSettings, sampleEntry);
    }

    @Override
    protected void buildFilterTree(FilterTreeNode root) {
        // The cash filters are built first, so the club group is placed after them under the root.
        super.buildFilterTree(root);
        if (appContext.sessionState() == null) {
            return;
        }
        Map<Integer, UserClubs> clubs = appContext.sessionState().backendDataState().getClubDetailsMap();
        if (clubs.isEmpty()) {
            return;
        }
        FilterTreeNode clubGroup = addGroup(root, "clubs", str(RR_basepokerapp.string.ptm_home_game_club_game_text));
        for (final UserClubs club : clubs.values()) {
            // club is final so each predicate keeps its own club; the key uses the club id, for
            // example club 12 gets club:12, so two clubs with the same name still get different
            // keys.
            addFilter(clubGroup, "club:" + club.getClubId(), club.getClubName(), new Predicate<PGHomeGameLobbyTableEntry>() {
                @Override
                public boolean apply(PGHomeGameLobbyTableEntry entry) {
                    return entry.getClubId() == club.getClubId();
                }
            });
        }
    }
}
