/*
 * Message object carrying a seat number and a game id, filled by constructors or setters; toString
 * renders both as pipe-delimited keys after the name and msgNumber.
 */
package messages;

import common.Message;

public class BroadcastShowRabbit
  extends Message
{
  private static final String MESSAGE_NAME = "BroadcastShowRabbit";
  /**
   * A byte, so seats range from -128 to 127; an int cast in wraps, e.g. (byte) 130 becomes -126.
   */
  private byte seatNo;
  private long gameId;
  
  public BroadcastShowRabbit() {}
  
  public BroadcastShowRabbit(byte seatNo, long gameId)
  {
    this.seatNo = seatNo;
    this.gameId = gameId;
  }
  
  public BroadcastShowRabbit(int msgNumber, byte seatNo, long gameId)
  {
    super(msgNumber);
    this.seatNo = seatNo;
    this.gameId = gameId;
  }
  
  public final String _getMessageName()
  {
    return "BroadcastShowRabbit";
  }
  
  public byte getSeatNo()
  {
    return this.seatNo;
  }
  
  public void setSeatNo(byte seatNo)
  {
    this.seatNo = seatNo;
  }
  
  public long getGameId()
  {
    return this.gameId;
  }
  
  public void setGameId(long gameId)
  {
    this.gameId = gameId;
  }
  
  public String toString()
  {
    return "|MN-" + "BroadcastShowRabbit" + "|mN-" + this.msgNumber + "|sN-" + this.seatNo + "|gI-" + this.gameId;
  }
}
