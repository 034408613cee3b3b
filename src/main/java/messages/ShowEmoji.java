/*
 * Reports that an emoji was shown from one seat, holding an emoji id and the sender's seat number.
 * Values are stored as given by the constructors or setters, and toString prints both after the
 * message name and msgNumber.
 */
package messages;

import common.Message;

public class ShowEmoji extends Message
{
   private static final String MESSAGE_NAME = "ShowEmoji";
   
   private int  emojiId;
   /**
    * A byte, so seat numbers are limited to -128..127.
    */
   private byte fromPlayerSeatNo;
   
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }   
   
   public ShowEmoji(int emojiId, byte fromPlayerSeatNo)
   {
      this.emojiId = emojiId;
      this.fromPlayerSeatNo = fromPlayerSeatNo;
   }

   /**
    * Passes msgNumber to Message first; the two-argument overload leaves it to Message's default
    * constructor.
    */
   public ShowEmoji(int msgNumber, int emojiId, byte fromPlayerSeatNo)
   {
      super(msgNumber);
      this.emojiId = emojiId;
      this.fromPlayerSeatNo = fromPlayerSeatNo;
   }

   /**
    * Leaves emojiId at 0 and fromPlayerSeatNo at 0 until the setters run.
    */
   public ShowEmoji()
   {

   }

   public int getEmojiId()
   {
      return emojiId;
   }

   public byte getFromPlayerSeatNo()
   {
      return fromPlayerSeatNo;
   }

   public void setEmojiId(int emojiId)
   {
      this.emojiId = emojiId;
   }

   public void setFromPlayerSeatNo(byte fromPlayerSeatNo)
   {
      this.fromPlayerSeatNo = fromPlayerSeatNo;
   }

   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|eI-").append(emojiId)
            .append("|fPSN-").append(fromPlayerSeatNo)
            .toString();
   }
}
