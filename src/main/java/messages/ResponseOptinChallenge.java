/*
 * Holds a challenge binding name and an integer response code as a Message subtype. Instances are
 * built empty and filled by setters, or set in one constructor call, with or without a message
 * number passed up to Message.
 */
package messages;

import common.Message;

public class ResponseOptinChallenge extends Message
{
	private String challengeBindingName=null;
	private int responseCode=0;

	private final static String MESSAGE_NAME="ResponseOptinChallenge";

	public ResponseOptinChallenge()
	{
		;
	}

	/**
	 * Hands msgNumber to the Message constructor, while the two-argument form below leaves that
	 * number to whatever Message's no-argument constructor sets.
	 */
	public ResponseOptinChallenge(int msgNumber,String challengeBindingName,int responseCode)
	{
		super(msgNumber);
		this.challengeBindingName=challengeBindingName;
		this.responseCode=responseCode;
	}
	
	public ResponseOptinChallenge(String challengeBindingName,int responseCode)
	{
		this.challengeBindingName=challengeBindingName;
		this.responseCode=responseCode;
	}

	public final String _getMessageName()
	{
		return MESSAGE_NAME;
	}

	public String getChallengeBindingName()
	{
		return challengeBindingName;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	public void setChallengeBindingName(String challengeBindingName)
	{
		this.challengeBindingName=challengeBindingName;
	}

	public void setResponseCode(int responseCode)
	{
		this.responseCode=responseCode;
	}

	public String toString()
	{
		// An unset binding name prints as the text null, e.g.
		// |MN-ResponseOptinChallenge|mN-3|cBN-null|rC-0.
		return "|MN-"+MESSAGE_NAME+"|mN-"+msgNumber+"|cBN-"+challengeBindingName+"|rC-"+responseCode;
	}
}
