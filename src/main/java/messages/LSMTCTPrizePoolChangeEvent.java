/*
 * Reports a prize pool change for the id held in mtctId: the total pool as a long and the number
 * of places paid. These are packaged as a Message with getters, setters and a pipe-delimited
 * toString.
 */
package messages;

import common.Message;

public class LSMTCTPrizePoolChangeEvent extends Message {
  private static final String MESSAGE_NAME = "LSMTCTPrizePoolChangeEvent";
  private int mtctId;
  /**
   * Kept as a long, unlike the int fields, so the total can exceed Integer.MAX_VALUE; the getter
   * and setter keep the long type.
   */
  private long totalPrizePool;
  private int placesPaid;

  public LSMTCTPrizePoolChangeEvent() {
  }

  public LSMTCTPrizePoolChangeEvent(int msgNumber, int mtctId,
                                    long totalPrizePool, int placesPaid) {
    super(msgNumber);
    this.mtctId = mtctId;
    this.totalPrizePool = totalPrizePool;
    this.placesPaid = placesPaid;
  }

  /**
   * Leaves msgNumber to Message's no-argument constructor, since only the four-argument form calls
   * super(msgNumber).
   */
  public LSMTCTPrizePoolChangeEvent(int mtctId, long totalPrizePool,
                                    int placesPaid) {
    this.mtctId = mtctId;
    this.totalPrizePool = totalPrizePool;
    this.placesPaid = placesPaid;
  }

  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

  public int getMtctId() {
    return mtctId;
  }

  public int getPlacesPaid() {
    return placesPaid;
  }

  public long getTotalPrizePool() {
    return totalPrizePool;
  }

  public void setMtctId(int mtctId) {
    this.mtctId = mtctId;
  }

  public void setPlacesPaid(int placesPaid) {
    this.placesPaid = placesPaid;
  }

  public void setTotalPrizePool(long totalPrizePool) {
    this.totalPrizePool = totalPrizePool;
  }

  /**
   * With message number 2, mtctId 9, a pool of 50000 and 10 places paid, this yields
   * "|MN-LSMTCTPrizePoolChangeEvent|mN-2|mI-9|tPP-50000|pP-10".
   */
  public String toString() {
    return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
        "|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId).
        append("|tPP-").append(this.totalPrizePool).append("|pP-").append(this.
        placesPaid).toString();
  }
}
