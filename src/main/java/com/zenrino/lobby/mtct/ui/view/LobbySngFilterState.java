/*
 * Builds the sit and go filter tree: the shared game and buy-in groups, then a "size" group that
 * splits entries by category and seat count. A single-table sit and go goes to HeadsUp at two
 * seats or to SingleTable above two, and every multi-table one goes to MultiTable whatever its
 * seats. Other categories match none of the three.
 */
package com.zenrino.lobby.mtct.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.google.common.base.Predicate;

/**
 * Filters of the sit and go lobby: game, buy-in and table size (heads-up, single table, multi
 * table).
 */
public class LobbySngFilterState extends TournamentsFilterState {

    public LobbySngFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                               BaseLobbyFilterSettings filterSettings, PGMtctLobbyEntry sampleEntry) {
        super(appContext, moneyType, filterSettings, sampleEntry);
    }

    @Override
    protected void buildFilterTree(FilterTreeNode root) {
        addGameGroup(root);
        addBuyInGroup(root);
        FilterTreeNode size = addGroup(root, "size", str(RR_basepokerapp.string.lobbe_sng_jp_rhp_seats));
        addFilter(size, "HeadsUp", str(RR_basepokerapp.string.filters_headsup), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // Two seats on a single table only; a two-seat multi-table event counts as
                // MultiTable instead.
                return e.getTableSeatCount() == 2 && e.getMtctCategory() == MtctCategory.SNG_SINGLE_TABLE;
            }
        });
        addFilter(size, "SingleTable", str(RR_basepokerapp.string.filters_short_handed), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // More than two seats, e.g. a 6- or 9-seat single table; a single table with fewer
                // than two seats matches no size filter.
                return e.getTableSeatCount() > 2 && e.getMtctCategory() == MtctCategory.SNG_SINGLE_TABLE;
            }
        });
        addFilter(size, "MultiTable", str(RR_basepokerapp.string.lobby_mtt_details_tables), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                return e.getMtctCategory() == MtctCategory.SNG_MULTI_TABLE;
            }
        });
    }
}
