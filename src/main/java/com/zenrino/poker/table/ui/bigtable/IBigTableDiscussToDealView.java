package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposalState;

/**
 * Deal-making "discuss to deal" counter and the chip leader's reset-deal view.
 */
public interface IBigTableDiscussToDealView {

    void updateView(String countMessage, boolean visible);

    void setResetListener(DMPlayerSelectorProposalState listener);

    void createResetView(boolean enabled);

    void clearViews();
}
