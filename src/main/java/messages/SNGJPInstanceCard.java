/*
 * Holds one instance card as a Message with twenty-four values: ids, buy-in and fee settings,
 * prize pool, currency, counters, game and seating settings, display codes, start time, image
 * choice and card type. Each full constructor copies every argument into its field, and the one
 * that takes msgNumber first passes that number to the Message constructor. The no-argument
 * constructor leaves all fields at their defaults for the setters to fill. Getters and setters
 * read and write fields with no checks, and toString joins every value into one pipe-separated
 * line after the message name and msgNumber.
 */
package messages;

import common.Message;
import common.StringEx;

import java.sql.Timestamp;

public class SNGJPInstanceCard extends Message
{
   /**
    * Returned by _getMessageName and written by toString after the MN- tag, so editing it changes
    * both outputs at once.
    */
   private static final String MESSAGE_NAME = "SNGJPInstanceCard";
   
   private int                 sngJPId;
   private int                 tournamentID;
   private int                 tableId;
   /**
    * Whole-number money fields held as int, so each is limited to about plus or minus 2.1 billion
    * units; no sign or range check is made anywhere in the class.
    */
   private int                 buyIn;
   private int                 tourneyFee;
   /**
    * Stored beside tourneyFee and trnyFeePercent; the class sets all three independently and never
    * checks that the flag agrees with the other two values.
    */
   private boolean             isTrnyFeeTypePercent;
   /**
    * A short, so values run from -32768 to 32767; nothing limits it to 0..100.
    */
   private short               trnyFeePercent;
   /**
    * The only long among the amounts, so it can exceed the int range that buyIn and tourneyFee are
    * held to.
    */
   private long                totalPrizePool;
   private String              gameCurrency;
   private int                 observerCardId;
   private int                 status;
   /**
    * Kept apart from maxSeats; nothing here requires remainingPlayers to be at most maxSeats or
    * non-negative.
    */
   private int                 remainingPlayers;
   /**
    * Kept by reference as passed in; toString prints it through its own toString, or as "null"
    * when unset.
    */
   private StringEx            name;
   private int                 gameType;
   private int                 maxSeats;
   private int                 gamePlayType;
   private int                 limitType;
   /**
    * Both display codes are bytes, so they hold -128..127, and toString prints them as signed
    * decimals.
    */
   private byte                instanceDisplayType;
   private byte                sngJPType;
   private int                 watchersCount;
   /**
    * Kept by reference; java.sql.Timestamp is mutable, so a change made later to the passed object
    * also shows through getStartTime and toString.
    */
   private Timestamp           startTime;
   private String              imageId;
   /**
    * Set independently of imageId; the class does not tie the flag to whether an image id is
    * present.
    */
   private boolean             customisedImage;
   private int                 cardType;
   
   /**
    * Final, so any subclass still reports this class's fixed message name.
    */
   @Override
   public final String _getMessageName()
   {
      return MESSAGE_NAME;
   }
   
   /**
    * Copies all twenty-four arguments in declaration order; with no explicit super call, the
    * no-argument Message constructor runs, so msgNumber keeps whatever that constructor gives it.
    */
   public SNGJPInstanceCard(int sngJPId, int tournamentID, int tableId, int buyIn, int tourneyFee, boolean isTrnyFeeTypePercent,
                            short trnyFeePercent, long totalPrizePool, String gameCurrency,
                            int observerCardId, int status, int remainingPlayers, StringEx name,
                            int gameType, int maxSeats, int gamePlayType, int limitType,
                            byte instanceDisplayType, byte sngJPType, int watchersCount,
                            Timestamp startTime, String imageId, boolean customisedImage, int cardType)
   {
      this.sngJPId = sngJPId;
      this.tournamentID = tournamentID;
      this.tableId = tableId;
      this.buyIn = buyIn;
      this.tourneyFee = tourneyFee;
      this.isTrnyFeeTypePercent = isTrnyFeeTypePercent;
      this.trnyFeePercent = trnyFeePercent;
      this.totalPrizePool = totalPrizePool;
      this.gameCurrency = gameCurrency;
      this.observerCardId = observerCardId;
      this.status = status;
      this.remainingPlayers = remainingPlayers;
      this.name = name;
      this.gameType = gameType;
      this.maxSeats = maxSeats;
      this.gamePlayType = gamePlayType;
      this.limitType = limitType;
      this.instanceDisplayType = instanceDisplayType;
      this.sngJPType = sngJPType;
      this.watchersCount = watchersCount;
      this.startTime = startTime;
      this.imageId = imageId;
      this.customisedImage = customisedImage;
      this.cardType = cardType;
   }

   /**
    * Same copying as the other full constructor, but first hands msgNumber to the Message
    * constructor; the extra leading int makes its argument count twenty-five, so the two overloads
    * cannot be confused.
    */
   public SNGJPInstanceCard(int msgNumber, int sngJPId, int tournamentID, int tableId, int buyIn, int tourneyFee,
         boolean isTrnyFeeTypePercent, short trnyFeePercent, long totalPrizePool, String gameCurrency, int observerCardId,
         int status, int remainingPlayers, StringEx name, int gameType, int maxSeats, int gamePlayType, int limitType,
         byte instanceDisplayType, byte sngJPType, int watchersCount, Timestamp startTime, String imageId, boolean customisedImage,
         int cardType)
   {
      super(msgNumber);
      this.sngJPId = sngJPId;
      this.tournamentID = tournamentID;
      this.tableId = tableId;
      this.buyIn = buyIn;
      this.tourneyFee = tourneyFee;
      this.isTrnyFeeTypePercent = isTrnyFeeTypePercent;
      this.trnyFeePercent = trnyFeePercent;
      this.totalPrizePool = totalPrizePool;
      this.gameCurrency = gameCurrency;
      this.observerCardId = observerCardId;
      this.status = status;
      this.remainingPlayers = remainingPlayers;
      this.name = name;
      this.gameType = gameType;
      this.maxSeats = maxSeats;
      this.gamePlayType = gamePlayType;
      this.limitType = limitType;
      this.instanceDisplayType = instanceDisplayType;
      this.sngJPType = sngJPType;
      this.watchersCount = watchersCount;
      this.startTime = startTime;
      this.imageId = imageId;
      this.customisedImage = customisedImage;
      this.cardType = cardType;
   }
   /**
    * Leaves every field of this class at its Java default: zero for numbers, false for flags and
    * null for name, gameCurrency, startTime and imageId.
    */
   public SNGJPInstanceCard()
   {
      
   }

   public int getBuyIn()
   {
      return buyIn;
   }

   public int getCardType()
   {
      return cardType;
   }

   /**
    * Uses a get prefix instead of is, so callers must use getCustomisedImage to read the flag.
    */
   public boolean getCustomisedImage()
   {
      return customisedImage;
   }

   public String getGameCurrency()
   {
      return gameCurrency;
   }

   public int getGamePlayType()
   {
      return gamePlayType;
   }

   public int getGameType()
   {
      return gameType;
   }

   public String getImageId()
   {
      return imageId;
   }

   public byte getInstanceDisplayType()
   {
      return instanceDisplayType;
   }

   public boolean getIsTrnyFeeTypePercent()
   {
      return isTrnyFeeTypePercent;
   }

   public int getLimitType()
   {
      return limitType;
   }

   public int getMaxSeats()
   {
      return maxSeats;
   }

   /**
    * Returns the stored StringEx itself, so the caller shares it with this message.
    */
   public StringEx getName()
   {
      return name;
   }

   public int getObserverCardId()
   {
      return observerCardId;
   }

   public int getRemainingPlayers()
   {
      return remainingPlayers;
   }
   
   public int getSngJPId()
   {
      return sngJPId;
   }

   public byte getSngJPType()
   {
      return sngJPType;
   }

   /**
    * Returns the held Timestamp object rather than a copy, so changing it changes this card's
    * start time.
    */
   public Timestamp getStartTime()
   {
      return startTime;
   }

   public int getStatus()
   {
      return status;
   }

   public int getTableId()
   {
      return tableId;
   }

   public long getTotalPrizePool()
   {
      return totalPrizePool;
   }

   public int getTournamentID()
   {
      return tournamentID;
   }

   public int getTourneyFee()
   {
      return tourneyFee;
   }

   public short getTrnyFeePercent()
   {
      return trnyFeePercent;
   }

   public int getWatchersCount()
   {
      return watchersCount;
   }
   
   public void setBuyIn(int buyIn)
   {
      this.buyIn = buyIn;
   }

   public void setCardType(int cardType)
   {
      this.cardType = cardType;
   }

   public void setCustomisedImage(boolean customisedImage)
   {
      this.customisedImage = customisedImage;
   }

   public void setGameCurrency(String gameCurrency)
   {
      this.gameCurrency = gameCurrency;
   }

   public void setGamePlayType(int gamePlayType)
   {
      this.gamePlayType = gamePlayType;
   }

   public void setGameType(int gameType)
   {
      this.gameType = gameType;
   }

   public void setImageId(String imageId)
   {
      this.imageId = imageId;
   }

   public void setInstanceDisplayType(byte instanceDisplayType)
   {
      this.instanceDisplayType = instanceDisplayType;
   }

   public void setIsTrnyFeeTypePercent(boolean isTrnyFeeTypePercent)
   {
      this.isTrnyFeeTypePercent = isTrnyFeeTypePercent;
   }

   public void setLimitType(int limitType)
   {
      this.limitType = limitType;
   }

   public void setMaxSeats(int maxSeats)
   {
      this.maxSeats = maxSeats;
   }

   public void setName(StringEx name)
   {
      this.name = name;
   }

   public void setObserverCardId(int observerCardId)
   {
      this.observerCardId = observerCardId;
   }

   public void setRemainingPlayers(int remainingPlayers)
   {
      this.remainingPlayers = remainingPlayers;
   }

   public void setSngJPId(int sngJPId)
   {
      this.sngJPId = sngJPId;
   }

   public void setSngJPType(byte sngJPType)
   {
      this.sngJPType = sngJPType;
   }

   public void setStartTime(Timestamp startTime)
   {
      this.startTime = startTime;
   }

   public void setStatus(int status)
   {
      this.status = status;
   }

   public void setTableId(int tableId)
   {
      this.tableId = tableId;
   }

   public void setTotalPrizePool(long totalPrizePool)
   {
      this.totalPrizePool = totalPrizePool;
   }

   public void setTournamentID(int tournamentID)
   {
      this.tournamentID = tournamentID;
   }

   public void setTourneyFee(int tourneyFee)
   {
      this.tourneyFee = tourneyFee;
   }

   public void setTrnyFeePercent(short trnyFeePercent)
   {
      this.trnyFeePercent = trnyFeePercent;
   }

   public void setWatchersCount(int watchersCount)
   {
      this.watchersCount = watchersCount;
   }

   /**
    * Builds one line with short tags: for example msgNumber 7, sngJPId 3 and tournamentID 12 start
    * it as |MN-SNGJPInstanceCard|mN-7|sJPI-3|tID-12. Null objects print as null, booleans as true
    * or false, and startTime uses Timestamp's yyyy-mm-dd hh:mm:ss.fffffffff form.
    */
   public String toString()
   {
      return new StringBuffer().append("|MN-").append(MESSAGE_NAME)
            .append("|mN-").append(msgNumber)
            .append("|sJPI-").append(sngJPId)
            .append("|tID-").append(tournamentID)
            .append("|tI-").append(tableId)
            .append("|bI-").append(buyIn)
            .append("|tF-").append(tourneyFee)
            .append("|iTFTP-").append(isTrnyFeeTypePercent)
            .append("|tFP-").append(trnyFeePercent)
            .append("|tPP-").append(totalPrizePool)
            .append("|gC-").append(gameCurrency)
            .append("|oCI-").append(observerCardId)
            .append("|s-").append(status)
            .append("|rP-").append(remainingPlayers)
            .append("|n-").append(name)
            .append("|gT-").append(gameType)
            .append("|mS-").append(maxSeats)
            .append("|gPT-").append(gamePlayType)
            .append("|lT-").append(limitType)
            .append("|iDT-").append(instanceDisplayType)
            .append("|sJPT-").append(sngJPType)
            .append("|wC-").append(watchersCount)
            .append("|sT-").append(startTime)
            .append("|iI-").append(imageId)
            .append("|cI-").append(customisedImage)
            .append("|cT-").append(cardType)
            .toString();
   }
}
