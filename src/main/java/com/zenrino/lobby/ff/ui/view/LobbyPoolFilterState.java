/*
 * Defines the fast-forward lobby's filter tree and sort orders over pool entries for the shared
 * AbstractLobbyFilterState. Filters fall into a game type group and a stakes group, each filter a
 * Guava predicate registered under a string key, and the stakes predicates come from one half-open
 * big blind range helper. Sort orders compare big blind, participant count or pool name. The
 * filters that start active are named by key, so those keys must match the ones registered in
 * buildFilterTree.
 */
package com.zenrino.lobby.ff.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.ui.state.filter.AbstractLobbyFilterState;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.google.common.base.Predicate;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Filters of the fast-forward lobby: game and stakes; sorting by stakes, players or pool name.
 */
public class LobbyPoolFilterState extends AbstractLobbyFilterState<PGPoolLobbyEntry> {

    public LobbyPoolFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                BaseLobbyFilterSettings filterSettings, PGPoolLobbyEntry sampleEntry) {
        super(appContext, moneyType, filterSettings, sampleEntry);
    }

    @Override
    protected Set<String> defaultActiveFilterKeys() {
        // These strings must equal the keys passed to addFilter below to refer to those filters;
        // no stakes key is listed here.
        return new HashSet<String>(Arrays.asList("Hold`em", "Omaha", "Short Deck"));
    }

    @Override
    protected void buildFilterTree(FilterTreeNode root) {
        FilterTreeNode game = addGroup(root, "game", str(RR_basepokerapp.string.filters_cash_game_type));
        // Hold`em covers three game types; a game type outside the three game filters matches none
        // of them.
        addFilter(game, "Hold`em", str(RR_basepokerapp.string.filters_holdem), new Predicate<PGPoolLobbyEntry>() {
            @Override
            public boolean apply(PGPoolLobbyEntry e) {
                return e.getGameType() == PokerGameType.TEXAS_HOLDEM || e.getGameType() == PokerGameType.EASY_HOLDEM
                        || e.getGameType() == PokerGameType.DOUBLE_HOLDEM;
            }
        });
        addFilter(game, "Omaha", str(RR_basepokerapp.string.filters_omaha), new Predicate<PGPoolLobbyEntry>() {
            @Override
            public boolean apply(PGPoolLobbyEntry e) {
                return e.getGameType() == PokerGameType.OMAHA_HI || e.getGameType() == PokerGameType.OMAHA_HI_LOW;
            }
        });
        addFilter(game, "Short Deck", str(RR_basepokerapp.string.filters_shortdeck), new Predicate<PGPoolLobbyEntry>() {
            @Override
            public boolean apply(PGPoolLobbyEntry e) {
                return e.getGameType() == PokerGameType.SHORT_DECK;
            }
        });
        FilterTreeNode stakes = addGroup(root, "stakes", str(RR_basepokerapp.string.lobby_sort_by_blinds));
        // Ranges are half-open on the big blind and meet end to end: a big blind of 10 falls under
        // StakesLow, not StakesMicro, and 999 falls under StakesMed.
        addStakes(stakes, "StakesMicro", str(RR_basepokerapp.string.lobby_filter_buyin_micro), 0, 10);
        addStakes(stakes, "StakesLow", str(RR_basepokerapp.string.lobby_filter_buyin_low), 10, 100);
        addStakes(stakes, "StakesMed", str(RR_basepokerapp.string.lobby_filter_buyin_med), 100, 1000);
        // Long.MAX_VALUE is the exclusive upper end, so a big blind of exactly that value matches
        // no stakes filter.
        addStakes(stakes, "StakesHigh", str(RR_basepokerapp.string.lobby_filter_buyin_high), 1000, Long.MAX_VALUE);
    }

    private void addStakes(FilterTreeNode group, String key, String name, final long from, final long to) {
        addFilter(group, key, name, new Predicate<PGPoolLobbyEntry>() {
            @Override
            public boolean apply(PGPoolLobbyEntry e) {
                // from and to are final so the anonymous predicate can capture them; for example,
                // from 100 and to 1000 accept 100 through 999.
                return e.getBigBlind() >= from && e.getBigBlind() < to;
            }
        });
    }

    @Override
    protected void buildSortingTree(FilterTreeNode root) {
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_AMOUNT", str(RR_basepokerapp.string.lobby_sort_by_blinds), new Comparator<PGPoolLobbyEntry>() {
            @Override
            public int compare(PGPoolLobbyEntry lhs, PGPoolLobbyEntry rhs) {
                // Sorts ascending by big blind; Long.compare works on the long values without
                // narrowing them to int.
                return Long.compare(lhs.getBigBlind(), rhs.getBigBlind());
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_PLAYERS", str(RR_basepokerapp.string.lobby_sort_by_number_of_players), new Comparator<PGPoolLobbyEntry>() {
            @Override
            public int compare(PGPoolLobbyEntry lhs, PGPoolLobbyEntry rhs) {
                // Sorts ascending by participant count: a pool with 3 players comes before one
                // with 8.
                return lhs.getParticipantCount() - rhs.getParticipantCount();
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_NAME", str(RR_basepokerapp.string.lobby_sort_by_pool_name), new Comparator<PGPoolLobbyEntry>() {
            @Override
            public int compare(PGPoolLobbyEntry lhs, PGPoolLobbyEntry rhs) {
                // String.valueOf turns a null name into the text "null", so a pool without a name
                // sorts as if it had that name instead of throwing; letter case is ignored.
                return String.valueOf(lhs.getPoolName()).compareToIgnoreCase(String.valueOf(rhs.getPoolName()));
            }
        });
    }

    @Override
    protected String resultCountCaption() {
        return str(RR_basepokerapp.string.lobby_filter_result_count_tables_frmt);
    }
}
