/*
 * Describes a jackpot setup as a Message: id and name, buy-in, fee and currency, type, game and
 * limit codes, seat and registration caps, play type, two pairs of multiplier bounds with a
 * selected multiplier, a server peer id, payout details, a background image and a card type. Full
 * constructors copy their arguments into fields, the msgNumber one passing that number to Message
 * first. The no-argument constructor leaves defaults for the setters. Getters and setters do plain
 * reads and writes, and toString flattens every field into one pipe-separated line, nesting the
 * payout object's own text.
 */
package messages;

import common.Message;
import common.StringEx;

public class SNGJackpotInfo extends Message
{
   /**
    * Used both by _getMessageName and as the first value in toString.
    */
   private static final String MESSAGE_NAME = "SNGJackpotInfo";
   
   private int    sngJackpotID;
   /**
    * Kept by reference; toString prints it through its own toString, or as null.
    */
   private StringEx name;
   private int              buyIn;
   private int              tourneyFee;
   private String           gameCurrency;
   
   /**
    * A byte code, so it is limited to -128..127.
    */
   private byte           sngJPType;
   
   private int              gameType;
   private int              limitType;
   /**
    * These three counts are bytes, so they top out at 127; casting a larger int such as 200 to
    * byte wraps it to -56 before storage.
    */
   private byte           maxSeats;
   private byte           maxRegistrations;
   private byte           gamePlayType;
   /**
    * First pair of multiplier bounds; nothing here requires minMultiplier to be no greater than
    * maxMultiplier.
    */
   private int              minMultiplier;
   private int     maxMultiplier;
   private String           serverPeerId;
   /**
    * Held by reference; the getter hands out this same object, so changes made through it alter
    * what this message reports.
    */
   private SNGJPPayoutInfo  sngJPPayoutInfo;
   /**
    * Stored independently of both bound pairs; no check places it between either minimum and
    * maximum.
    */
   private int              selectedMultiplier;
   /**
    * Second pair of bounds, kept alongside the first; the class neither derives one pair from the
    * other nor compares them.
    */
   private int              minMultiplierNew;
   private int              maxMultiplierNew;
   private String           tableBackgroundImage;
   private int              cardType;

   /**
    * Copies all twenty arguments into fields; with no explicit super call, the no-argument Message
    * constructor supplies msgNumber.
    */
   public SNGJackpotInfo(int sngJackpotID, StringEx name, int buyIn, int tourneyFee, String gameCurrency, byte sngJPType, int gameType,
         int limitType, byte maxSeats, byte maxRegistrations, byte gamePlayType, int minMultiplier, int maxMultiplier, String serverPeerId,
         SNGJPPayoutInfo sngJPPayoutInfo, int selectedMultiplier, int minMultiplierNew, int maxMultiplierNew, String tableBackgroundImage, int cardType)
   {
      this.sngJackpotID = sngJackpotID;
      this.name = name;
      this.buyIn = buyIn;
      this.tourneyFee = tourneyFee;
      this.gameCurrency = gameCurrency;
      this.sngJPType = sngJPType;
      this.gameType = gameType;
      this.limitType = limitType;
      this.maxSeats = maxSeats;
      this.maxRegistrations = maxRegistrations;
      this.gamePlayType = gamePlayType;
      this.minMultiplier = minMultiplier;
      this.maxMultiplier = maxMultiplier;
      this.serverPeerId = serverPeerId;
      this.sngJPPayoutInfo = sngJPPayoutInfo;
      this.selectedMultiplier = selectedMultiplier;
      this.minMultiplierNew = minMultiplierNew;
      this.maxMultiplierNew = maxMultiplierNew;
      this.tableBackgroundImage = tableBackgroundImage;
      this.cardType = cardType;
   }

   /**
    * Passes msgNumber to the Message constructor before copying the other twenty arguments in
    * declaration order.
    */
   public SNGJackpotInfo(int msgNumber, int sngJackpotID, StringEx name, int buyIn, int tourneyFee, String gameCurrency, byte sngJPType,
         int gameType, int limitType, byte maxSeats, byte maxRegistrations, byte gamePlayType, int minMultiplier, int maxMultiplier,
         String serverPeerId, SNGJPPayoutInfo sngJPPayoutInfo, int selectedMultiplier, int minMultiplierNew, int maxMultiplierNew,
         String tableBackgroundImage, int cardType)
   {
      super(msgNumber);
      this.sngJackpotID = sngJackpotID;
      this.name = name;
      this.buyIn = buyIn;
      this.tourneyFee = tourneyFee;
      this.gameCurrency = gameCurrency;
      this.sngJPType = sngJPType;
      this.gameType = gameType;
      this.limitType = limitType;
      this.maxSeats = maxSeats;
      this.maxRegistrations = maxRegistrations;
      this.gamePlayType = gamePlayType;
      this.minMultiplier = minMultiplier;
      this.maxMultiplier = maxMultiplier;
      this.serverPeerId = serverPeerId;
      this.sngJPPayoutInfo = sngJPPayoutInfo;
      this.selectedMultiplier = selectedMultiplier;
      this.minMultiplierNew = minMultiplierNew;
      this.maxMultiplierNew = maxMultiplierNew;
      this.tableBackgroundImage = tableBackgroundImage;
      this.cardType = cardType;
   }

   /**
    * Leaves numbers at zero and name, gameCurrency, serverPeerId, sngJPPayoutInfo and
    * tableBackgroundImage at null until set.
    */
   public SNGJackpotInfo()
   {
      
   }

   /**
    * Final, so any subclass keeps reporting this class's fixed message name.
    */
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }

   public int getBuyIn()
   {
      return buyIn;
   }

   public int getCardType()
   {
      return cardType;
   }

   public String getGameCurrency()
   {
      return gameCurrency;
   }

   public byte getGamePlayType()
   {
      return gamePlayType;
   }

   public int getGameType()
   {
      return gameType;
   }

   public int getLimitType()
   {
      return limitType;
   }

   public int getMaxMultiplier()
   {
      return maxMultiplier;
   }

   public int getMaxMultiplierNew()
   {
      return maxMultiplierNew;
   }

   public byte getMaxRegistrations()
   {
      return maxRegistrations;
   }

   /**
    * Returns a byte; callers widening it to int get a negative number for any stored value above
    * 127.
    */
   public byte getMaxSeats()
   {
      return maxSeats;
   }

   public int getMinMultiplier()
   {
      return minMultiplier;
   }

   public int getMinMultiplierNew()
   {
      return minMultiplierNew;
   }

   public StringEx getName()
   {
      return name;
   }

   public int getSelectedMultiplier()
   {
      return selectedMultiplier;
   }

   public String getServerPeerId()
   {
      return serverPeerId;
   }

   /**
    * Returns the held payout object itself, not a copy.
    */
   public SNGJPPayoutInfo getSngJPPayoutInfo()
   {
      return sngJPPayoutInfo;
   }

   public byte getSngJPType()
   {
      return sngJPType;
   }

   public int getSngJackpotID()
   {
      return sngJackpotID;
   }

   public String getTableBackgroundImage()
   {
      return tableBackgroundImage;
   }

   public int getTourneyFee()
   {
      return tourneyFee;
   }
   
   public void setBuyIn(int buyIn)
   {
      this.buyIn = buyIn;
   }

   public void setCardType(int cardType)
   {
      this.cardType = cardType;
   }

   public void setGameCurrency(String gameCurrency)
   {
      this.gameCurrency = gameCurrency;
   }

   public void setGamePlayType(byte gamePlayType)
   {
      this.gamePlayType = gamePlayType;
   }

   public void setGameType(int gameType)
   {
      this.gameType = gameType;
   }

   public void setLimitType(int limitType)
   {
      this.limitType = limitType;
   }

   public void setMaxMultiplier(int maxMultiplier)
   {
      this.maxMultiplier = maxMultiplier;
   }

   public void setMaxMultiplierNew(int maxMultiplierNew)
   {
      this.maxMultiplierNew = maxMultiplierNew;
   }

   public void setMaxRegistrations(byte maxRegistrations)
   {
      this.maxRegistrations = maxRegistrations;
   }

   public void setMaxSeats(byte maxSeats)
   {
      this.maxSeats = maxSeats;
   }

   public void setMinMultiplier(int minMultiplier)
   {
      this.minMultiplier = minMultiplier;
   }

   public void setMinMultiplierNew(int minMultiplierNew)
   {
      this.minMultiplierNew = minMultiplierNew;
   }

   public void setName(StringEx name)
   {
      this.name = name;
   }

   public void setSelectedMultiplier(int selectedMultiplier)
   {
      this.selectedMultiplier = selectedMultiplier;
   }

   public void setServerPeerId(String serverPeerId)
   {
      this.serverPeerId = serverPeerId;
   }

   public void setSngJPPayoutInfo(SNGJPPayoutInfo sngJPPayoutInfo)
   {
      this.sngJPPayoutInfo = sngJPPayoutInfo;
   }

   public void setSngJPType(byte sngJPType)
   {
      this.sngJPType = sngJPType;
   }

   public void setSngJackpotID(int sngJackpotID)
   {
      this.sngJackpotID = sngJackpotID;
   }

   public void setTableBackgroundImage(String tableBackgroundImage)
   {
      this.tableBackgroundImage = tableBackgroundImage;
   }

   public void setTourneyFee(int tourneyFee)
   {
      this.tourneyFee = tourneyFee;
   }

   /**
    * minMultiplier and maxMultiplier both carry the tag mM-, and the two New bounds both carry
    * mMN-, so in each pair the first value is the minimum and only position tells them apart. For
    * example, bounds 1 and 10 print as |mM-1|mM-10|.
    */
   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|sJID-").append(sngJackpotID)
            .append("|n-").append(name)
            .append("|bI-").append(buyIn)
            .append("|tF-").append(tourneyFee)
            .append("|gC-").append(gameCurrency)
            .append("|sJPT-").append(sngJPType)
            .append("|gT-").append(gameType)
            .append("|lT-").append(limitType)
            .append("|mS-").append(maxSeats)
            .append("|mR-").append(maxRegistrations)
            .append("|gPT-").append(gamePlayType)
            .append("|mM-").append(minMultiplier)
            .append("|mM-").append(maxMultiplier)
            .append("|sPI-").append(serverPeerId)
            .append("|sJPPI-").append(sngJPPayoutInfo)
            .append("|sM-").append(selectedMultiplier)
            .append("|mMN-").append(minMultiplierNew)
            .append("|mMN-").append(maxMultiplierNew)
            .append("|tBI-").append(tableBackgroundImage)
            .append("|cT-").append(cardType)
            .toString();
   }
}
