/*
 * Holds the rewards data as one value: an array of open challenges and a separate challenge for
 * the nudge. Both are set through the full constructor or the setters and are returned as stored.
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

import java.util.Arrays;

/**
 * The player's open challenges as the rewards server sent them, plus the challenge to nudge the
 * player about (null when there is none).
 */
public class RewardSurfacingVo {

    /**
     * The array is stored and returned by reference with no copy, so changes a caller makes to it
     * show here as well.
     */
    private RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos;
    private RewardSurfacingChallengeVo nudgeDetails;

    public RewardSurfacingVo() {
    }

    public RewardSurfacingVo(RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos, RewardSurfacingChallengeVo nudgeDetails) {
        this.rewardSurfacingChallengeVos = rewardSurfacingChallengeVos;
        this.nudgeDetails = nudgeDetails;
    }

    public RewardSurfacingChallengeVo[] getRewardSurfacingChallengeVos() {
        return rewardSurfacingChallengeVos;
    }

    public void setRewardSurfacingChallengeVos(RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos) {
        this.rewardSurfacingChallengeVos = rewardSurfacingChallengeVos;
    }

    public RewardSurfacingChallengeVo getNudgeDetails() {
        return nudgeDetails;
    }

    public void setNudgeDetails(RewardSurfacingChallengeVo nudgeDetails) {
        this.nudgeDetails = nudgeDetails;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each challenge through its own toString and prints "null" when
        // the array is null; a missing nudge also prints as "null".
        return "RewardSurfacingVo{challenges=" + Arrays.toString(rewardSurfacingChallengeVos) + ", nudge=" + nudgeDetails + "}";
    }
}
