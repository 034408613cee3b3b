/*
 * Extends AuthUserProfile with a user token, session token, account id and last login time, all
 * fixed once built, plus a KYC status that only resetKycVerificationStatus can change in place.
 * The full constructor leaves the status null. The copy constructor takes every field of an
 * existing profile, including partnerSessionId, and adds the given status. The BwinexData
 * constructor fills only the user name and sso, leaves tokens and account id null, sets the login
 * time to 0 and copies the partner session id.
 */
package com.zenrino.context.state;

import com.zenrino.posapi.kyc.KycVerificationStatus;
import com.zenrino.utils.BwinexData;

public class WhiteLabelAuthUserProfile extends AuthUserProfile  {
	private final String		  userToken;
	private final String		  sessionToken;
	private final String		  accountId;
	private final long			  lastLoginTime;
	private KycVerificationStatus kycVerificationStatus;

	public WhiteLabelAuthUserProfile(String userId, String sso, String userToken, String sessionToken,
									 String accountId, long lastLoginTime) {
		super(userId, sso);

		this.userToken = userToken;
		this.sessionToken = sessionToken;
		this.accountId = accountId;
		this.lastLoginTime = lastLoginTime;

		this.kycVerificationStatus = null;
	}


	public WhiteLabelAuthUserProfile(WhiteLabelAuthUserProfile user, KycVerificationStatus kycVerificationStatus) {
		super(user.userId, user.sso);

		this.userToken = user.userToken;
		this.sessionToken = user.sessionToken;
		this.accountId = user.accountId;
		this.lastLoginTime = user.lastLoginTime;
		this.partnerSessionId = user.partnerSessionId;

		this.kycVerificationStatus = kycVerificationStatus;
	}

	public WhiteLabelAuthUserProfile(BwinexData mLoginData) {
		this(mLoginData.getUserName(), mLoginData.getSso(), null, null, null, 0);
		this.partnerSessionId = mLoginData.getPartnetSessionId();
	}

	public String getSessionToken(){
		return sessionToken;
	}

	public String getUserToken(){
		return userToken;
	}

	public String getAccountId(){
		return accountId;
	}

	public long getLastLoginTime(){
		return lastLoginTime;
	}

	public KycVerificationStatus getKycVerificationStatus() {
		return kycVerificationStatus;
	}

	public void resetKycVerificationStatus() {
		kycVerificationStatus = null;
	}
}
