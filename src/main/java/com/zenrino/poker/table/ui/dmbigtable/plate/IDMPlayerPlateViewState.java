package com.zenrino.poker.table.ui.dmbigtable.plate;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * A player's plate in the deal-making view.
 */
public interface IDMPlayerPlateViewState {

    /** Shows the deal data of the player at the given seat. */
    void attachToData(DealMakingDetailsVo details, int seat);

    void setDMSeatVisible(boolean visible);
}
