/*
 * Carries one reply to a reward claim as four final values set in the constructor. Nothing here
 * checks or interprets them, so callers decide what each response code means.
 */
package com.zenrino.poker.ui.rewardsurfacing;

/**
 * The rewards server's answer to a claim request (response code 100 = claimed), with the reward
 * text to show.
 */
public class ClaimRewardStatus {

    private final String bindingName;
    private final int responseCode;
    private final String rewardType;
    private final String rewardMessage;

    /**
     * No argument is validated: null strings are kept as they are.
     */
    public ClaimRewardStatus(String bindingName, int responseCode, String rewardType, String rewardMessage) {
        this.bindingName = bindingName;
        this.responseCode = responseCode;
        this.rewardType = rewardType;
        this.rewardMessage = rewardMessage;
    }

    public String getBindingName() {
        return bindingName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    /**
     * Debug text only. Null fields print as "null" through string concatenation, so a missing
     * reward message is still visible here.
     */
    @Override
    public String toString() {
        return "ClaimRewardStatus{bindingName=" + bindingName + ", responseCode=" + responseCode
                + ", rewardType=" + rewardType + ", rewardMessage=" + rewardMessage + "}";
    }
}
