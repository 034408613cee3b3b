/*
 * Message holding a single boolean flag, set by constructor or setter and printed under |eG- after
 * the name and msgNumber.
 */
package messages;

import common.Message;

public class HUEvenGame
  extends Message
{
  private static final String MESSAGE_NAME = "HUEvenGame";
  private boolean evenGame;
  
  /**
   * The flag stays false until set, since it is a primitive boolean.
   */
  public HUEvenGame() {}
  
  public HUEvenGame(boolean evenGame)
  {
    this.evenGame = evenGame;
  }
  
  public HUEvenGame(int msgNumber, boolean evenGame)
  {
    super(msgNumber);
    this.evenGame = evenGame;
  }
  
  public final String _getMessageName()
  {
    return "HUEvenGame";
  }
  
  public boolean getEvenGame()
  {
    return this.evenGame;
  }
  
  public void setEvenGame(boolean evenGame)
  {
    this.evenGame = evenGame;
  }
  
  public String toString()
  {
    return "|MN-" + "HUEvenGame" + "|mN-" + this.msgNumber + "|eG-" + this.evenGame;
  }
}
