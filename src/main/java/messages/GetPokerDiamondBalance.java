/*
 * Message carrying no fields of its own; only its name and msgNumber travel, and toString prints
 * just those two.
 */
package messages;

import common.Message;

public class GetPokerDiamondBalance
  extends Message
{
  private static final String MESSAGE_NAME = "GetPokerDiamondBalance";
  
  public GetPokerDiamondBalance() {}
  
  public GetPokerDiamondBalance(int msgNumber)
  {
    super(msgNumber);
  }
  
  public final String _getMessageName()
  {
    return "GetPokerDiamondBalance";
  }
  
  public String toString()
  {
    return "|MN-" + "GetPokerDiamondBalance" + "|mN-" + this.msgNumber;
  }
}
