/*
 * Message with no payload: apart from the inherited message number it carries only its name, and
 * toString prints just those two.
 */
package messages;

import common.Message;

public class RequestUserClubDetails extends Message {
	private static final String MESSAGE_NAME = "RequestUserClubDetails";

	public RequestUserClubDetails() {
	}

	public RequestUserClubDetails(int msgNumber) {
		super(msgNumber);
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	/**
	 * With msgNumber 6 this gives "|MN-RequestUserClubDetails|mN-6".
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("|MN-").append("RequestUserClubDetails");
		strBuff.append("|mN-").append(msgNumber);
		return strBuff.toString();
	}
}
