/*
 * Builds the MTT lobby filter tree: the shared game and buy-in groups from TournamentsFilterState,
 * then a "format" group of four predicates over PGMtctLobbyEntry. The format filters overlap
 * rather than partition. A rebuy tournament with re-entry matches both Rebuy and Reentry, and a
 * bounty tournament with regular entry matches both Freezeout and Bounty.
 */
package com.zenrino.lobby.mtct.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctEntryType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.google.common.base.Predicate;

/**
 * Filters of the MTT lobby: game, buy-in and tournament format (freeze-out, rebuy, bounty,
 * re-entry).
 */
public class LobbyMtctFilterState extends TournamentsFilterState {

    public LobbyMtctFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                BaseLobbyFilterSettings filterSettings, PGMtctLobbyEntry sampleEntry) {
        super(appContext, moneyType, filterSettings, sampleEntry);
    }

    @Override
    protected void buildFilterTree(FilterTreeNode root) {
        // Game and buy-in groups come from the base class, so both tournament lobbies offer them
        // in the same way.
        addGameGroup(root);
        addBuyInGroup(root);
        FilterTreeNode format = addGroup(root, "format", str(RR_basepokerapp.string.lobby_filters_sorting_tournament_types));
        addFilter(format, "Freezeout", str(RR_basepokerapp.string.lobby_mtt_filter_gameplay_freezeout), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // Freeze-out means neither rebuy type and a regular entry; e.g. a REGULAR_MTCT
                // with REENTRY entry fails the second test and shows only under Reentry.
                return e.getMtctType() != MtctType.REGULAR_MTCT_WITH_REBUY && e.getMtctType() != MtctType.REGULAR_MTCT_WITH_REBUY_ADDON
                        && e.getEntryType() == MtctEntryType.REGULAR;
            }
        });
        addFilter(format, "Rebuy", str(RR_basepokerapp.string.lobby_mtt_filter_gameplay_rebuy), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                return e.getMtctType() == MtctType.REGULAR_MTCT_WITH_REBUY || e.getMtctType() == MtctType.REGULAR_MTCT_WITH_REBUY_ADDON;
            }
        });
        addFilter(format, "Bounty", str(RR_basepokerapp.string.lobby_mtt_filter_button_bounty), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // Matches either by tournament type or by any bounty type other than NONE; the
                // null check keeps an entry with no bounty type from matching on that branch.
                return e.getMtctType() == MtctType.BOUNTY_MTCT || e.getMtctType() == MtctType.BOUNTY_PROGRESSIVE
                        || (e.getBountyType() != null && e.getBountyType() != MtctBountyType.NONE);
            }
        });
        addFilter(format, "Reentry", str(RR_basepokerapp.string.lobby_mtt_filter_button_reentry), new Predicate<PGMtctLobbyEntry>() {
            @Override
            public boolean apply(PGMtctLobbyEntry e) {
                // Multi-entry tournaments are grouped together with re-entry ones.
                return e.getEntryType() == MtctEntryType.REENTRY || e.getEntryType() == MtctEntryType.MULTI_ENTRY;
            }
        });
    }
}
