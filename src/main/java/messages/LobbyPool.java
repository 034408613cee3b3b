/*
 * Carries one lobby pool listing as a message: an id and name, three int type codes, a seat limit,
 * blind and ante amounts, buy-in bounds, a currency code and a player count. The values sit in
 * plain fields with no checks and nothing derived. Callers either fill them through a constructor
 * or start empty and use the setters, and the getters return them unchanged. The msgNumber field
 * belongs to the Message base class, and toString prints it with every field of this class as
 * pipe-separated tag-value pairs.
 */
package messages;

import common.Message;

public class LobbyPool extends Message {
    /**
     * Returned by _getMessageName and printed first by toString; it equals the simple class name.
     */
    private static final String MESSAGE_NAME = "LobbyPool";
    private int poolId;
    private String poolName;
    private int gameType;
    private int limitType;
    private int speedType;
    private int maxSeats;
    /**
     * Amounts are kept as long values exactly as given; nothing here checks that smallBlind is
     * below bigBlind or that minBuyIn does not exceed maxBuyIn.
     */
    private long smallBlind;
    private long bigBlind;
    private long ante;
    private long minBuyIn;
    private long maxBuyIn;
    private String currencyCode;
    private int playerCount;

    /**
     * Leaves every field of this class at its Java default, 0 for the numbers and null for
     * poolName and currencyCode, for code that fills the message through setters.
     */
    public LobbyPool() {
    }

    /**
     * Hands msgNumber to the Message constructor, then copies each argument into the field of the
     * same name. Many adjacent parameters share the int or long type, so arguments given in the
     * wrong order still compile, and call sites must follow the parameter order exactly.
     */
    public LobbyPool(int msgNumber, int poolId, String poolName, int gameType, int limitType, int speedType, int maxSeats, long smallBlind, long bigBlind, long ante, long minBuyIn, long maxBuyIn, String currencyCode, int playerCount) {
        super(msgNumber);
        this.poolId = poolId;
        this.poolName = poolName;
        this.gameType = gameType;
        this.limitType = limitType;
        this.speedType = speedType;
        this.maxSeats = maxSeats;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.currencyCode = currencyCode;
        this.playerCount = playerCount;
    }

    /**
     * Same copying as above but without a msgNumber, so the no-argument Message constructor runs
     * and msgNumber keeps whatever value that leaves.
     */
    public LobbyPool(int poolId, String poolName, int gameType, int limitType, int speedType, int maxSeats, long smallBlind, long bigBlind, long ante, long minBuyIn, long maxBuyIn, String currencyCode, int playerCount) {
        this.poolId = poolId;
        this.poolName = poolName;
        this.gameType = gameType;
        this.limitType = limitType;
        this.speedType = speedType;
        this.maxSeats = maxSeats;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.currencyCode = currencyCode;
        this.playerCount = playerCount;
    }

    /**
     * Declared final, so no subclass can change the name this message reports.
     */
    public final String _getMessageName() {
        return MESSAGE_NAME;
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

    public int getSpeedType() {
        return speedType;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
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

    public long getAnte() {
        return ante;
    }

    public void setAnte(long ante) {
        this.ante = ante;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    /**
     * Builds one line that starts with the message name and msgNumber and then lists the fields in
     * declaration order, each behind a short tag; a null poolName or currencyCode appears as the
     * text null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pI-" + poolId + "|pN-" + poolName + "|gT-" + gameType + "|lT-" + limitType + "|sT-" + speedType + "|mS-" + maxSeats + "|sB-" + smallBlind + "|bB-" + bigBlind + "|a-" + ante + "|mBI-" + minBuyIn + "|mBI-" + maxBuyIn + "|cC-" + currencyCode + "|pC-" + playerCount;
    }
}
