/*
 * Message that names one mtct participant by mtct id, screen name, tournament category and
 * participant number, held as plain mutable fields. Two constructors set all four fields, and one
 * of them also passes a message number to Message. The empty constructor leaves the ints at 0 and
 * the name null. toString writes the fields after the message name and number, in declaration
 * order.
 */
package messages;

import common.Message;

public class RequestTableForMTCTParticipant extends Message {
	private static final String MESSAGE_NAME = "RequestTableForMTCTParticipant";
	private int mtctId;
	private String screenName;
	private int tournamentCategory;
	private int participantNo;

	public RequestTableForMTCTParticipant() {
	}

	/**
	 * Arguments come in the order mtctId, screenName, tournamentCategory, participantNo. The three
	 * ints are not told apart by type, so swapping category and participant number would still
	 * compile.
	 */
	public RequestTableForMTCTParticipant(int msgNumber, int mtctId, String screenName, int tournamentCategory, int participantNo) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.screenName = screenName;
		this.tournamentCategory = tournamentCategory;
		this.participantNo = participantNo;
	}

	public RequestTableForMTCTParticipant(int mtctId, String screenName, int tournamentCategory, int participantNo) {
		this.mtctId = mtctId;
		this.screenName = screenName;
		this.tournamentCategory = tournamentCategory;
		this.participantNo = participantNo;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return mtctId;
	}

	public int getParticipantNo() {
		return participantNo;
	}

	public String getScreenName() {
		return screenName;
	}

	public int getTournamentCategory() {
		return tournamentCategory;
	}

	public void setMtctId(int newValue) {
		mtctId = newValue;
	}

	public void setParticipantNo(int newValue) {
		participantNo = newValue;
	}

	public void setScreenName(String newValue) {
		screenName = newValue;
	}

	public void setTournamentCategory(int newValue) {
		tournamentCategory = newValue;
	}

	/**
	 * For msgNumber 8, mtct 100, name "p", category 2 and participant 5 the line is
	 * "|MN-RequestTableForMTCTParticipant|mN-8|mI-100|sN-p|tC-2|pN-5".
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("|MN-").append("RequestTableForMTCTParticipant");
		strBuff.append("|mN-").append(msgNumber);
		strBuff.append("|mI-").append(mtctId);
		strBuff.append("|sN-").append(screenName);
		strBuff.append("|tC-").append(tournamentCategory);
		strBuff.append("|pN-").append(participantNo);
		return strBuff.toString();
	}
}
