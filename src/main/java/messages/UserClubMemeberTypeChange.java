/*
 * Message carrying a club id and a user type int. The message number is set only when the
 * three-argument constructor is used.
 */
package messages;

import common.Message;

public class UserClubMemeberTypeChange extends Message {

	private static final String MESSAGE_NAME = "UserClubMemeberTypeChange";
	
	private int clubId;
	private int userType;

	/**
	 * Constructor
	 */
	public UserClubMemeberTypeChange() {
	}

	public UserClubMemeberTypeChange(int mN, int clubId, int userType) {
		super(mN);
		this.clubId = clubId;
		this.userType = userType;
	}

	public UserClubMemeberTypeChange(int clubId, int userType) {
		this.clubId = clubId;
		this.userType = userType;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getClubId() {
		return clubId;
	}

	public int getUserType() {
		return userType;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * For message number 2, club 5 and type 1, this yields
	 * "|MN-UserClubMemeberTypeChange|mN-2|cI-5|uT-1".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(super.msgNumber).append("|cI-").append(
				this.clubId).append("|uT-").append(this.userType).toString();
	}
}
