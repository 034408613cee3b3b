/*
 * Wraps one player note id string in a Message subtype; the id stays null until a constructor or
 * setter gives it a value, and toString tags it pNI after the message name and number.
 */
package messages;

import common.Message;

public class ResponsePlayerNoteId extends Message
{
	private String playerNoteId=null;

	private final static String MESSAGE_NAME="ResponsePlayerNoteId";

	public ResponsePlayerNoteId()
	{
		;
	}

	public ResponsePlayerNoteId(int msgNumber,String playerNoteId)
	{
		super(msgNumber);
		this.playerNoteId=playerNoteId;
	}
	
	public ResponsePlayerNoteId(String playerNoteId)
	{
		this.playerNoteId=playerNoteId;
	}

	public final String _getMessageName()
	{
		return MESSAGE_NAME;
	}

	public String getPlayerNoteId()
	{
		return playerNoteId;
	}

	public void setPlayerNoteId(String playerNoteId)
	{
		this.playerNoteId=playerNoteId;
	}

	public String toString()
	{
		return "|MN-"+MESSAGE_NAME+"|mN-"+msgNumber+"|pNI-"+this.playerNoteId;
	}
}
