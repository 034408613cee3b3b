/*
 * Carries the buy-in, fee and chip count for a re-entry as a Message, with getters, setters and a
 * tagged toString.
 */
package messages;

import common.Message;

public class LSReentryInfo extends Message {
  private static final String MESSAGE_NAME = "LSReentryInfo";
  private int reentryBuyIn;
  private int reentryFee;
  /**
   * Chips use a long while buy-in and fee are ints, so chip counts can go past Integer.MAX_VALUE.
   */
  private long reentryChips;
  public LSReentryInfo() {
  }
  public LSReentryInfo(int msgNumber, int reentryBuyIn, int reentryFee,
                       long reentryChips) {
    super(msgNumber);
    this.reentryBuyIn = reentryBuyIn;
    this.reentryFee = reentryFee;
    this.reentryChips = reentryChips;
  }
  /**
   * Takes no message number; msgNumber is then whatever Message's no-argument constructor leaves.
   */
  public LSReentryInfo(int reentryBuyIn, int reentryFee, long reentryChips) {
    this.reentryBuyIn = reentryBuyIn;
    this.reentryFee = reentryFee;
    this.reentryChips = reentryChips;
  }
  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

	public int getReentryBuyIn() {
		return reentryBuyIn;
	}

	public long getReentryChips() {
		return reentryChips;
	}

	public int getReentryFee() {
		return reentryFee;
	}
  public void setReentryBuyIn(int reentryBuyIn) {
    this.reentryBuyIn = reentryBuyIn;
  }
  public void setReentryChips(long reentryChips) {
    this.reentryChips = reentryChips;
  }
  public void setReentryFee(int reentryFee) {
    this.reentryFee = reentryFee;
  }
  /**
   * With message number 4, buy-in 100, fee 10 and 5000 chips, this yields
   * "|MN-LSReentryInfo|mN-4|rBI-100|rF-10|rC-5000".
   */
  public String toString() {
    return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
        "|mN-").append(this.msgNumber).append("|rBI-").append(this.reentryBuyIn)
        .append("|rF-").append(this.reentryFee).append("|rC-").append(this.
        reentryChips).toString();
  }
}
