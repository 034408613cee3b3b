/*
 * Bundles pause and resume settings into a Message: a pause type and value, a resume timestamp and
 * level, and a display type. The fields are plain values, set through either constructor or the
 * setters and read back by the getters. toString renders them as tagged, pipe-separated pairs.
 */
package messages;

import common.Message;

import java.sql.Timestamp;

public class LSMultiDayWiseData extends Message {
  private static final String MESSAGE_NAME = "LSMultiDayWiseData";
  private int pauseType;
  private int pauseValue;
  /**
   * Stored by reference, so later changes a caller makes to the same Timestamp object show through
   * getResumeTime and toString.
   */
  private Timestamp resumeTime;
  private int resumeLevel;
  private int displayType;
  public LSMultiDayWiseData() {
  }
  public LSMultiDayWiseData(int msgNumber, int pauseType, int pauseValue,
                            Timestamp resumeTime, int resumeLevel,
                            int displayType) {
    super(msgNumber);
    this.pauseType = pauseType;
    this.pauseValue = pauseValue;
    this.resumeTime = resumeTime;
    this.resumeLevel = resumeLevel;
    this.displayType = displayType;
  }
  /**
   * Omits the message number; only the six-argument constructor forwards it to Message.
   */
  public LSMultiDayWiseData(int pauseType, int pauseValue, Timestamp resumeTime,
                            int resumeLevel, int displayType) {
    this.pauseType = pauseType;
    this.pauseValue = pauseValue;
    this.resumeTime = resumeTime;
    this.resumeLevel = resumeLevel;
    this.displayType = displayType;
  }
  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

	public int getDisplayType() {
		return displayType;
	}

	public int getPauseType() {
		return pauseType;
	}
  public int getPauseValue() {
    return pauseValue;
  }
  public int getResumeLevel() {
    return resumeLevel;
  }

	public Timestamp getResumeTime() {
		return resumeTime;
	}
  public void setDisplayType(int displayType) {
    this.displayType = displayType;
  }

	public void setPauseType(int pauseType) {
		this.pauseType = pauseType;
	}
  public void setPauseValue(int pauseValue) {
    this.pauseValue = pauseValue;
  }
  public void setResumeLevel(int resumeLevel) {
    this.resumeLevel = resumeLevel;
  }

	public void setResumeTime(Timestamp resumeTime) {
		this.resumeTime = resumeTime;
	}
  /**
   * resumeTime prints through Timestamp.toString in JDBC escape format, or as "null" when unset;
   * the int fields print as decimal numbers.
   */
  public String toString() {
    return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
        "|mN-").append(this.msgNumber).append("|pT-").append(this.pauseType).
        append("|pV-").append(this.pauseValue).append("|rT-").append(this.
        resumeTime)
        .append("|rL-").append(this.resumeLevel).append("|dT-").append(this.
        displayType).toString();
  }
}
