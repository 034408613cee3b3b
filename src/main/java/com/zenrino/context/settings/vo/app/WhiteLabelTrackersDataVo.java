/*
 * Plain mutable holder for tracker values: an identifier string, a handled flag and three extra
 * sub-parameter strings, each read and written through a getter and setter with no checks and no
 * defaults beyond null and false.
 */
package com.zenrino.context.settings.vo.app;

public class WhiteLabelTrackersDataVo {
	/**
	 * Package-private, unlike the three sub-parameter fields, so code in the same package can read
	 * or write these two without the accessors.
	 */
	String wmId;
	boolean amlUserDataHandled;
	
	private String afSub5;
	private String afSub6;
	private String afSub7;
	

	public String getWmId() {
		return wmId;
	}

	public void setWmId(String wmId) {
		this.wmId = wmId;
	}

	public boolean isAmlUserDataHandled() {
		return amlUserDataHandled;
	}

	public void setAmlUserDataHandled(boolean amlUserDataHandled) {
		this.amlUserDataHandled = amlUserDataHandled;
	}

	public String getAfSub5() {
		return afSub5;
	}

	public void setAfSub5(String afSub5) {
		this.afSub5 = afSub5;
	}

	public String getAfSub6() {
		return afSub6;
	}

	public void setAfSub6(String afSub6) {
		this.afSub6 = afSub6;
	}

	public String getAfSub7() {
		return afSub7;
	}

	public void setAfSub7(String afSub7) {
		this.afSub7 = afSub7;
	}
}
