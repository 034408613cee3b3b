/*
 * Carries a text description of a hand, a high flag and a numeric board type as a Message. It has
 * a fixed message name and a pipe-delimited toString for logging.
 */
package messages;

import common.Message;
import common.StringEx;

public class HandStrength extends Message {
  private static final String MESSAGE_NAME = "HandStrength";
  private StringEx handDescription;
  private boolean isHigh;
  private int boardType;

  public HandStrength() {
  }

  public HandStrength(int msgNumber, StringEx handDescription, boolean isHigh, int boardType) {
    super(msgNumber);
    this.handDescription = handDescription;
    this.isHigh = isHigh;
    this.boardType = boardType;
  }

  /**
   * Unlike the four-argument form, this one does not call super(msgNumber), so msgNumber keeps
   * whatever Message's no-argument constructor gives it.
   */
  public HandStrength(StringEx handDescription, boolean isHigh, int boardType) {
    this.handDescription = handDescription;
    this.isHigh = isHigh;
    this.boardType = boardType;
  }

  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

  public int getBoardType() {
    return boardType;
  }

  public StringEx getHandDescription() {
    return handDescription;
  }

  public boolean getIsHigh() {
    return isHigh;
  }

  public void setBoardType(int boardType) {
    this.boardType = boardType;
  }

  public void setHandDescription(StringEx handDescription) {
    this.handDescription = handDescription;
  }

  public void setIsHigh(boolean isHigh) {
    this.isHigh = isHigh;
  }

  /**
   * handDescription is appended through its own toString, or as "null" when unset; with message
   * number 5, isHigh true and boardType 2, the tail reads |mN-5|hD-...|iH-true|bT-2.
   */
  public String toString() {
    return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
        .append("|mN-").append(this.msgNumber).append("|hD-").append(
            this.handDescription)
        .append("|iH-").append(this.isHigh).append("|bT-").append(
            this.boardType).toString();
  }
}
