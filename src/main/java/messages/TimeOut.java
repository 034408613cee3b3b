/*
 * Reports a timeout for one seat, carrying a period, the seat number, a showClockAt value and a
 * timeOutType code. All four are stored and returned unchanged. toString lists them after the
 * message name and msgNumber.
 */
package messages;

import common.Message;

public class TimeOut extends Message
{
   private static final String MESSAGE_NAME = "TimeOut";
   
   private int  period;
   /**
    * A byte, so seat numbers are limited to -128..127.
    */
   private byte seatNo;
   /**
    * A long kept apart from period; the class neither computes it from period nor checks any
    * relation between the two.
    */
   private long showClockAt;
   private int  timeOutType;
   
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }   
   
   public TimeOut(int period, byte seatNo, long showClockAt, int timeOutType)
   {
      this.period = period;
      this.seatNo = seatNo;
      this.showClockAt = showClockAt;
      this.timeOutType = timeOutType;
   }

   /**
    * Hands msgNumber to Message before storing the four values; the four-argument overload relies
    * on Message's default constructor.
    */
   public TimeOut(int msgNumber, int period, byte seatNo, long showClockAt, int timeOutType)
   {
      super(msgNumber);
      this.period = period;
      this.seatNo = seatNo;
      this.showClockAt = showClockAt;
      this.timeOutType = timeOutType;
   }

   /**
    * Leaves all four fields at zero until the setters run.
    */
   public TimeOut()
   {
      
   }

   public int getPeriod()
   {
      return period;
   }

   public byte getSeatNo()
   {
      return seatNo;
   }

   public long getShowClockAt()
   {
      return showClockAt;
   }

   public int getTimeOutType()
   {
      return timeOutType;
   }

   public void setPeriod(int period)
   {
      this.period = period;
   }

   public void setSeatNo(byte seatNo)
   {
      this.seatNo = seatNo;
   }

   public void setShowClockAt(long showClockAt)
   {
      this.showClockAt = showClockAt;
   }

   public void setTimeOutType(int timeOutType)
   {
      this.timeOutType = timeOutType;
   }

   /**
    * For example, msgNumber 4, period 30, seatNo 2, showClockAt 0 and timeOutType 1 yield
    * |MN-TimeOut|mN-4|p-30|sN-2|sCA-0|tOT-1.
    */
   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|p-").append(period)
            .append("|sN-").append(seatNo)
            .append("|sCA-").append(showClockAt)
            .append("|tOT-").append(timeOutType)
            .toString();
   }
}
