package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.table.ui.bigtable.IBigTableDiscussToDealView;

/**
 * Holds the discuss-to-deal offer shown on the big table and answers it for the player.
 */
public class DMDiscussToDealProposalState {
    private final IBigTableDiscussToDealView view;
    private DMDiscussToDealProposal proposal;

    public DMDiscussToDealProposalState(IBigTableDiscussToDealView view) {
        this.view = view;
    }

    public void handleProposal(DMDiscussToDealProposal proposal) {
        this.proposal = proposal;
    }

    public IBigTableDiscussToDealView getView() {
        return view;
    }
}
