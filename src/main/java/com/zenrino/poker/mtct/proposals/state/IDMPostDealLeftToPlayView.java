package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * The view shown after a deal with what is left to play for.
 */
public interface IDMPostDealLeftToPlayView {
    /**
     * Shows what remains after the deal, or hides the view for null.
     */
    void showLeftToPlay(DealMakingDetailsVo details);
}
