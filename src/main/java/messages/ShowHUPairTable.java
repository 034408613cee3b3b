/*
 * Carries a single string, opponetName, beside the msgNumber kept by Message. The constructors and
 * the setter store it as given, null included, and toString prints it after the message name.
 */
package messages;

import common.Message;

public class ShowHUPairTable extends Message
{
   private static final String MESSAGE_NAME = "ShowHUPairTable";
   private String              opponetName;
   
   /**
    * Leaves opponetName null, which toString prints as null.
    */
   public ShowHUPairTable()
   {
      
   }
   
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }   
   
   /**
    * Passes msgNumber to the Message constructor before storing the name; the one-argument
    * overload skips that step.
    */
   public ShowHUPairTable(int msgNumber, String opponetName)
   {
      super(msgNumber);
      this.opponetName = opponetName;
   }
   
   public ShowHUPairTable(String opponetName)
   {
      this.opponetName = opponetName;
   }
   
   public String getOpponetName()
   {
      return opponetName;
   }
   
   public void setOpponetName(String opponetName)
   {
      this.opponetName = opponetName;
   }
   
   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|oN-").append(opponetName)
            .toString();
   }
}
