/*
 * Carries one table's configuration as a Message: stakes, blind and buy-in amounts, seat count, a
 * set of byte and int codes, flags, two strings and two lists of ids. Values come in through one
 * of the two all-field constructors, or through the per-field setters after the no-arg
 * constructor. They leave through the getters or as one pipe-separated line from toString. No
 * method checks, converts or relates one value to another: each constructor and setter stores
 * exactly what it is given. Both List fields keep the caller's reference rather than a copy.
 */
package messages;

import common.Message;

import java.util.List;

public class LSTableInfoDetails extends Message {

    /**
     * One constant feeds both _getMessageName and the head of toString, so the two always report
     * the same name.
     */
    private static final String MESSAGE_NAME = "LSTableInfoDetails";
    /**
     * Every field below is assigned by both all-field constructors and by its own setter, and the
     * no-arg constructor assigns none of them.
     */
    private int tableInfoId;
    /**
     * The byte-typed codes here and below hold only -128 to 127; a wider number narrowed with a
     * cast before it reaches this class wraps, e.g. (byte) 200 is stored, returned and printed as
     * -56.
     */
    private byte tableTypeId;
    private byte tableCategory;
    private byte groupId;
    private byte maxNoOfSeats;
    private byte gameTypeId;
    /**
     * The lower and upper stake limits are kept as an unrelated pair; nothing here requires lower
     * <= upper.
     */
    private int stakesLowerLimit;
    private int stakesUpperLimit;
    private int tourneyBuyIn;
    private int tourneyEntryFee;
    private byte tableLimitType;
    /**
     * As with the stake limits, min and max buy-in are never compared, so a maxBuyInAmount below
     * minBuyInAmount is stored unchanged.
     */
    private int minBuyInAmount;
    private int maxBuyInAmount;
    private int smallBlind;
    private int bigBlind;
    private int ante;
    private int bringIn;
    /**
     * Booleans start false and ints start 0 when the no-arg constructor is used, so an unset flag
     * cannot be told apart from one set to false.
     */
    private boolean autoLoad;
    private boolean allowPlayerToSit;
    /**
     * Raw List with no element type, so a reader must cast what it takes out; the stored object is
     * the caller's own list, and later changes made through either reference are seen by both.
     */
    private List tabIds;
    private int disconProtectType;
    private int jackpotId;
    /**
     * A short, so it holds at most 32767; a larger count cast down wraps negative.
     */
    private short countDownTime;
    private byte tableColorCode;
    private int sttCountryRestrictionId;
    private byte pvtTableType;
    private int gamePlayType;
    private byte familyId;
    private int fppBuyIn;
    private byte tbtMaxTime;
    private boolean isTBTRandomized;
    /**
     * The one long among this class's numbers; passing it through an int elsewhere would truncate
     * values above 2147483647.
     */
    private long trnyChips;
    /**
     * May be null; toString then prints the text null in its place.
     */
    private String gameCurrency;
    private boolean isChampionshipTable;
    private byte huTableType;
    /**
     * Same handling as tabIds: a raw List held by reference, printed through its own toString.
     */
    private List brandIdList;
    private boolean isBeginner;
    private int protectionLevel;
    private int tableProfileType;
    /**
     * Held as a plain String; nothing here parses or checks it.
     */
    private String featuredTableImageUrl;
    private int featuredTableFeedOrder;
    private boolean ffPool;
    private boolean trickettsRoom;
    private int subLiquidityType;
    private boolean realNameTable;
    private int anteCashAmount;
    private int restrictedRoomId;
    private int clubId;

    /**
     * Leaves every field at its Java default (0, false or null) until setters run; only Message's
     * no-arg constructor is invoked.
     */
    public LSTableInfoDetails() {

        super();
    }

    /**
     * Has no explicit super call, so Java inserts Message's no-arg constructor before these
     * assignments; use the other constructor when a message number is needed.
     */
    public LSTableInfoDetails(int tableInfoId, byte tableTypeId, byte tableCategory, byte groupId, byte maxNoOfSeats, byte gameTypeId, int stakesLowerLimit, int stakesUpperLimit, int tourneyBuyIn, int tourneyEntryFee, byte tableLimitType, int minBuyInAmount, int maxBuyInAmount, int smallBlind, int bigBlind, int ante, int bringIn, boolean autoLoad, boolean allowPlayerToSit, List tabIds, int disconProtectType, int jackpotId, short countDownTime, byte tableColorCode, int sttCountryRestrictionId, byte pvtTableType, int gamePlayType, byte familyId, int fppBuyIn, byte tbtMaxTime, boolean isTBTRandomized, long trnyChips, String gameCurrency, boolean isChampionshipTable, byte huTableType, List brandIdList, boolean isBeginner, int protectionLevel, int tableProfileType, String featuredTableImageUrl, int featuredTableFeedOrder, boolean ffPool, boolean trickettsRoom, int subLiquidityType, boolean realNameTable, int anteCashAmount, int restrictedRoomId, int clubId) {

        this.tableInfoId = tableInfoId;
        this.tableTypeId = tableTypeId;
        this.tableCategory = tableCategory;
        this.groupId = groupId;
        this.maxNoOfSeats = maxNoOfSeats;
        this.gameTypeId = gameTypeId;
        this.stakesLowerLimit = stakesLowerLimit;
        this.stakesUpperLimit = stakesUpperLimit;
        this.tourneyBuyIn = tourneyBuyIn;
        this.tourneyEntryFee = tourneyEntryFee;
        this.tableLimitType = tableLimitType;
        this.minBuyInAmount = minBuyInAmount;
        this.maxBuyInAmount = maxBuyInAmount;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.bringIn = bringIn;
        this.autoLoad = autoLoad;
        this.allowPlayerToSit = allowPlayerToSit;
        this.tabIds = tabIds;
        this.disconProtectType = disconProtectType;
        this.jackpotId = jackpotId;
        this.countDownTime = countDownTime;
        this.tableColorCode = tableColorCode;
        this.sttCountryRestrictionId = sttCountryRestrictionId;
        this.pvtTableType = pvtTableType;
        this.gamePlayType = gamePlayType;
        this.familyId = familyId;
        this.fppBuyIn = fppBuyIn;
        this.tbtMaxTime = tbtMaxTime;
        this.isTBTRandomized = isTBTRandomized;
        this.trnyChips = trnyChips;
        this.gameCurrency = gameCurrency;
        this.isChampionshipTable = isChampionshipTable;
        this.huTableType = huTableType;
        this.brandIdList = brandIdList;
        this.isBeginner = isBeginner;
        this.protectionLevel = protectionLevel;
        this.tableProfileType = tableProfileType;
        this.featuredTableImageUrl = featuredTableImageUrl;
        this.featuredTableFeedOrder = featuredTableFeedOrder;
        this.ffPool = ffPool;
        this.trickettsRoom = trickettsRoom;
        this.subLiquidityType = subLiquidityType;
        this.realNameTable = realNameTable;
        this.anteCashAmount = anteCashAmount;
        this.restrictedRoomId = restrictedRoomId;
        this.clubId = clubId;

    }

    /**
     * Identical to the constructor above except that msgNumber goes to Message first, which Java
     * requires before any field is assigned.
     */
    public LSTableInfoDetails(int msgNumber, int tableInfoId, byte tableTypeId, byte tableCategory, byte groupId, byte maxNoOfSeats, byte gameTypeId, int stakesLowerLimit, int stakesUpperLimit, int tourneyBuyIn, int tourneyEntryFee, byte tableLimitType, int minBuyInAmount, int maxBuyInAmount, int smallBlind, int bigBlind, int ante, int bringIn, boolean autoLoad, boolean allowPlayerToSit, List tabIds, int disconProtectType, int jackpotId, short countDownTime, byte tableColorCode, int sttCountryRestrictionId, byte pvtTableType, int gamePlayType, byte familyId, int fppBuyIn, byte tbtMaxTime, boolean isTBTRandomized, long trnyChips, String gameCurrency, boolean isChampionshipTable, byte huTableType, List brandIdList, boolean isBeginner, int protectionLevel, int tableProfileType, String featuredTableImageUrl, int featuredTableFeedOrder, boolean ffPool, boolean trickettsRoom, int subLiquidityType, boolean realNameTable, int anteCashAmount, int restrictedRoomId, int clubId) {

        super(msgNumber);
        this.tableInfoId = tableInfoId;
        this.tableTypeId = tableTypeId;
        this.tableCategory = tableCategory;
        this.groupId = groupId;
        this.maxNoOfSeats = maxNoOfSeats;
        this.gameTypeId = gameTypeId;
        this.stakesLowerLimit = stakesLowerLimit;
        this.stakesUpperLimit = stakesUpperLimit;
        this.tourneyBuyIn = tourneyBuyIn;
        this.tourneyEntryFee = tourneyEntryFee;
        this.tableLimitType = tableLimitType;
        this.minBuyInAmount = minBuyInAmount;
        this.maxBuyInAmount = maxBuyInAmount;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.bringIn = bringIn;
        this.autoLoad = autoLoad;
        this.allowPlayerToSit = allowPlayerToSit;
        this.tabIds = tabIds;
        this.disconProtectType = disconProtectType;
        this.jackpotId = jackpotId;
        this.countDownTime = countDownTime;
        this.tableColorCode = tableColorCode;
        this.sttCountryRestrictionId = sttCountryRestrictionId;
        this.pvtTableType = pvtTableType;
        this.gamePlayType = gamePlayType;
        this.familyId = familyId;
        this.fppBuyIn = fppBuyIn;
        this.tbtMaxTime = tbtMaxTime;
        this.isTBTRandomized = isTBTRandomized;
        this.trnyChips = trnyChips;
        this.gameCurrency = gameCurrency;
        this.isChampionshipTable = isChampionshipTable;
        this.huTableType = huTableType;
        this.brandIdList = brandIdList;
        this.isBeginner = isBeginner;
        this.protectionLevel = protectionLevel;
        this.tableProfileType = tableProfileType;
        this.featuredTableImageUrl = featuredTableImageUrl;
        this.featuredTableFeedOrder = featuredTableFeedOrder;
        this.ffPool = ffPool;
        this.trickettsRoom = trickettsRoom;
        this.subLiquidityType = subLiquidityType;
        this.realNameTable = realNameTable;
        this.anteCashAmount = anteCashAmount;
        this.restrictedRoomId = restrictedRoomId;
        this.clubId = clubId;
    }

    /**
     * Declared final, so a subclass cannot report a different name.
     */
    @Override
    public final String _getMessageName() {

        return MESSAGE_NAME;
    }

    public boolean getAllowPlayerToSit() {
        return allowPlayerToSit;
    }

    public int getAnte() {
        return ante;
    }

    public int getAnteCashAmount() {
        return anteCashAmount;
    }

    public boolean getAutoLoad() {
        return autoLoad;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this message's contents.
     */
    public List getBrandIdList() {
        return brandIdList;
    }

    public int getBringIn() {
        return bringIn;
    }

    public int getClubId() {
        return clubId;
    }

    public short getCountDownTime() {
        return countDownTime;
    }

    public int getDisconProtectType() {
        return disconProtectType;
    }

    public byte getFamilyId() {
        return familyId;
    }

    public int getFeaturedTableFeedOrder() {
        return featuredTableFeedOrder;
    }

    public String getFeaturedTableImageUrl() {
        return featuredTableImageUrl;
    }

    public boolean getFfPool() {
        return ffPool;
    }

    public int getFppBuyIn() {
        return fppBuyIn;
    }

    public String getGameCurrency() {
        return gameCurrency;
    }

    public int getGamePlayType() {
        return gamePlayType;
    }

    public byte getGameTypeId() {
        return gameTypeId;
    }

    public byte getGroupId() {
        return groupId;
    }

    public byte getHuTableType() {
        return huTableType;
    }

    /**
     * Accessor names keep the field's is prefix after get, e.g. getIsBeginner for isBeginner, and
     * the matching setters do the same.
     */
    public boolean getIsBeginner() {
        return isBeginner;
    }

    public boolean getIsChampionshipTable() {
        return isChampionshipTable;
    }

    public boolean getIsTBTRandomized() {
        return isTBTRandomized;
    }

    public int getJackpotId() {
        return jackpotId;
    }

    public int getMaxBuyInAmount() {
        return maxBuyInAmount;
    }

    public byte getMaxNoOfSeats() {
        return maxNoOfSeats;
    }

    public int getMinBuyInAmount() {
        return minBuyInAmount;
    }

    public int getProtectionLevel() {
        return protectionLevel;
    }

    public byte getPvtTableType() {
        return pvtTableType;
    }

    public boolean getRealNameTable() {
        return realNameTable;
    }

    public int getRestrictedRoomId() {
        return restrictedRoomId;
    }

    public int getSmallBlind() {
        return smallBlind;
    }

    public int getStakesLowerLimit() {
        return stakesLowerLimit;
    }

    public int getStakesUpperLimit() {
        return stakesUpperLimit;
    }

    public int getSttCountryRestrictionId() {
        return sttCountryRestrictionId;
    }

    public int getSubLiquidityType() {
        return subLiquidityType;
    }

    /**
     * Like getBrandIdList, this hands out the live list rather than a copy.
     */
    public List getTabIds() {
        return tabIds;
    }

    public byte getTableCategory() {
        return tableCategory;
    }

    public byte getTableColorCode() {
        return tableColorCode;
    }

    public int getTableInfoId() {
        return tableInfoId;
    }

    public byte getTableLimitType() {
        return tableLimitType;
    }

    public int getTableProfileType() {
        return tableProfileType;
    }

    public byte getTableTypeId() {
        return tableTypeId;
    }

    public byte getTbtMaxTime() {
        return tbtMaxTime;
    }

    public int getTourneyBuyIn() {
        return tourneyBuyIn;
    }

    public int getTourneyEntryFee() {
        return tourneyEntryFee;
    }

    public boolean getTrickettsRoom() {
        return trickettsRoom;
    }

    public long getTrnyChips() {
        return trnyChips;
    }

    /**
     * Setters do no validation and may be called in any order; each overwrites one field and
     * leaves the rest untouched.
     */
    public void setAllowPlayerToSit(boolean allowPlayerToSit) {
        this.allowPlayerToSit = allowPlayerToSit;
    }

    public void setAnte(int ante) {
        this.ante = ante;
    }

    public void setAnteCashAmount(int anteCashAmount) {
        this.anteCashAmount = anteCashAmount;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * setBigBlind and setSmallBlind are independent, so nothing keeps the small blind at or below
     * the big blind.
     */
    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    /**
     * Accepts null as well as a list; null is then returned by the getter and printed as null.
     */
    public void setBrandIdList(List brandIdList) {
        this.brandIdList = brandIdList;
    }

    public void setBringIn(int bringIn) {
        this.bringIn = bringIn;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    /**
     * Takes a short, matching the field, so an int count must be cast by the caller.
     */
    public void setCountDownTime(short countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setDisconProtectType(int disconProtectType) {
        this.disconProtectType = disconProtectType;
    }

    public void setFamilyId(byte familyId) {
        this.familyId = familyId;
    }

    public void setFeaturedTableFeedOrder(int featuredTableFeedOrder) {
        this.featuredTableFeedOrder = featuredTableFeedOrder;
    }

    public void setFeaturedTableImageUrl(String featuredTableImageUrl) {
        this.featuredTableImageUrl = featuredTableImageUrl;
    }

    public void setFfPool(boolean ffPool) {
        this.ffPool = ffPool;
    }

    public void setFppBuyIn(int fppBuyIn) {
        this.fppBuyIn = fppBuyIn;
    }

    /**
     * No currency check is made; any string, including null, is kept.
     */
    public void setGameCurrency(String gameCurrency) {
        this.gameCurrency = gameCurrency;
    }

    public void setGamePlayType(int gamePlayType) {
        this.gamePlayType = gamePlayType;
    }

    public void setGameTypeId(byte gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public void setGroupId(byte groupId) {
        this.groupId = groupId;
    }

    public void setHuTableType(byte huTableType) {
        this.huTableType = huTableType;
    }

    public void setIsBeginner(boolean isBeginner) {
        this.isBeginner = isBeginner;
    }

    public void setIsChampionshipTable(boolean isChampionshipTable) {
        this.isChampionshipTable = isChampionshipTable;
    }

    public void setIsTBTRandomized(boolean isTBTRandomized) {
        this.isTBTRandomized = isTBTRandomized;
    }

    public void setJackpotId(int jackpotId) {
        this.jackpotId = jackpotId;
    }

    /**
     * Does not look at minBuyInAmount, so setting max below min goes through unchanged.
     */
    public void setMaxBuyInAmount(int maxBuyInAmount) {
        this.maxBuyInAmount = maxBuyInAmount;
    }

    public void setMaxNoOfSeats(byte maxNoOfSeats) {
        this.maxNoOfSeats = maxNoOfSeats;
    }

    public void setMinBuyInAmount(int minBuyInAmount) {
        this.minBuyInAmount = minBuyInAmount;
    }

    public void setProtectionLevel(int protectionLevel) {
        this.protectionLevel = protectionLevel;
    }

    public void setPvtTableType(byte pvtTableType) {
        this.pvtTableType = pvtTableType;
    }

    public void setRealNameTable(boolean realNameTable) {
        this.realNameTable = realNameTable;
    }

    public void setRestrictedRoomId(int restrictedRoomId) {
        this.restrictedRoomId = restrictedRoomId;
    }

    public void setSmallBlind(int smallBlind) {
        this.smallBlind = smallBlind;
    }

    public void setStakesLowerLimit(int stakesLowerLimit) {
        this.stakesLowerLimit = stakesLowerLimit;
    }

    public void setStakesUpperLimit(int stakesUpperLimit) {
        this.stakesUpperLimit = stakesUpperLimit;
    }

    public void setSttCountryRestrictionId(int sttCountryRestrictionId) {
        this.sttCountryRestrictionId = sttCountryRestrictionId;
    }

    public void setSubLiquidityType(int subLiquidityType) {
        this.subLiquidityType = subLiquidityType;
    }

    /**
     * Stores the caller's reference, with the same sharing as the constructor.
     */
    public void setTabIds(List tabIds) {
        this.tabIds = tabIds;
    }

    public void setTableCategory(byte tableCategory) {
        this.tableCategory = tableCategory;
    }

    public void setTableColorCode(byte tableColorCode) {
        this.tableColorCode = tableColorCode;
    }

    public void setTableInfoId(int tableInfoId) {
        this.tableInfoId = tableInfoId;
    }

    public void setTableLimitType(byte tableLimitType) {
        this.tableLimitType = tableLimitType;
    }

    public void setTableProfileType(int tableProfileType) {
        this.tableProfileType = tableProfileType;
    }

    public void setTableTypeId(byte tableTypeId) {
        this.tableTypeId = tableTypeId;
    }

    /**
     * Takes a byte, so a value above 127 must be cast and then wraps negative.
     */
    public void setTbtMaxTime(byte tbtMaxTime) {
        this.tbtMaxTime = tbtMaxTime;
    }

    /**
     * The buy-in and entry fee stay separate; nothing here adds them into a total.
     */
    public void setTourneyBuyIn(int tourneyBuyIn) {
        this.tourneyBuyIn = tourneyBuyIn;
    }

    public void setTourneyEntryFee(int tourneyEntryFee) {
        this.tourneyEntryFee = tourneyEntryFee;
    }

    public void setTrickettsRoom(boolean trickettsRoom) {
        this.trickettsRoom = trickettsRoom;
    }

    /**
     * The only setter taking a long.
     */
    public void setTrnyChips(long trnyChips) {
        this.trnyChips = trnyChips;
    }

    @Override
    public String toString() {
        // StringBuffer is the synchronized builder; the buffer lives only inside this call.
        StringBuffer strBuff = new StringBuffer();
        // Writes each value as |label-value in constructor order after the name and the inherited
        // msgNumber, e.g. |MN-LSTableInfoDetails|mN-5|tII-42|tTI-1..., with lists printed by their
        // own toString such as [3, 4]. The labels do not name fields uniquely: |mBIA- comes before
        // both minBuyInAmount and maxBuyInAmount, and |tC- before both tableCategory and
        // trnyChips, so those values are told apart only by position.
        strBuff.append("|MN-").append(MESSAGE_NAME).append("|mN-").append(msgNumber).append("|tII-").append(tableInfoId).append("|tTI-").append(tableTypeId).append("|tC-").append(tableCategory).append("|gI-").append(groupId).append("|mNOS-").append(maxNoOfSeats).append("|gTI-").append(gameTypeId).append("|sLL-").append(stakesLowerLimit).append("|sUL-").append(stakesUpperLimit).append("|tBI-").append(tourneyBuyIn).append("|tEF-").append(tourneyEntryFee).append("|tLT-").append(tableLimitType).append("|mBIA-").append(minBuyInAmount).append("|mBIA-").append(maxBuyInAmount).append("|sB-").append(smallBlind).append("|bB-").append(bigBlind).append("|a-").append(ante).append("|bI-").append(bringIn).append("|aL-").append(autoLoad).append("|aPTS-").append(allowPlayerToSit).append("|tI-").append(tabIds).append("|dPT-").append(disconProtectType).append("|jI-").append(jackpotId).append("|cDT-").append(countDownTime).append("|tCC-").append(tableColorCode).append("|sCRI-").append(sttCountryRestrictionId).append("|pTT-").append(pvtTableType).append("|gPT-").append(gamePlayType).append("|fI-").append(familyId).append("|fBI-").append(fppBuyIn).append("|tMT-").append(tbtMaxTime).append("|iTBTR-").append(isTBTRandomized).append("|tC-").append(trnyChips).append("|gC-").append(gameCurrency).append("|iCT-").append(isChampionshipTable).append("|hTT-").append(huTableType).append("|bIL-").append(brandIdList).append("|iB-").append(isBeginner).append("|pL-").append(protectionLevel).append("|tPT-").append(tableProfileType).append("|fTIU-").append(featuredTableImageUrl).append("|fTFO-").append(featuredTableFeedOrder).append("|fP-").append(ffPool).append("|tR-").append(trickettsRoom).append("|sLT-").append(subLiquidityType).append("|rNT-").append(realNameTable).append("|aCA-").append(anteCashAmount).append("|rRI-").append(restrictedRoomId).append("|cI-").append(clubId);
        return strBuff.toString();
    }
}
