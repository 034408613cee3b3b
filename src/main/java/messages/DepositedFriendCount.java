/*
 * Message object holding one long count, set by constructor or setter and shown by toString as
 * |rC- after the name and msgNumber.
 */
package messages;

import common.Message;

public class DepositedFriendCount
  extends Message
{
  private static final String MESSAGE_NAME = "DepositedFriendCount";
  /**
   * Long, so counts past the int range fit; it is zero until set when the no-argument constructor
   * is used.
   */
  private long referredCount;
  
  public DepositedFriendCount() {}
  
  public DepositedFriendCount(long referredCount)
  {
    this.referredCount = referredCount;
  }
  
  public DepositedFriendCount(int msgNumber, long referredCount)
  {
    super(msgNumber);
    this.referredCount = referredCount;
  }
  
  public final String _getMessageName()
  {
    return "DepositedFriendCount";
  }
  
  public long getReferredCount()
  {
    return this.referredCount;
  }
  
  public void setReferredCount(long referredCount)
  {
    this.referredCount = referredCount;
  }
  
  public String toString()
  {
    return "|MN-" + "DepositedFriendCount" + "|mN-" + this.msgNumber + "|rC-" + this.referredCount;
  }
}
