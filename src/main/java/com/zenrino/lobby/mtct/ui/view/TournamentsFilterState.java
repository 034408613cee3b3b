/*
 * Base for the MTT and sit and go filter states. Subclasses call addGameGroup and addBuyInGroup
 * from their own buildFilterTree, and both share the four sortings and the result caption defined
 * here. Filters are Guava predicates and sortings are comparators over PGMtctLobbyEntry. Each is
 * handed to addGroup, addFilter or addSorting of AbstractLobbyFilterState together with a key and
 * a localized name.
 */
package com.zenrino.lobby.mtct.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.state.filter.AbstractLobbyFilterState;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.google.common.base.Predicate;

import java.util.Comparator;

/**
 * What the MTT and sit and go lobbies filter and sort by in common: game, buy-in range; sorting
 * by start time, buy-in, name and registrations.
 */
public abstract class TournamentsFilterState extends AbstractLobbyFilterState<PGMtctLobbyEntry> {

    public TournamentsFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                  BaseLobbyFilterSettings filterSettings, PGMtctLobbyEntry sampleEntry) {
        super(appContext, moneyType, filterSettings, sampleEntry);
    }

    protected void addGameGroup(FilterTreeNode root) {
        // Keys are passed exactly as written, including the backtick in "Hold`em"; editing one
        // changes the key the base class receives.
        FilterTreeNode game = addGroup(root, "game", str(RR_basepokerapp.string.filters_cash_game_type));
        addFilter(game, "Hold`em", str(RR_basepokerapp.string.filters_holdem), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // Easy and double hold'em are listed under Hold'em; any game type not named in
                // these three predicates matches no game filter.
                return e.getPokerGameType() == PokerGameType.TEXAS_HOLDEM || e.getPokerGameType() == PokerGameType.EASY_HOLDEM
                        || e.getPokerGameType() == PokerGameType.DOUBLE_HOLDEM;
            }
        });
        addFilter(game, "Omaha", str(RR_basepokerapp.string.filters_omaha), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                return e.getPokerGameType() == PokerGameType.OMAHA_HI || e.getPokerGameType() == PokerGameType.OMAHA_HI_LOW;
            }
        });
        addFilter(game, "Short Deck", str(RR_basepokerapp.string.filters_shortdeck), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                return e.getPokerGameType() == PokerGameType.SHORT_DECK;
            }
        });
    }

    protected void addBuyInGroup(FilterTreeNode root) {
        FilterTreeNode buyIn = addGroup(root, "buyin", str(RR_basepokerapp.string.lobby_filters_sorting_buy_in_type));
        addFilter(buyIn, "BuyInFree", str(RR_basepokerapp.string.lobby_mtt_filter_tournaments_freerolls), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // A freeroll needs both buy-in plus fee and the points buy-in at zero. So a
                // points-only tournament is not a freeroll, and with a zero cash buy-in it falls
                // in no buy-in range either.
                return e.getFinalBuyIn() == 0 && e.getPartyPointBuyIn() == 0;
            }
        });
        // Neighbouring ranges share a bound without overlapping, because the lower bound is
        // inclusive and the upper exclusive; e.g. 100 falls in Low, not Micro, and 9999 falls in
        // Med.
        addBuyInRange(buyIn, "BuyInMicro", str(RR_basepokerapp.string.lobby_filter_buyin_micro), 1, 100);
        addBuyInRange(buyIn, "BuyInLow", str(RR_basepokerapp.string.lobby_filter_buyin_low), 100, 1000);
        addBuyInRange(buyIn, "BuyInMed", str(RR_basepokerapp.string.lobby_filter_buyin_med), 1000, 10000);
        addBuyInRange(buyIn, "BuyInHigh", str(RR_basepokerapp.string.lobby_filter_buyin_high), 10000, Long.MAX_VALUE);
    }

    /**
     * Buy-in plus fee in cents, from (inclusive) to (exclusive).
     */
    private void addBuyInRange(FilterTreeNode group, String key, String name, final long from, final long to) {
        addFilter(group, key, name, new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // Uses getFinalBuyIn, so the entry fee counts: a 90 buy-in with a 10 fee makes
                // 100, which shows under Low.
                return e.getFinalBuyIn() >= from && e.getFinalBuyIn() < to;
            }
        });
    }

    @Override
    protected void buildSortingTree(FilterTreeNode root) {
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_TIME", str(RR_basepokerapp.string.lobby_mtt_sort_by_time), new Comparator<PGMtctLobbyEntry>() {
            @Override
            public int compare(PGMtctLobbyEntry lhs, PGMtctLobbyEntry rhs) {
                // Earliest start first, by the raw start time value.
                return Long.compare(lhs.getStartTime(), rhs.getStartTime());
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_AMOUNT", str(RR_basepokerapp.string.lobby_sng_sort_by_buyin), new Comparator<PGMtctLobbyEntry>() {
            @Override
            public int compare(PGMtctLobbyEntry lhs, PGMtctLobbyEntry rhs) {
                return Long.compare(lhs.getFinalBuyIn(), rhs.getFinalBuyIn());
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_NAME", str(RR_basepokerapp.string.lobby_sng_sort_by_tournament_name), new Comparator<PGMtctLobbyEntry>() {
            @Override
            public int compare(PGMtctLobbyEntry lhs, PGMtctLobbyEntry rhs) {
                // String.valueOf turns a null name into "null", so the compare never meets a null;
                // case is ignored.
                return String.valueOf(lhs.getEntryName()).compareToIgnoreCase(String.valueOf(rhs.getEntryName()));
            }
        });
        addSorting(root, "KEY_LOBBY_SORTING_FILTER_PLAYERS", str(RR_basepokerapp.string.lobby_sng_sort_by_number_of_registrations), new Comparator<PGMtctLobbyEntry>() {
            @Override
            public int compare(PGMtctLobbyEntry lhs, PGMtctLobbyEntry rhs) {
                // Fewest registrations first, ordered by the difference of the two counts.
                return lhs.getParticipantCount() - rhs.getParticipantCount();
            }
        });
    }

    @Override
    protected String resultCountCaption() {
        // Returned to the base class as the caption for the number of matching tournaments.
        return str(RR_basepokerapp.string.lobby_filter_result_count_tournaments_frmt);
    }
}
