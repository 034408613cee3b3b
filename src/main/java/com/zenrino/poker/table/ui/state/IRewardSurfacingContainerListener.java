/*
 * Callbacks for user actions on reward surfacing views: opting in, claiming, or tapping the nudge.
 */
package com.zenrino.poker.table.ui.state;

public interface IRewardSurfacingContainerListener {
	public void userOptInChallenge(String bindingName);

	public void userClaimReward(String bindingName);

	public void nudgeViewButtonVClick();
}
