/*
 * Carries one player's details (identity, seat, balance, location, avatar and account fields) as a
 * mutable message object built on Message. It is filled either by one of the two full constructors
 * or by the no-argument constructor followed by setters. The two full constructors differ only in
 * whether msgNumber is handed to the superclass. Every getter returns the stored value as is, and
 * every setter overwrites it without checks, so nulls and any int or long value pass through.
 * toString renders the name, msgNumber and all sixteen fields in declaration order as one
 * pipe-delimited string.
 */
package messages;

import common.Message;

public class AddPlayer
  extends Message
{
  /**
   * Same text that _getMessageName and toString return as literals.
   */
  private static final String MESSAGE_NAME = "AddPlayer";
  private String playerId;
  private int seatingPosition;
  /**
   * Stored as long, so values beyond the int range fit; no bound or sign check is made.
   */
  private long balance;
  private String country;
  private String imageUrl;
  private String sex;
  private String city;
  private boolean isSeatedPlayer;
  private boolean isCustomAvatar;
  private String brandId;
  private String avatarImageName;
  private String avatarImagePath;
  /**
   * Numeric account id, held apart from the String playerId; nothing here ties the two together.
   */
  private int playerAccountId;
  private String playerFullName;
  private String playerRealName;
  private String playerNoteId;
  
  /**
   * Leaves strings null, numbers zero and flags false until setters fill them.
   */
  public AddPlayer() {}
  
  /**
   * Copies all sixteen arguments positionally with no validation; msgNumber is left to Message's
   * no-argument constructor. Several String parameters sit side by side, so swapped arguments
   * still compile.
   */
  public AddPlayer(String playerId, int seatingPosition, long balance, String country, String imageUrl, String sex, String city, boolean isSeatedPlayer, boolean isCustomAvatar, String brandId, String avatarImageName, String avatarImagePath, int playerAccountId, String playerFullName, String playerRealName, String playerNoteId)
  {
    this.playerId = playerId;
    this.seatingPosition = seatingPosition;
    this.balance = balance;
    this.country = country;
    this.imageUrl = imageUrl;
    this.sex = sex;
    this.city = city;
    this.isSeatedPlayer = isSeatedPlayer;
    this.isCustomAvatar = isCustomAvatar;
    this.brandId = brandId;
    this.avatarImageName = avatarImageName;
    this.avatarImagePath = avatarImagePath;
    this.playerAccountId = playerAccountId;
    this.playerFullName = playerFullName;
    this.playerRealName = playerRealName;
    this.playerNoteId = playerNoteId;
  }
  
  /**
   * Makes the same assignments as the field-only form, but msgNumber goes to Message first, since
   * super must be the opening statement.
   */
  public AddPlayer(int msgNumber, String playerId, int seatingPosition, long balance, String country, String imageUrl, String sex, String city, boolean isSeatedPlayer, boolean isCustomAvatar, String brandId, String avatarImageName, String avatarImagePath, int playerAccountId, String playerFullName, String playerRealName, String playerNoteId)
  {
    super(msgNumber);
    this.playerId = playerId;
    this.seatingPosition = seatingPosition;
    this.balance = balance;
    this.country = country;
    this.imageUrl = imageUrl;
    this.sex = sex;
    this.city = city;
    this.isSeatedPlayer = isSeatedPlayer;
    this.isCustomAvatar = isCustomAvatar;
    this.brandId = brandId;
    this.avatarImageName = avatarImageName;
    this.avatarImagePath = avatarImagePath;
    this.playerAccountId = playerAccountId;
    this.playerFullName = playerFullName;
    this.playerRealName = playerRealName;
    this.playerNoteId = playerNoteId;
  }
  
  /**
   * Final, so subclasses cannot change the name this message reports.
   */
  public final String _getMessageName()
  {
    return "AddPlayer";
  }
  
  public String getPlayerId()
  {
    return this.playerId;
  }
  
  public void setPlayerId(String playerId)
  {
    this.playerId = playerId;
  }
  
  public int getSeatingPosition()
  {
    return this.seatingPosition;
  }
  
  public void setSeatingPosition(int seatingPosition)
  {
    this.seatingPosition = seatingPosition;
  }
  
  public long getBalance()
  {
    return this.balance;
  }
  
  public void setBalance(long balance)
  {
    this.balance = balance;
  }
  
  public String getCountry()
  {
    return this.country;
  }
  
  public void setCountry(String country)
  {
    this.country = country;
  }
  
  public String getImageUrl()
  {
    return this.imageUrl;
  }
  
  public void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }
  
  public String getSex()
  {
    return this.sex;
  }
  
  public void setSex(String sex)
  {
    this.sex = sex;
  }
  
  public String getCity()
  {
    return this.city;
  }
  
  public void setCity(String city)
  {
    this.city = city;
  }
  
  /**
   * Boolean accessors are named getIs..., not is..., and callers must use these exact names.
   */
  public boolean getIsSeatedPlayer()
  {
    return this.isSeatedPlayer;
  }
  
  public void setIsSeatedPlayer(boolean isSeatedPlayer)
  {
    this.isSeatedPlayer = isSeatedPlayer;
  }
  
  public boolean getIsCustomAvatar()
  {
    return this.isCustomAvatar;
  }
  
  public void setIsCustomAvatar(boolean isCustomAvatar)
  {
    this.isCustomAvatar = isCustomAvatar;
  }
  
  public String getBrandId()
  {
    return this.brandId;
  }
  
  public void setBrandId(String brandId)
  {
    this.brandId = brandId;
  }
  
  public String getAvatarImageName()
  {
    return this.avatarImageName;
  }
  
  public void setAvatarImageName(String avatarImageName)
  {
    this.avatarImageName = avatarImageName;
  }
  
  public String getAvatarImagePath()
  {
    return this.avatarImagePath;
  }
  
  public void setAvatarImagePath(String avatarImagePath)
  {
    this.avatarImagePath = avatarImagePath;
  }
  
  public int getPlayerAccountId()
  {
    return this.playerAccountId;
  }
  
  public void setPlayerAccountId(int playerAccountId)
  {
    this.playerAccountId = playerAccountId;
  }
  
  public String getPlayerFullName()
  {
    return this.playerFullName;
  }
  
  public void setPlayerFullName(String playerFullName)
  {
    this.playerFullName = playerFullName;
  }
  
  public String getPlayerRealName()
  {
    return this.playerRealName;
  }
  
  public void setPlayerRealName(String playerRealName)
  {
    this.playerRealName = playerRealName;
  }
  
  public String getPlayerNoteId()
  {
    return this.playerNoteId;
  }
  
  public void setPlayerNoteId(String playerNoteId)
  {
    this.playerNoteId = playerNoteId;
  }
  
  /**
   * Builds |MN-AddPlayer|mN-<msgNumber>, then one abbreviated key per field in declaration order;
   * null strings print as null. Country and city share the key |c-, so only position tells them
   * apart. Example: seat 3 and balance 500 yield ...|sP-3|b-500|c-... in the output.
   */
  public String toString()
  {
    return "|MN-" + "AddPlayer" + "|mN-" + this.msgNumber + "|pI-" + this.playerId + "|sP-" + this.seatingPosition + "|b-" + this.balance + "|c-" + this.country + "|iU-" + this.imageUrl + "|s-" + this.sex + "|c-" + this.city + "|iSP-" + this.isSeatedPlayer + "|iCA-" + this.isCustomAvatar + "|bI-" + this.brandId + "|aIN-" + this.avatarImageName + "|aIP-" + this.avatarImagePath + "|pAI-" + this.playerAccountId + "|pFN-" + this.playerFullName + "|pRN-" + this.playerRealName + "|pNI-" + this.playerNoteId;
  }
}
