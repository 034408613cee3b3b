/*
 * Defines the view side of the table screen. TableActivityState registers itself through
 * setListener and setRewardSurfacingListener, asks for the table holders, and hands over a
 * TableContainerHolderManager. It then pushes background, menu, back-to-lobby, heads-up icon, tile
 * view, sit-out and reward surfacing updates into the view.
 */
package com.zenrino.poker.table.ui.state;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;

public interface ITableActivityContainer {

	public void setListener(ITableActivityState tableActivityState);

	/**
	 * isTablet is true on tablets and also on screens at least 1.6 times wider than tall. The
	 * caller copies the returned holders and appends two holders of its own after them.
	 */
	public ITableContainerHolder[] getHolders(boolean isTablet);

	public void tableContainerHolderManager(TableContainerHolderManager manager);

	void setBackground(GameOptions options);

	void openMenuButton();

	void onRewardSurfacingEnabled(boolean state);

	void onRewardSurfacingNudgeEnabled(boolean state);

	public void showBackToLobby();

	public void hideBackToLobby();

	public void setRewardSurfacingListener(IRewardSurfacingState rewardState);

	void updateRewardSurfacingData(RewardSurfacingVo reward);
	
	void updateOptinStatus(OptinChallengeStatus message);

	void openMenuButton(int position);

	/**
	 * The flag arrives already toggled by the caller, and position is the tile that was last
	 * clicked.
	 */
	void setTileViewState(boolean isTileViewSelected, int position);

	void setBackgroundColor(String image, int color, boolean animate);

	void updateActiveProposalForButtons(BaseTableInfoProposal baseTableInfoProposal);

	public void sitOutInButton(int seatNumber, int sitOut);

	void updateClaimStatus(ClaimRewardStatus message);

	void showHUInfoIcon();

	void hideHUInfoIcon();
}
