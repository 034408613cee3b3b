/*
 * Bundles a screen name, full name and real name with a game id and seat number into one Message
 * subtype. Values set by constructor or setter are read back unchanged, and toString prints them
 * all in one tagged line.
 */
package messages;

import common.Message;

public class ResponseRealName extends Message
{
	private String screenName=null;
	private String fullName=null;
	private String realName=null;	
	private long gameId=0L;
	/**
	 * Held as a byte, so a seat number must fit in -128 to 127, and callers holding an int need an
	 * explicit cast.
	 */
	private byte seatNo=0;

	private final static String MESSAGE_NAME="ResponseRealName";

	public ResponseRealName()
	{
		;
	}

	public ResponseRealName(int msgNumber,String screenName,String fullName, String realName,long gameId,byte seatNo)
	{
		super(msgNumber);
		this.screenName=screenName;
		this.fullName=fullName;
		this.realName=realName;
		this.gameId=gameId;
		this.seatNo=seatNo;
	}
	
	public ResponseRealName(String screenName, String fullName, String realName,long gameId,byte seatNo)
	{
		this.screenName=screenName;
		this.fullName=fullName;
		this.realName=realName;
		this.gameId=gameId;
		this.seatNo=seatNo;
	}

	public final String _getMessageName()
	{
		return MESSAGE_NAME;
	}

	public String getFullName()
	{
		return fullName;
	}

	public long getGameId()
	{
		return gameId;
	}

	public String getRealName()
	{
		return realName;
	}

	public String getScreenName()
	{
		return screenName;
	}

	public byte getSeatNo()
	{
		return seatNo;
	}

	public void setFullName(String fullName)
	{
		this.fullName=fullName;
	}

	public void setGameId(long gameId)
	{
		this.gameId=gameId;
	}

	public void setRealName(String realName)
	{
		this.realName=realName;
	}

	public void setScreenName(String screenName)
	{
		this.screenName=screenName;
	}

	public void setSeatNo(byte seatNo)
	{
		this.seatNo=seatNo;
	}

	public String toString()
	{
		// The sN tag appears twice: the first carries screenName and the second seatNo, so only
		// their position tells them apart.
		return "|MN-"+MESSAGE_NAME+"|mN-"+msgNumber+"|sN-"+screenName+"|fN-"+fullName+"|rN-"+realName+"|gI-"+gameId+"|sN-"+seatNo;
	}

}
