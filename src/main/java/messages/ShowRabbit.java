/*
 * Pairs an int rabbitValue with a long gameId, storing both unchanged behind getters and setters.
 * toString prints both after the message name and msgNumber.
 */
package messages;

import common.Message;

public class ShowRabbit extends Message
{
   private static final String MESSAGE_NAME = "ShowRabbit";
   
   private int rabbitValue;
   /**
    * A long, so ids beyond 2147483647 fit here, while rabbitValue stays within the int range.
    */
   private long gameId;
   
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }   
   
   public ShowRabbit(int rabbitValue, long gameId)
   {
      this.rabbitValue = rabbitValue;
      this.gameId = gameId;
   }

   /**
    * Hands msgNumber to Message before storing both values; the two-argument form relies on
    * Message's default constructor instead.
    */
   public ShowRabbit(int msgNumber, int rabbitValue, long gameId)
   {
      super(msgNumber);
      this.rabbitValue = rabbitValue;
      this.gameId = gameId;
   }

   public ShowRabbit()
   {

   }

   public long getGameId()
   {
      return gameId;
   }

   public int getRabbitValue()
   {
      return rabbitValue;
   }

   public void setGameId(long gameId)
   {
      this.gameId = gameId;
   }

   public void setRabbitValue(int rabbitValue)
   {
      this.rabbitValue = rabbitValue;
   }

   /**
    * With msgNumber 5, rabbitValue 2 and gameId 900 this yields |MN-ShowRabbit|mN-5|rV-2|gI-900.
    */
   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|rV-").append(rabbitValue)
            .append("|gI-").append(gameId)
            .toString();
   }
}
