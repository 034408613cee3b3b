/*
 * Carries a single int mtct id as a Message subtype, 0 when built with no arguments; the
 * constructor taking msgNumber also hands it up to Message.
 */
package messages;

import common.Message;

public class ResponseSimilarMTCT extends Message
{
	//Attributes
	private int mtctId=0;

		//Name of the message
	private final static String MESSAGE_NAME="ResponseSimilarMTCT";


		//Constructor
	public ResponseSimilarMTCT()
	{
		;
	}

	public ResponseSimilarMTCT(int mtctId)
	{
		this.mtctId=mtctId;
	}

	public ResponseSimilarMTCT(int msgNumber,int mtctId)
	{
		super(msgNumber);
		this.mtctId=mtctId;
	}


	//Methods
	public final String _getMessageName()
	{
		return MESSAGE_NAME;
	}

	public int getMtctId()
	{
		return mtctId;
	}

	public void setMtctId(int id)
	{
		this.mtctId=id;
	}

    public String toString()
    {
	    return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId;
    }

}
