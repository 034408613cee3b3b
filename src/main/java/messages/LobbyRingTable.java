/*
 * Carries one lobby table listing as a message: table and template ids, a name, type codes, a seat
 * limit, blinds, ante, buy-in bounds and currency, a player count and a waiting count, an average
 * pot, three flags, a pool id, a club id and a club name. It holds values only: constructors and
 * setters store them, getters return them unchanged, and nothing is checked or computed. The
 * fields it shares with LobbyPool keep the same names and types. toString prints msgNumber from
 * the Message base class and every field as pipe-separated tag-value pairs.
 */
package messages;

import common.Message;

public class LobbyRingTable extends Message {
    /**
     * Returned by _getMessageName and printed first by toString; it matches the simple class name.
     */
    private static final String MESSAGE_NAME = "LobbyRingTable";
    private int tableId;
    private int templateId;
    private String tableName;
    private int gameType;
    private int limitType;
    private int speedType;
    private int maxSeats;
    private long smallBlind;
    private long bigBlind;
    private long ante;
    private long minBuyIn;
    private long maxBuyIn;
    private String currencyCode;
    private int playerCount;
    /**
     * waitingCount and playerCount are separate ints; nothing here keeps playerCount within
     * maxSeats or ties the two counts together.
     */
    private int waitingCount;
    /**
     * Stored as given, a long like the other amounts; this class does not compute it from any
     * games.
     */
    private long averagePot;
    /**
     * The three flags are false after the empty constructor. Their getters use the get prefix
     * rather than is, which java.beans introspection still accepts for boolean properties.
     */
    private boolean realName;
    private boolean restricted;
    private boolean featured;
    /**
     * poolId, clubId and clubName are held independently; no rule here makes clubName agree with
     * clubId or gives 0 any meaning beyond being the default.
     */
    private int poolId;
    private int clubId;
    private String clubName;

    /**
     * Leaves numbers at 0, flags at false and tableName, currencyCode and clubName at null, for
     * filling through setters.
     */
    public LobbyRingTable() {
    }

    /**
     * Passes msgNumber to Message and copies the 22 remaining arguments into the same-named
     * fields. Neighbouring parameters of equal type, such as the five longs from smallBlind to
     * maxBuyIn or the three booleans, can be swapped without a compile error, so the parameter
     * order is the only guard.
     */
    public LobbyRingTable(int msgNumber, int tableId, int templateId, String tableName, int gameType, int limitType, int speedType, int maxSeats, long smallBlind, long bigBlind, long ante, long minBuyIn, long maxBuyIn, String currencyCode, int playerCount, int waitingCount, long averagePot, boolean realName, boolean restricted, boolean featured, int poolId, int clubId, String clubName) {
        super(msgNumber);
        this.tableId = tableId;
        this.templateId = templateId;
        this.tableName = tableName;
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
        this.waitingCount = waitingCount;
        this.averagePot = averagePot;
        this.realName = realName;
        this.restricted = restricted;
        this.featured = featured;
        this.poolId = poolId;
        this.clubId = clubId;
        this.clubName = clubName;
    }

    /**
     * Same copying without msgNumber, so the base class is built by its no-argument constructor.
     */
    public LobbyRingTable(int tableId, int templateId, String tableName, int gameType, int limitType, int speedType, int maxSeats, long smallBlind, long bigBlind, long ante, long minBuyIn, long maxBuyIn, String currencyCode, int playerCount, int waitingCount, long averagePot, boolean realName, boolean restricted, boolean featured, int poolId, int clubId, String clubName) {
        this.tableId = tableId;
        this.templateId = templateId;
        this.tableName = tableName;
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
        this.waitingCount = waitingCount;
        this.averagePot = averagePot;
        this.realName = realName;
        this.restricted = restricted;
        this.featured = featured;
        this.poolId = poolId;
        this.clubId = clubId;
        this.clubName = clubName;
    }

    /**
     * Final, so the reported name cannot be overridden by a subclass.
     */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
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

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public void setAveragePot(long averagePot) {
        this.averagePot = averagePot;
    }

    /**
     * Returns the stored flag, which is false when it was never set.
     */
    public boolean getRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public boolean getRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean getFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public int getPoolId() {
        return poolId;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    /**
     * One line holding the message name, msgNumber and then all 22 fields in declaration order,
     * each behind a short tag; booleans print as true or false and null strings as null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tI-" + tableId + "|tI-" + templateId + "|tN-" + tableName + "|gT-" + gameType + "|lT-" + limitType + "|sT-" + speedType + "|mS-" + maxSeats + "|sB-" + smallBlind + "|bB-" + bigBlind + "|a-" + ante + "|mBI-" + minBuyIn + "|mBI-" + maxBuyIn + "|cC-" + currencyCode + "|pC-" + playerCount + "|wC-" + waitingCount + "|aP-" + averagePot + "|rN-" + realName + "|r-" + restricted + "|f-" + featured + "|pI-" + poolId + "|cI-" + clubId + "|cN-" + clubName;
    }
}
