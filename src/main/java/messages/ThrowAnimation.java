/*
 * Describes an animation thrown from one seat to another through an animation id and source and
 * target seat numbers. Values pass unchanged through the constructors and setters, and toString
 * lists them after the message name and msgNumber.
 */
package messages;

import common.Message;

public class ThrowAnimation extends Message
{
   private static final String MESSAGE_NAME = "ThrowAnimation";
   
   private int animationId;
   /**
    * Both seats are bytes, limited to -128..127. Nothing checks that they differ or lie within a
    * table's seat count, so a throw from a seat to itself is stored as given.
    */
   private byte fromPlayerSeatNo;
   private byte toPlayerSeatNo;
   
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }   
   
   public ThrowAnimation(int animationId, byte fromPlayerSeatNo, byte toPlayerSeatNo)
   {
      this.animationId = animationId;
      this.fromPlayerSeatNo = fromPlayerSeatNo;
      this.toPlayerSeatNo = toPlayerSeatNo;
   }

   /**
    * Passes msgNumber to Message first; the three-argument form leaves msgNumber to Message's
    * default constructor.
    */
   public ThrowAnimation(int msgNumber, int animationId, byte fromPlayerSeatNo, byte toPlayerSeatNo)
   {
      super(msgNumber);
      this.animationId = animationId;
      this.fromPlayerSeatNo = fromPlayerSeatNo;
      this.toPlayerSeatNo = toPlayerSeatNo;
   }

   /**
    * Leaves the id and both seats at 0, so a message built this way and never set shows seat 0
    * throwing to seat 0.
    */
   public ThrowAnimation()
   {
      
   }

   public int getAnimationId()
   {
      return animationId;
   }

   public byte getFromPlayerSeatNo()
   {
      return fromPlayerSeatNo;
   }

   public byte getToPlayerSeatNo()
   {
      return toPlayerSeatNo;
   }

   public void setAnimationId(int animationId)
   {
      this.animationId = animationId;
   }

   public void setFromPlayerSeatNo(byte fromPlayerSeatNo)
   {
      this.fromPlayerSeatNo = fromPlayerSeatNo;
   }

   public void setToPlayerSeatNo(byte toPlayerSeatNo)
   {
      this.toPlayerSeatNo = toPlayerSeatNo;
   }

   /**
    * For example, animation 4 from seat 1 to seat 6 with msgNumber 9 prints as
    * |MN-ThrowAnimation|mN-9|aI-4|fPSN-1|tPSN-6.
    */
   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|aI-").append(animationId)
            .append("|fPSN-").append(fromPlayerSeatNo)
            .append("|tPSN-").append(toPlayerSeatNo)
            .toString();
   }   
}
