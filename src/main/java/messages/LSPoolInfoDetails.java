/*
 * Describes one pool as a Message: ids, name, seat count, game and limit types, blind and ante
 * amounts, buy-in bounds, currency and two single-byte codes. Values come in through the
 * constructor that takes a message number, the one that does not, or the setters. They go out
 * through the getters and toString. No method checks the fields or relates them to each other, so
 * for instance a minimum buy-in above the maximum is kept as given.
 */
package messages;

import common.Message;
import common.StringEx;

public class LSPoolInfoDetails extends Message {
  private static final String MESSAGE_NAME = "LSPoolInfoDetails";
  private int poolId;
  /**
   * The pool name is a StringEx while gameCurrency below is a plain String, so callers must build
   * each with its own type.
   */
  private StringEx poolName;
  private int noOfSeats;
  private int gameType;
  private int tableInfoId;
  private int smallBlindAmount;
  private int bigBlindAmount;
  /**
   * Kept as an unrestricted String; nothing here checks it against any currency code format.
   */
  private String gameCurrency;
  private int poolTypeId;
  private int limitType;
  /**
   * colorCode and category are single bytes, so they hold values from -128 to 127, and toString
   * prints them as signed decimal numbers.
   */
  private byte colorCode;
  private byte category;
  private int minBuyInAmount;
  private int maxBuyInAmount;
  private int subLiquidityType;
  private int anteCashAmount;
  /**
   * Leaves every field at its Java default, zero or null for poolName and gameCurrency, until the
   * setters run.
   */
  public LSPoolInfoDetails() {
  }
  public LSPoolInfoDetails(int msgNumber, int poolId, StringEx poolName,
                           int noOfSeats, int gameType, int tableInfoId,
                           int smallBlindAmount, int bigBlindAmount,
                           String gameCurrency, int poolTypeId, int limitType,
                           byte colorCode, byte category, int minBuyInAmount,
                           int maxBuyInAmount, int subLiquidityType,
                           int anteCashAmount) {
    // Passes the message number to Message first; each field is then assigned straight from its
    // parameter.
    super(msgNumber);
    this.poolId = poolId;
    this.poolName = poolName;
    this.noOfSeats = noOfSeats;
    this.gameType = gameType;
    this.tableInfoId = tableInfoId;
    this.smallBlindAmount = smallBlindAmount;
    this.bigBlindAmount = bigBlindAmount;
    this.gameCurrency = gameCurrency;
    this.poolTypeId = poolTypeId;
    this.limitType = limitType;
    this.colorCode = colorCode;
    this.category = category;
    this.minBuyInAmount = minBuyInAmount;
    this.maxBuyInAmount = maxBuyInAmount;
    this.subLiquidityType = subLiquidityType;
    this.anteCashAmount = anteCashAmount;
  }
  /**
   * Takes the same parameters in the same order as the other constructor, minus the leading
   * message number, which is left to Message's no-argument constructor.
   */
  public LSPoolInfoDetails(int poolId, StringEx poolName, int noOfSeats,
                           int gameType, int tableInfoId, int smallBlindAmount,
                           int bigBlindAmount, String gameCurrency,
                           int poolTypeId, int limitType, byte colorCode,
                           byte category, int minBuyInAmount,
                           int maxBuyInAmount, int subLiquidityType,
                           int anteCashAmount) {
    this.poolId = poolId;
    this.poolName = poolName;
    this.noOfSeats = noOfSeats;
    this.gameType = gameType;
    this.tableInfoId = tableInfoId;
    this.smallBlindAmount = smallBlindAmount;
    this.bigBlindAmount = bigBlindAmount;
    this.gameCurrency = gameCurrency;
    this.poolTypeId = poolTypeId;
    this.limitType = limitType;
    this.colorCode = colorCode;
    this.category = category;
    this.minBuyInAmount = minBuyInAmount;
    this.maxBuyInAmount = maxBuyInAmount;
    this.subLiquidityType = subLiquidityType;
    this.anteCashAmount = anteCashAmount;
  }
  /**
   * Declared final, so subclasses cannot change the returned name.
   */
  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

	/**
	 * Getters return the stored values directly; poolName comes back as the same StringEx
	 * reference that was passed in.
	 */
	public int getAnteCashAmount() {
		return anteCashAmount;
	}

	public int getBigBlindAmount() {
		return bigBlindAmount;
	}

	public byte getCategory() {
		return category;
	}

	public byte getColorCode() {
		return colorCode;
	}

	public String getGameCurrency() {
		return gameCurrency;
	}

	public int getGameType() {
		return gameType;
	}

	public int getLimitType() {
		return limitType;
	}

	public int getMaxBuyInAmount() {
		return maxBuyInAmount;
	}

	public int getMinBuyInAmount() {
		return minBuyInAmount;
	}

	public int getNoOfSeats() {
		return noOfSeats;
	}

	public int getPoolId() {
		return poolId;
	}

	public StringEx getPoolName() {
		return poolName;
	}

	public int getPoolTypeId() {
		return poolTypeId;
	}

	public int getSmallBlindAmount() {
		return smallBlindAmount;
	}

	public int getSubLiquidityType() {
		return subLiquidityType;
	}

	public int getTableInfoId() {
		return tableInfoId;
	}
  /**
   * The setters assign without range checks, so negative amounts or seat counts are stored as
   * given.
   */
  public void setAnteCashAmount(int anteCashAmount) {
    this.anteCashAmount = anteCashAmount;
  }
  public void setBigBlindAmount(int bigBlindAmount) {
    this.bigBlindAmount = bigBlindAmount;
  }
  public void setCategory(byte category) {
    this.category = category;
  }
  public void setColorCode(byte colorCode) {
    this.colorCode = colorCode;
  }
  public void setGameCurrency(String gameCurrency) {
    this.gameCurrency = gameCurrency;
  }
  public void setGameType(int gameType) {
    this.gameType = gameType;
  }
  public void setLimitType(int limitType) {
    this.limitType = limitType;
  }
  public void setMaxBuyInAmount(int maxBuyInAmount) {
    this.maxBuyInAmount = maxBuyInAmount;
  }
  public void setMinBuyInAmount(int minBuyInAmount) {
    this.minBuyInAmount = minBuyInAmount;
  }
  public void setNoOfSeats(int noOfSeats) {
    this.noOfSeats = noOfSeats;
  }
  public void setPoolId(int poolId) {
    this.poolId = poolId;
  }
  public void setPoolName(StringEx poolName) {
    this.poolName = poolName;
  }
  public void setPoolTypeId(int poolTypeId) {
    this.poolTypeId = poolTypeId;
  }
  public void setSmallBlindAmount(int smallBlindAmount) {
    this.smallBlindAmount = smallBlindAmount;
  }
  public void setSubLiquidityType(int subLiquidityType) {
    this.subLiquidityType = subLiquidityType;
  }
  public void setTableInfoId(int tableInfoId) {
    this.tableInfoId = tableInfoId;
  }
  /**
   * Tags follow the constructor parameter order; poolName and gameCurrency print through their
   * toString, or as "null" when unset, and the byte fields widen to int, so a colorCode of 3
   * appears as |cC-3.
   */
  public String toString() {
    return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
        "|mN-").append(this.msgNumber).append("|pI-").append(this.poolId)
        .append("|pN-").append(this.poolName).append("|nOS-").append(this.
        noOfSeats).append("|gT-").append(this.gameType).append("|tII-").append(
        this.tableInfoId)
        .append("|sBA-").append(this.smallBlindAmount).append("|bBA-").append(
        this.bigBlindAmount).append("|gC-").append(this.gameCurrency).append(
        "|pTI-").append(this.poolTypeId)
        .append("|lT-").append(this.limitType).append("|cC-").append(this.
        colorCode).append("|c-").append(this.category).append("|mBIA-").append(
        this.minBuyInAmount).append("|mBIA-").append(this.maxBuyInAmount)
        .append("|sLT-").append(this.subLiquidityType).append("|aCA-").append(this.
        anteCashAmount).toString();
  }
}
