/*
 * Holds a current prize amount and the rank and amount of the next prize level as a Message.
 * Fields are accessed through getters and setters, and a compact toString serves logs.
 */
package messages;

import common.Message;

public class ITMInformation extends Message {
  private static final String MESSAGE_NAME = "ITMInformation";
  private int prizeAmount;
  private int nextPrizeRank;
  private int nextPrizeAmount;
  public ITMInformation() {
  }
  /**
   * This form skips super(msgNumber), leaving the message number to Message's no-argument
   * constructor; the other form takes it as its first argument.
   */
  public ITMInformation(int prizeAmount, int nextPrizeRank, int nextPrizeAmount) {
    this.prizeAmount = prizeAmount;
    this.nextPrizeRank = nextPrizeRank;
    this.nextPrizeAmount = nextPrizeAmount;
  }
  public ITMInformation(int msgNumber, int prizeAmount, int nextPrizeRank,
                        int nextPrizeAmount) {
    super(msgNumber);
    this.prizeAmount = prizeAmount;
    this.nextPrizeRank = nextPrizeRank;
    this.nextPrizeAmount = nextPrizeAmount;
  }
  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

	public int getNextPrizeAmount() {
		return nextPrizeAmount;
	}

	public int getNextPrizeRank() {
		return nextPrizeRank;
	}
  public int getPrizeAmount() {
    return prizeAmount;
  }
  public void setNextPrizeAmount(int nextPrizeAmount) {
    this.nextPrizeAmount = nextPrizeAmount;
  }
  public void setNextPrizeRank(int nextPrizeRank) {
    this.nextPrizeRank = nextPrizeRank;
  }
  public void setPrizeAmount(int prizeAmount) {
    this.prizeAmount = prizeAmount;
  }
  /**
   * Tags abbreviate the field names in declaration order, so message number 7, prizeAmount 100,
   * nextPrizeRank 3 and nextPrizeAmount 250 give "|MN-ITMInformation|mN-7|pA-100|nPR-3|nPA-250".
   */
  public String toString() {
    return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
        .append("|mN-").append(this.msgNumber).append("|pA-").append(this.
        prizeAmount)
        .append("|nPR-").append(this.nextPrizeRank).append("|nPA-")
        .append(this.nextPrizeAmount).toString();
  }
}
