/*
 * Answers a pool availability query with a status code, the pool's settings and stakes, a table
 * category, a currency code, a timeOutAt value, the user's balance and an FXConversionFactor.
 * Every value is a plain field that the constructors and setters store and the getters return
 * unchanged. Nothing is computed or checked, so the status code does not gate which other fields
 * are filled. toString prints msgNumber from the Message base class followed by every field as
 * pipe-separated tag-value pairs.
 */
package messages;

import common.Message;
import common.messages.FXConversionFactor;

public class PoolAvailabilityResponse extends Message {
    private static final String MESSAGE_NAME = "PoolAvailabilityResponse";
    /**
     * An int code held as given; its values are not defined in this class.
     */
    private int poolAvailabiltyStatus;
    private int poolId;
    private String poolName;
    private int gameType;
    private int limitType;
    /**
     * The pool fields follow LobbyPool's but in another order: the blinds come before maxSeats,
     * speedType comes after the buy-ins, and there is no ante or player count.
     */
    private long smallBlind;
    private long bigBlind;
    private int maxSeats;
    private long minBuyIn;
    private long maxBuyIn;
    private int speedType;
    /**
     * tableCategory, timeOutAt, userBalance and the conversion factor are fields LobbyPool does
     * not have.
     */
    private int tableCategory;
    private String currencyCode;
    /**
     * Stored as given; this class never compares it with a clock.
     */
    private long timeOutAt;
    private long userBalance;
    /**
     * Held by reference; the object is neither copied nor read here, and toString prints it
     * through its own toString.
     */
    private FXConversionFactor fXConversionFactor;

    /**
     * Leaves numbers at 0 and poolName, currencyCode and fXConversionFactor at null.
     */
    public PoolAvailabilityResponse() {
    }

    /**
     * Passes msgNumber to Message, then copies 16 values in field order, not LobbyPool's order.
     * Adjacent parameters of the same type, like smallBlind and bigBlind or minBuyIn and maxBuyIn,
     * can be swapped without a compile error.
     */
    public PoolAvailabilityResponse(int msgNumber, int poolAvailabiltyStatus, int poolId, String poolName, int gameType, int limitType, long smallBlind, long bigBlind, int maxSeats, long minBuyIn, long maxBuyIn, int speedType, int tableCategory, String currencyCode, long timeOutAt, long userBalance, FXConversionFactor fXConversionFactor) {
        super(msgNumber);
        this.poolAvailabiltyStatus = poolAvailabiltyStatus;
        this.poolId = poolId;
        this.poolName = poolName;
        this.gameType = gameType;
        this.limitType = limitType;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.maxSeats = maxSeats;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.speedType = speedType;
        this.tableCategory = tableCategory;
        this.currencyCode = currencyCode;
        this.timeOutAt = timeOutAt;
        this.userBalance = userBalance;
        this.fXConversionFactor = fXConversionFactor;
    }

    /**
     * Same copying without msgNumber, so Message is built by its no-argument constructor.
     */
    public PoolAvailabilityResponse(int poolAvailabiltyStatus, int poolId, String poolName, int gameType, int limitType, long smallBlind, long bigBlind, int maxSeats, long minBuyIn, long maxBuyIn, int speedType, int tableCategory, String currencyCode, long timeOutAt, long userBalance, FXConversionFactor fXConversionFactor) {
        this.poolAvailabiltyStatus = poolAvailabiltyStatus;
        this.poolId = poolId;
        this.poolName = poolName;
        this.gameType = gameType;
        this.limitType = limitType;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.maxSeats = maxSeats;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.speedType = speedType;
        this.tableCategory = tableCategory;
        this.currencyCode = currencyCode;
        this.timeOutAt = timeOutAt;
        this.userBalance = userBalance;
        this.fXConversionFactor = fXConversionFactor;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPoolAvailabiltyStatus() {
        return poolAvailabiltyStatus;
    }

    public void setPoolAvailabiltyStatus(int poolAvailabiltyStatus) {
        this.poolAvailabiltyStatus = poolAvailabiltyStatus;
    }

    public int getPoolId() {
        return poolId;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public void setSmallBlind(long smallBlind) {
        this.smallBlind = smallBlind;
    }

    public long getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(long bigBlind) {
        this.bigBlind = bigBlind;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public void setMinBuyIn(long minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public void setMaxBuyIn(long maxBuyIn) {
        this.maxBuyIn = maxBuyIn;
    }

    public int getSpeedType() {
        return speedType;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public int getTableCategory() {
        return tableCategory;
    }

    public void setTableCategory(int tableCategory) {
        this.tableCategory = tableCategory;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public long getTimeOutAt() {
        return timeOutAt;
    }

    public void setTimeOutAt(long timeOutAt) {
        this.timeOutAt = timeOutAt;
    }

    public long getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(long userBalance) {
        this.userBalance = userBalance;
    }

    /**
     * The accessor pair is named FXConversionFactor while the field starts with a lowercase f;
     * both refer to the same value.
     */
    public FXConversionFactor getFXConversionFactor() {
        return fXConversionFactor;
    }

    public void setFXConversionFactor(FXConversionFactor fXConversionFactor) {
        this.fXConversionFactor = fXConversionFactor;
    }

    /**
     * Prints the name, msgNumber and all 16 fields in declaration order; a null poolName,
     * currencyCode or fXConversionFactor shows as null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pAS-" + poolAvailabiltyStatus + "|pI-" + poolId + "|pN-" + poolName + "|gT-" + gameType + "|lT-" + limitType + "|sB-" + smallBlind + "|bB-" + bigBlind + "|mS-" + maxSeats + "|mBI-" + minBuyIn + "|mBI-" + maxBuyIn + "|sT-" + speedType + "|tC-" + tableCategory + "|cC-" + currencyCode + "|tOA-" + timeOutAt + "|uB-" + userBalance + "|fXCF-" + fXConversionFactor;
    }
}
