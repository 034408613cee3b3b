/*
 * Holds one reward challenge as Gson maps it from JSON, covering its missions, timing, nudge
 * settings and progress, plus two fields that callers set after parsing. Serialized fields are
 * read through getters; only desc, status and nudgeInfo can be changed afterwards, along with the
 * current time and mission visibility. Status names the integer codes 1 to 5, but nothing in this
 * class ties the status field to them.
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class RewardSurfacingChallengeVo {

	/**
	 * Plain int constants rather than an enum, so a status read from JSON is stored as-is even
	 * when it matches none of them.
	 */
	public interface Status {
		int AVAILABLE = 1;

		int ACTIVE = 2;

		int COMPLETED = 3;

		int REWARDED = 4;

		int EXPIRED = 5;
	}

	@SerializedName("bindingName")
	private String bindingName;

	@SerializedName("title")
	private String title;

	@SerializedName("priority")
	private int priority;

	@SerializedName("desc")
	private String desc;

	@SerializedName("status")
	private int status;

	@SerializedName("challengeOptinTime")
	private long challengeOptinTime;

	@SerializedName("challengeExpireTime")
	private long challengeExpireTime;

	/**
	 * The JSON key is spelled differently from the field, and Gson matches on the annotation, so
	 * the key must stay as the payload sends it even if the field is renamed.
	 */
	@SerializedName("challengeGericRewardMessage")
	private String challengeGenericRewardMessage;

	@SerializedName("challengeCompletionTime")
	private long challengeCompletionTime;

	@SerializedName("challengeCompletionExpiryTime")
	private long challengeCompletionExpiryTime;

	/**
	 * Like the other object fields, these arrays stay null when their key is absent, because Gson
	 * leaves unmapped fields at their defaults.
	 */
	@SerializedName("challengeCompletionExpiryNudgeDays")
	private int[] challengeCompletionExpiryNudgeDays;

	@SerializedName("rewardClaimCompletionExpiryTime")
	private long rewardClaimCompletionExpiryTime;

	@SerializedName("rewardClaimExpiryNudgeDays")
	private int[] rewardClaimExpiryNudgeDays;

	@SerializedName("minMissionsToComplete")
	private long minMissionsToComplete;

	@SerializedName("missionsDetails")
	private ArrayList<RewardSurfacingMissionVo> missionsDetails;

	@SerializedName("progressInPerc")
	private int progressInPerc;

	@SerializedName("titleImageUrl")
	private String titleImageUrl;

	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly
	 * as well as through the getter and setter.
	 */
	@SerializedName("nudgeInfo")
	HashMap<Integer, String> nudgeInfo;

	/**
	 * Without SerializedName, Gson uses the field names themselves for this field and
	 * isMissionVisible; callers fill both through the setters.
	 */
	private long currentTimeMillis;

	private boolean isMissionVisible;

	public long getCurrentTimeMillis() {
		return currentTimeMillis;
	}

	public void setCurrentTimeMillis(long currentTimeMillis) {
		this.currentTimeMillis = currentTimeMillis;
	}

	public boolean isMissionVisible() {
		return isMissionVisible;
	}

	public void setMissionVisible(boolean missionVisible) {
		isMissionVisible = missionVisible;
	}

	public String getBindingName() {
		return bindingName;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getProgressInPerc() {
		return progressInPerc;
	}

	public int getPriority() {
		return priority;
	}

	public String getTitleImageUrl() {
		return titleImageUrl;
	}

	public long getChallengeOptinTime() {
		return challengeOptinTime;
	}

	public long getChallengeExpireTime() {
		return challengeExpireTime;
	}

	public long getChallengeCompletionTime() {
		return challengeCompletionTime;
	}

	public long getChallengeCompletionExpiryTime() {
		return challengeCompletionExpiryTime;
	}

	public int[] getChallengeCompletionExpiryNudgeDays() {
		return challengeCompletionExpiryNudgeDays;
	}

	public long getRewardClaimCompletionExpiryTime() {
		return rewardClaimCompletionExpiryTime;
	}

	public int[] getRewardClaimExpiryNudgeDays() {
		return rewardClaimExpiryNudgeDays;
	}

	public long getMinMissionsToComplete() {
		return minMissionsToComplete;
	}

	public ArrayList<RewardSurfacingMissionVo> getMissionsDetails() {
		return missionsDetails;
	}

	public HashMap<Integer, String> getNudgeInfo() {
		return nudgeInfo;
	}

	public void setNudgeInfo(HashMap<Integer, String> nudgeInfo) {
		this.nudgeInfo = nudgeInfo;
	}

	public String getChallengeGenericRewardMessage() {
		return challengeGenericRewardMessage;
	}
}
