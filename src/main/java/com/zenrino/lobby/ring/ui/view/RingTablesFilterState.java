/*
 * Builds the filter and sort trees for cash table lobbies. There are four filter groups: game,
 * limit, seats and stakes. Each filter is a key, a label and a predicate on the entry, and the
 * sort options are comparators. The base class is given the tree-building callbacks, the default
 * active game keys and the caption for the result count.
 */
package com.zenrino.lobby.ring.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ui.state.filter.AbstractLobbyFilterState;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.google.common.base.Predicate;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Filters of cash table lobbies (ring and club tables): game (the keys the portrait filter bar uses too), betting limit,
 * table size and stakes; sorting by stakes, players or table name.
 */
public abstract class RingTablesFilterState<E extends PGRingLobbyTableEntry> extends AbstractLobbyFilterState<E> {

    public static final String KEY_HOLDEM = "Hold`em";
    public static final String KEY_OMAHA = "Omaha";
    public static final String KEY_SHORT_DECK = "Short Deck";

    public RingTablesFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                 BaseLobbyFilterSettings filterSettings, E sampleEntry) {
        super(appContext, moneyType, filterSettings, sampleEntry);
    }

    /**
     * Every game is shown at first; the portrait filter bar reads the same keys.
     */
    @Override
    protected Set<String> defaultActiveFilterKeys() {
        // All three game keys start active, so the lobby first lists every game family these
        // filters cover.
        return new HashSet<String>(Arrays.asList(KEY_HOLDEM, KEY_OMAHA, KEY_SHORT_DECK));
    }

    @Override
    protected void buildFilterTree(FilterTreeNode root) {
        FilterTreeNode game = addGroup(root, "game", str(RR_basepokerapp.string.filters_cash_game_type));
        addFilter(game, KEY_HOLDEM, str(RR_basepokerapp.string.filters_holdem), new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                // The Hold'em key covers three game types: Texas, Easy and Double Hold'em.
                return e.getPokerGameType() == PokerGameType.TEXAS_HOLDEM || e.getPokerGameType() == PokerGameType.EASY_HOLDEM
                        || e.getPokerGameType() == PokerGameType.DOUBLE_HOLDEM;
            }
        });
        addFilter(game, KEY_OMAHA, str(RR_basepokerapp.string.filters_omaha), new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                // The Omaha key covers both Omaha Hi and Omaha Hi-Lo.
                return e.getPokerGameType() == PokerGameType.OMAHA_HI || e.getPokerGameType() == PokerGameType.OMAHA_HI_LOW;
            }
        });
        addFilter(game, KEY_SHORT_DECK, str(RR_basepokerapp.string.filters_shortdeck), new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                return e.getPokerGameType() == PokerGameType.SHORT_DECK;
            }
        });

        FilterTreeNode limit = addGroup(root, "limit", str(RR_basepokerapp.string.lobby_filters_sorting_format));
        // Each limit filter's key is its enum constant name. For example, the no-limit filter's
        // key is "NO_LIMIT".
        addLimitFilter(limit, PokerBettingLimitType.NO_LIMIT, str(RR_basepokerapp.string.common_no_limit));
        addLimitFilter(limit, PokerBettingLimitType.POT_LIMIT, str(RR_basepokerapp.string.common_pot_limit));
        addLimitFilter(limit, PokerBettingLimitType.FIXED_LIMIT, str(RR_basepokerapp.string.common_fixed_limit));

        FilterTreeNode seats = addGroup(root, "seats", str(RR_basepokerapp.string.lobbe_sng_jp_rhp_seats));
        // The seat groups do not overlap. A 2-seat table is heads-up, 3 to 6 seats is
        // short-handed, and 7 or more is full ring. For example, a 6-seat table falls under
        // short-handed.
        addFilter(seats, "HeadsUp", str(RR_basepokerapp.string.filters_headsup), new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                return e.getTableSeatCount() == 2;
            }
        });
        addFilter(seats, "ShortHanded", str(RR_basepokerapp.string.filters_short_handed), new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                return e.getTableSeatCount() > 2 && e.getTableSeatCount() <= 6;
            }
        });
        addFilter(seats, "FullRing", str(RR_basepokerapp.string.filters_full_ring), new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                return e.getTableSeatCount() > 6;
            }
        });

        FilterTreeNode stakes = addGroup(root, "stakes", str(RR_basepokerapp.string.lobby_sort_by_blinds));
        // The ranges meet without overlap. For example, a big blind of exactly 10 falls in Low,
        // not Micro, and 1000 falls in High, whose upper bound is Long.MAX_VALUE.
        addStakesFilter(stakes, "StakesMicro", str(RR_basepokerapp.string.lobby_filter_buyin_micro), 0, 10);
        addStakesFilter(stakes, "StakesLow", str(RR_basepokerapp.string.lobby_filter_buyin_low), 10, 100);
        addStakesFilter(stakes, "StakesMed", str(RR_basepokerapp.string.lobby_filter_buyin_med), 100, 1000);
        addStakesFilter(stakes, "StakesHigh", str(RR_basepokerapp.string.lobby_filter_buyin_high), 1000, Long.MAX_VALUE);
    }

    private void addLimitFilter(FilterTreeNode group, final PokerBettingLimitType limitType, String name) {
        // The limit type is captured as a final local, so each predicate keeps its own type.
        addFilter(group, limitType.name(), name, new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                return e.getLimitType() == limitType;
            }
        });
    }

    /**
     * Big blind in cents from (inclusive) to (exclusive).
     */
    private void addStakesFilter(FilterTreeNode group, String key, String name, final long from, final long to) {
        addFilter(group, key, name, new Predicate<E>() {
            @Override
            public boolean apply(E e) {
                // The lower bound is inclusive and the upper bound exclusive, so each big blind
                // matches exactly one stakes range.
                return e.getBigBlind() >= from && e.getBigBlind() < to;
            }
        });
    }

    @Override
    protected void buildSortingTree(FilterTreeNode root) {
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_AMOUNT", str(RR_basepokerapp.string.lobby_sort_by_blinds), new Comparator<E>() {
            @Override
            public int compare(E lhs, E rhs) {
                // Stakes sort by big blind, from low to high.
                return Long.compare(lhs.getBigBlind(), rhs.getBigBlind());
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_PLAYERS", str(RR_basepokerapp.string.lobby_sort_by_number_of_players), new Comparator<E>() {
            @Override
            public int compare(E lhs, E rhs) {
                // Player sorting uses each table's own seated count, not the template total.
                return lhs.getPlayerCount() - rhs.getPlayerCount();
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_NAME", str(RR_basepokerapp.string.lobby_sort_by_table_name), new Comparator<E>() {
            @Override
            public int compare(E lhs, E rhs) {
                // A null name becomes the text "null" through String.valueOf. Names are compared
                // ignoring case.
                return String.valueOf(lhs.getTableName()).compareToIgnoreCase(String.valueOf(rhs.getTableName()));
            }
        });
    }

    @Override
    protected String resultCountCaption() {
        // The caption is a format string for the count of matching tables.
        return str(RR_basepokerapp.string.lobby_filter_result_count_tables_frmt);
    }
}
