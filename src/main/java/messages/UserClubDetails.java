/*
 * Carries one user's membership in one club as a Message: club id and name, membership status,
 * user type and join timestamp, with plain getters and setters and a pipe-delimited toString.
 */
package messages;

import common.Message;

import java.sql.Timestamp;

public class UserClubDetails extends Message {

	private static final String MESSAGE_NAME = "UserClubDetails";
	
	private int clubId;
	private String clubName;
	private int clubMememberShipStatus;
	private int userType;
	private Timestamp joinDate;
	
	public UserClubDetails()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param mN
	 */
	public UserClubDetails(int mN, int clubId, String clubName,
			int clubMememberShipStatus, int userType, Timestamp joinDate) {
		// Only this constructor passes a message number to Message. The five-argument one below
		// implicitly calls Message's no-argument constructor instead.
		super(mN);
		this.clubId = clubId;
		this.clubName = clubName;
		this.clubMememberShipStatus = clubMememberShipStatus;
		this.userType = userType;
		this.joinDate = joinDate;
	}

	public UserClubDetails(int clubId, String clubName,
			int clubMememberShipStatus, int userType, Timestamp joinDate) {
		this.clubId = clubId;
		this.clubName = clubName;
		this.clubMememberShipStatus = clubMememberShipStatus;
		this.userType = userType;
		this.joinDate = joinDate;
	}

	/**
	 * Declared final so that subclasses cannot report a name different from the one toString
	 * prints.
	 */
	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getClubId() {
		return clubId;
	}

	public int getClubMememberShipStatus() {
		return clubMememberShipStatus;
	}

	public String getClubName() {
		return clubName;
	}

	public Timestamp getJoinDate() {
		return joinDate;
	}
	
	public int getUserType() {
		return userType;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	public void setClubMememberShipStatus(int clubMememberShipStatus) {
		this.clubMememberShipStatus = clubMememberShipStatus;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public void setJoinDate(Timestamp joinDate) {
		this.joinDate = joinDate;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * For message number 7, club 3 named Chess, status 1, type 2 and no join date, this yields
	 * "|MN-UserClubDetails|mN-7|cI-3|cN-Chess|cMSS-1|uT-2|jD-null". StringBuffer prints a null
	 * name or date as "null".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(super.msgNumber).append("|cI-").append(
				this.clubId).append("|cN-").append(this.clubName)
				.append("|cMSS-").append(this.clubMememberShipStatus).append(
						"|uT-").append(this.userType).append("|jD-").append(
						this.joinDate).toString();
	}
}
