/*
 * Message object pairing a numeric club id with a club name. Both are set by constructor or setter
 * without checks and printed by toString after the name and msgNumber.
 */
package messages;

import common.Message;

public class ClubNameApproved
  extends Message
{
  private static final String MESSAGE_NAME = "ClubNameApproved";
  private int clubId;
  private String clubName;
  
  public ClubNameApproved() {}
  
  public ClubNameApproved(int clubId, String clubName)
  {
    this.clubId = clubId;
    this.clubName = clubName;
  }
  
  /**
   * Only this constructor hands msgNumber to Message; the other two rely on Message's no-argument
   * constructor.
   */
  public ClubNameApproved(int msgNumber, int clubId, String clubName)
  {
    super(msgNumber);
    this.clubId = clubId;
    this.clubName = clubName;
  }
  
  public final String _getMessageName()
  {
    return "ClubNameApproved";
  }
  
  public int getClubId()
  {
    return this.clubId;
  }
  
  public void setClubId(int clubId)
  {
    this.clubId = clubId;
  }
  
  public String getClubName()
  {
    return this.clubName;
  }
  
  public void setClubName(String clubName)
  {
    this.clubName = clubName;
  }
  
  public String toString()
  {
    return "|MN-" + "ClubNameApproved" + "|mN-" + this.msgNumber + "|cI-" + this.clubId + "|cN-" + this.clubName;
  }
}
