/*
 * Message object holding one long balance value. It has a no-argument constructor for setter-based
 * filling and two full constructors that differ only in passing msgNumber to Message.
 */
package messages;

import common.Message;

public class DiamondBalance
  extends Message
{
  private static final String MESSAGE_NAME = "DiamondBalance";
  private long currPromoCurrBalance;
  
  public DiamondBalance() {}
  
  public DiamondBalance(long currPromoCurrBalance)
  {
    this.currPromoCurrBalance = currPromoCurrBalance;
  }
  
  public DiamondBalance(int msgNumber, long currPromoCurrBalance)
  {
    super(msgNumber);
    this.currPromoCurrBalance = currPromoCurrBalance;
  }
  
  public final String _getMessageName()
  {
    return "DiamondBalance";
  }
  
  public long getCurrPromoCurrBalance()
  {
    return this.currPromoCurrBalance;
  }
  
  public void setCurrPromoCurrBalance(long currPromoCurrBalance)
  {
    this.currPromoCurrBalance = currPromoCurrBalance;
  }
  
  /**
   * Prints the balance under key |cPCB-; with a balance of 1200 and msgNumber holding 5, the
   * result is |MN-DiamondBalance|mN-5|cPCB-1200.
   */
  public String toString()
  {
    return "|MN-" + "DiamondBalance" + "|mN-" + this.msgNumber + "|cPCB-" + this.currPromoCurrBalance;
  }
}
