package com.zenrino.poker.table.ui.state;

/**
 * Challenge buttons of the rewards pager on the table screen.
 */
public interface IRewardSurfacingState {

    void optInChallenge(String bindingName);

    void claimReward(String bindingName);
}
