package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;

/**
 * Layer showing the bounties on the players of a progressive-bounty tournament.
 */
public interface IBigTableProgressiveBountyLayerView {

    /** Null data clears the layer. */
    void setBountyData(ITableRotation rotator, SeatData[] seats, boolean ownPlayerSeated, PokerLong ownBounty);

    void forceHideOverlay();
}
