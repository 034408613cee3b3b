/*
 * Message carrying a single club id. The two-argument constructor also sets the Message number,
 * and the one-argument constructor does not.
 */
package messages;

import common.Message;

public class UserClubRemoved extends Message {

	private static final String MESSAGE_NAME = "UserClubRemoved";
	
	private int clubId;

	/**
	 * Constructor
	 */
	public UserClubRemoved() {
	}

	public UserClubRemoved(int clubId) {
		this.clubId = clubId;
	}

	/**
	 * Constructor
	 * 
	 * @param mN
	 * @param clubId
	 */
	public UserClubRemoved(int mN, int clubId) {
		super(mN);
		this.clubId = clubId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getClubId() {
		return clubId;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	/**
	 * For message number 8 and club 3, this yields "|MN-UserClubRemoved|mN-8|cI-3".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(super.msgNumber).append("|cI-").append(
				this.clubId).toString();
	}
}
