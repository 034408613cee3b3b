/*
 * Message object carrying round-end figures: round count, pot amount, side pots, two rake values
 * and an uncalled bet amount with its seat number. It is filled by one of the full constructors,
 * or by the no-argument constructor plus setters, and nothing is validated. The sidePots list is
 * stored and returned by reference, so changes made by whoever holds the list show through
 * getSidePots.
 */
package messages;

import common.Message;

import java.util.List;

public class EndTheRound
  extends Message
{
  private static final String MESSAGE_NAME = "EndTheRound";
  private int roundCount;
  private long currentPotAmount;
  /**
   * Raw List with no element type, so readers must cast its elements; it is null until set.
   */
  private List sidePots;
  private int rake;
  private int jackpotRake;
  /**
   * A long amount paired with the int seat in uncalledBetPlrSeatNo; the two are set independently.
   */
  private long uncalledBetAmount;
  private int uncalledBetPlrSeatNo;
  
  public EndTheRound() {}
  
  /**
   * Arguments are positional, and rake and jackpotRake are adjacent ints, so swapping them still
   * compiles.
   */
  public EndTheRound(int roundCount, long currentPotAmount, List sidePots, int rake, int jackpotRake, long uncalledBetAmount, int uncalledBetPlrSeatNo)
  {
    this.roundCount = roundCount;
    this.currentPotAmount = currentPotAmount;
    this.sidePots = sidePots;
    this.rake = rake;
    this.jackpotRake = jackpotRake;
    this.uncalledBetAmount = uncalledBetAmount;
    this.uncalledBetPlrSeatNo = uncalledBetPlrSeatNo;
  }
  
  public EndTheRound(int msgNumber, int roundCount, long currentPotAmount, List sidePots, int rake, int jackpotRake, long uncalledBetAmount, int uncalledBetPlrSeatNo)
  {
    super(msgNumber);
    this.roundCount = roundCount;
    this.currentPotAmount = currentPotAmount;
    this.sidePots = sidePots;
    this.rake = rake;
    this.jackpotRake = jackpotRake;
    this.uncalledBetAmount = uncalledBetAmount;
    this.uncalledBetPlrSeatNo = uncalledBetPlrSeatNo;
  }
  
  public final String _getMessageName()
  {
    return "EndTheRound";
  }
  
  public int getRoundCount()
  {
    return this.roundCount;
  }
  
  public void setRoundCount(int roundCount)
  {
    this.roundCount = roundCount;
  }
  
  public long getCurrentPotAmount()
  {
    return this.currentPotAmount;
  }
  
  public void setCurrentPotAmount(long currentPotAmount)
  {
    this.currentPotAmount = currentPotAmount;
  }
  
  public List getSidePots()
  {
    return this.sidePots;
  }
  
  public void setSidePots(List sidePots)
  {
    this.sidePots = sidePots;
  }
  
  public int getRake()
  {
    return this.rake;
  }
  
  public void setRake(int rake)
  {
    this.rake = rake;
  }
  
  public int getJackpotRake()
  {
    return this.jackpotRake;
  }
  
  public void setJackpotRake(int jackpotRake)
  {
    this.jackpotRake = jackpotRake;
  }
  
  public long getUncalledBetAmount()
  {
    return this.uncalledBetAmount;
  }
  
  public void setUncalledBetAmount(long uncalledBetAmount)
  {
    this.uncalledBetAmount = uncalledBetAmount;
  }
  
  public int getUncalledBetPlrSeatNo()
  {
    return this.uncalledBetPlrSeatNo;
  }
  
  public void setUncalledBetPlrSeatNo(int uncalledBetPlrSeatNo)
  {
    this.uncalledBetPlrSeatNo = uncalledBetPlrSeatNo;
  }
  
  /**
   * The list prints through its own toString, and a null sidePots prints as null; e.g. rake 5
   * gives ...|r-5|jR-... in the output.
   */
  public String toString()
  {
    return "|MN-" + "EndTheRound" + "|mN-" + this.msgNumber + "|rC-" + this.roundCount + "|cPA-" + this.currentPotAmount + "|sP-" + this.sidePots + "|r-" + this.rake + "|jR-" + this.jackpotRake + "|uBA-" + this.uncalledBetAmount + "|uBPSN-" + this.uncalledBetPlrSeatNo;
  }
}
