package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * The view that lists the deal players for the own player to pick from.
 */
public interface IDMPlayerSelectorView {
    void setListener(DMPlayerSelectorProposalState listener);

    /**
     * Shows the players of the deal, or hides the selector for null.
     */
    void showDealPlayers(DealMakingDetailsVo details);
}
