/*
 * Message about one seated player, identified by screen name, game id and seat number. It can be
 * built with or without a message number, edited through setters and printed as a tagged line.
 */
package messages;

import common.Message;

public class RequestRealName extends Message {
	private static final String MESSAGE_NAME = "RequestRealName";
	private String screenName;
	private long gameId;
	/**
	 * A byte, so seat numbers must lie between -128 and 127.
	 */
	private byte seatNo;

	public RequestRealName() {
	}

	public RequestRealName(int msgNumber, String screenName, long gameId, byte seatNo) {
		super(msgNumber);
		this.screenName = screenName;
		this.gameId = gameId;
		this.seatNo = seatNo;
	}

	public RequestRealName(String screenName, long gameId, byte seatNo) {
		this.screenName = screenName;
		this.gameId = gameId;
		this.seatNo = seatNo;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getGameId() {
		return gameId;
	}

	public String getScreenName() {
		return screenName;
	}

	public byte getSeatNo() {
		return seatNo;
	}

	public void setGameId(long newValue) {
		gameId = newValue;
	}

	public void setScreenName(String newValue) {
		screenName = newValue;
	}

	public void setSeatNo(byte newValue) {
		seatNo = newValue;
	}

	/**
	 * The screen name and the seat number both use the tag |sN-, so in the output they are told
	 * apart only by position. For example, name "p", game 10 and seat 2 give
	 * "...|sN-p|gI-10|sN-2".
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("|MN-").append("RequestRealName");
		strBuff.append("|mN-").append(msgNumber);
		strBuff.append("|sN-").append(screenName);
		strBuff.append("|gI-").append(gameId);
		strBuff.append("|sN-").append(seatNo);
		return strBuff.toString();
	}
}
