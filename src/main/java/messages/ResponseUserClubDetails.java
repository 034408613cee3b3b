/*
 * Carries a raw, untyped List of user club details as a Message subtype. The list reference is
 * stored and returned as given, not copied, so changes made through either side show in the
 * message.
 */
package messages;

import common.Message;

import java.util.List;

public class ResponseUserClubDetails extends Message
{
	// Attributes
	private List userClubDetails=null;

	// Name of the message
	private final static String MESSAGE_NAME="ResponseUserClubDetails";

	// Constructor
	public ResponseUserClubDetails()
	{
		;
	}

	public ResponseUserClubDetails(List userClubDetails)
	{
		this.userClubDetails=userClubDetails;
	}
	
	public ResponseUserClubDetails(int msgNumber,List userClubDetails)
	{
		super(msgNumber);
		this.userClubDetails=userClubDetails;
	}

	// Methods
	public final String _getMessageName()
	{
		return MESSAGE_NAME;
	}

	public List getUserClubDetails()
	{
		return userClubDetails;
	}

	public void setUserClubDetails(List userClubDetails)
	{
		this.userClubDetails=userClubDetails;
	}

	public String toString()
	{
		// The list prints through its own toString, or as null when unset.
		return "|MN-"+MESSAGE_NAME+"|mN-"+msgNumber + "|uCD-" + userClubDetails;
	}

}
