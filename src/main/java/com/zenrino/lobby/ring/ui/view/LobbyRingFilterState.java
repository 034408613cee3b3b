/*
 * Filter and sort state for the cash table lobby. It adds nothing to RingTablesFilterState and
 * fixes the entry type to PGRingLobbyTableEntry.
 */
package com.zenrino.lobby.ring.ui.view;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * Filters and sorting of the cash lobby.
 */
public class LobbyRingFilterState extends RingTablesFilterState<PGRingLobbyTableEntry> {

    public LobbyRingFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                BaseLobbyFilterSettings filterSettings, PGRingLobbyTableEntry sampleEntry) {
        // The arguments are passed unchanged to the shared cash table filter state.
        super(appContext, moneyType, filterSettings, sampleEntry);
    }
}
