package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * Drives the deal player selector of a table view from the DMPlayerSelectorProposal, and sends the
 * player's choice back through the proposal.
 */
public class DMPlayerSelectorProposalState {
    private final IDMPlayerSelectorView selectorView;
    private final IDMPostDealLeftToPlayView leftToPlayView;
    private DMPlayerSelectorProposal proposal;

    public DMPlayerSelectorProposalState(IDMPlayerSelectorView selectorView, IDMPostDealLeftToPlayView leftToPlayView) {
        this.selectorView = selectorView;
        this.leftToPlayView = leftToPlayView;
    }

    public void handleProposal(DMPlayerSelectorProposal proposal) {
        this.proposal = proposal;
        DealMakingDetailsVo details = proposal != null ? proposal.getDealMakingDetailsVo() : null;
        if (selectorView != null) {
            selectorView.showDealPlayers(details);
        }
        if (leftToPlayView != null) {
            leftToPlayView.showLeftToPlay(details != null && details.isDealMakingConfirmedData() ? details : null);
        }
    }
}
