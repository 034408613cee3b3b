/*
 * Message reporting approval of membership in one club. It carries only the club id, which
 * toString prints after the message name and number.
 */
package messages;

import common.Message;

public class UserClubMemeberShipApproved extends Message {

	private static final String MESSAGE_NAME = "UserClubMemeberShipApproved";
	
	private int clubId;

	/**
	 * Constructor
	 */
	public UserClubMemeberShipApproved() {
	}

	/**
	 * Constructor
	 * 
	 * @param clubId
	 */
	public UserClubMemeberShipApproved(int clubId) {
		this.clubId = clubId;
	}

	public UserClubMemeberShipApproved(int mN, int clubId) {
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
	 * For message number 4 and club 9, this yields "|MN-UserClubMemeberShipApproved|mN-4|cI-9".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(super.msgNumber).append("|cI-").append(
				this.clubId).toString();
	}
}
