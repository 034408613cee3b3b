/*
 * Holds one mission inside a challenge as Gson maps it: a binding name, a description, a boolean
 * status and a hidden flag, all read-only through getters.
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

import com.google.gson.annotations.SerializedName;

public class RewardSurfacingMissionVo {

	@SerializedName("bindingName")
	private String bindingName;

	@SerializedName("desc")
	private String desc;

	@SerializedName("status")
	private boolean status;

	@SerializedName("hidden")
	private boolean hidden;

	public String getBindingName() {
		return bindingName;
	}

	public String getDesc() {
		return desc;
	}

	public boolean isStatus() {
		return status;
	}

	public boolean isHidden() {
		return hidden;
	}
}
