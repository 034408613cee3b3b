/*
 * Describes one lobby listing for an mtctId entry: its name, category and type codes, seating,
 * money amounts, currency, participant counts and limits, start time, prize figures, four flags
 * and a server peer id. It is a flat data holder: the two full constructors assign all twenty-five
 * fields in declaration order, the no-argument constructor leaves them at Java defaults (zero,
 * false, null) for the setters to fill, and toString writes every field as a pipe-separated
 * key-value pair.
 */
package messages;

import common.Message;

public class LobbyMtct extends Message {
    private static final String MESSAGE_NAME = "LobbyMtct";
    private int mtctId;
    private String name;
    /**
     * category, mtctType, status, gameType, limitType and speedType are bare int codes, with no
     * constants or range checks in this class.
     */
    private int category;
    private int mtctType;
    private int status;
    private int gameType;
    private int limitType;
    private int speedType;
    /**
     * No lower bound is enforced, so zero or negative seat counts are stored as given.
     */
    private int maxSeats;
    /**
     * These amounts are longs stored exactly as given; nothing here adds buyIn and entryFee or
     * checks that they are non-negative.
     */
    private long buyIn;
    private long entryFee;
    private long partyPointBuyIn;
    /**
     * buyInType is a separate int code; nothing here ties it to which of the buy-in amounts is
     * non-zero.
     */
    private int buyInType;
    /**
     * A String, so it may be null, which toString prints as null.
     */
    private String currencyCode;
    /**
     * Nothing here keeps participants between minParticipants and maxParticipants; the three
     * counts are independent.
     */
    private int participants;
    private int maxParticipants;
    private int minParticipants;
    /**
     * A raw long with no unit conversion in this class.
     */
    private long startTime;
    private long prizePool;
    /**
     * guaranteed and prizePool are independent longs; no comparison between them is made here.
     */
    private long guaranteed;
    /**
     * These four flags are false when the no-argument constructor is used and no setter has run.
     */
    private boolean lateRegistration;
    private boolean realName;
    private boolean passwordProtected;
    private boolean registered;
    /**
     * An int carried through unchanged; this class reads it only in the getter and toString.
     */
    private int serverPeerId;

    public LobbyMtct() {
    }

    /**
     * Takes msgNumber first and passes it to Message, then the same twenty-five arguments as the
     * other constructor in the same order; swapping two same-typed arguments such as
     * maxParticipants and minParticipants still compiles, so call sites must follow the declared
     * order.
     */
    public LobbyMtct(int msgNumber, int mtctId, String name, int category, int mtctType, int status, int gameType, int limitType, int speedType, int maxSeats, long buyIn, long entryFee, long partyPointBuyIn, int buyInType, String currencyCode, int participants, int maxParticipants, int minParticipants, long startTime, long prizePool, long guaranteed, boolean lateRegistration, boolean realName, boolean passwordProtected, boolean registered, int serverPeerId) {
        super(msgNumber);
        this.mtctId = mtctId;
        this.name = name;
        this.category = category;
        this.mtctType = mtctType;
        this.status = status;
        this.gameType = gameType;
        this.limitType = limitType;
        this.speedType = speedType;
        this.maxSeats = maxSeats;
        this.buyIn = buyIn;
        this.entryFee = entryFee;
        this.partyPointBuyIn = partyPointBuyIn;
        this.buyInType = buyInType;
        this.currencyCode = currencyCode;
        this.participants = participants;
        this.maxParticipants = maxParticipants;
        this.minParticipants = minParticipants;
        this.startTime = startTime;
        this.prizePool = prizePool;
        this.guaranteed = guaranteed;
        this.lateRegistration = lateRegistration;
        this.realName = realName;
        this.passwordProtected = passwordProtected;
        this.registered = registered;
        this.serverPeerId = serverPeerId;
    }

    /**
     * Identical assignments without super(int), so msgNumber is left to Message's no-argument
     * constructor.
     */
    public LobbyMtct(int mtctId, String name, int category, int mtctType, int status, int gameType, int limitType, int speedType, int maxSeats, long buyIn, long entryFee, long partyPointBuyIn, int buyInType, String currencyCode, int participants, int maxParticipants, int minParticipants, long startTime, long prizePool, long guaranteed, boolean lateRegistration, boolean realName, boolean passwordProtected, boolean registered, int serverPeerId) {
        this.mtctId = mtctId;
        this.name = name;
        this.category = category;
        this.mtctType = mtctType;
        this.status = status;
        this.gameType = gameType;
        this.limitType = limitType;
        this.speedType = speedType;
        this.maxSeats = maxSeats;
        this.buyIn = buyIn;
        this.entryFee = entryFee;
        this.partyPointBuyIn = partyPointBuyIn;
        this.buyInType = buyInType;
        this.currencyCode = currencyCode;
        this.participants = participants;
        this.maxParticipants = maxParticipants;
        this.minParticipants = minParticipants;
        this.startTime = startTime;
        this.prizePool = prizePool;
        this.guaranteed = guaranteed;
        this.lateRegistration = lateRegistration;
        this.realName = realName;
        this.passwordProtected = passwordProtected;
        this.registered = registered;
        this.serverPeerId = serverPeerId;
    }

    /**
     * Final, so subclasses cannot change the name returned.
     */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getMtctType() {
        return mtctType;
    }

    public void setMtctType(int mtctType) {
        this.mtctType = mtctType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public long getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(long buyIn) {
        this.buyIn = buyIn;
    }

    public long getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(long entryFee) {
        this.entryFee = entryFee;
    }

    public long getPartyPointBuyIn() {
        return partyPointBuyIn;
    }

    public void setPartyPointBuyIn(long partyPointBuyIn) {
        this.partyPointBuyIn = partyPointBuyIn;
    }

    public int getBuyInType() {
        return buyInType;
    }

    public void setBuyInType(int buyInType) {
        this.buyInType = buyInType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getParticipants() {
        return participants;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public void setMaxParticipants(int maxParticipants) {
        this.maxParticipants = maxParticipants;
    }

    public int getMinParticipants() {
        return minParticipants;
    }

    public void setMinParticipants(int minParticipants) {
        this.minParticipants = minParticipants;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(long prizePool) {
        this.prizePool = prizePool;
    }

    public long getGuaranteed() {
        return guaranteed;
    }

    public void setGuaranteed(long guaranteed) {
        this.guaranteed = guaranteed;
    }

    public boolean getLateRegistration() {
        return lateRegistration;
    }

    public void setLateRegistration(boolean lateRegistration) {
        this.lateRegistration = lateRegistration;
    }

    public boolean getRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public boolean getPasswordProtected() {
        return passwordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public boolean getRegistered() {
        return registered;
    }

    /**
     * Each setter changes one field with no checks, so a listing can be updated in place, for
     * example toggling registered, before toString is called or the message is sent.
     */
    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public int getServerPeerId() {
        return serverPeerId;
    }

    public void setServerPeerId(int serverPeerId) {
        this.serverPeerId = serverPeerId;
    }

    /**
     * Emits fields in declaration order after MN and mN; with msgNumber 2, mtctId 10 and name
     * Sunday the output begins |MN-LobbyMtct|mN-2|mI-10|n-Sunday|c-, and a null name or
     * currencyCode appears as null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId + "|n-" + name + "|c-" + category + "|mT-" + mtctType + "|s-" + status + "|gT-" + gameType + "|lT-" + limitType + "|sT-" + speedType + "|mS-" + maxSeats + "|bI-" + buyIn + "|eF-" + entryFee + "|pPBI-" + partyPointBuyIn + "|bIT-" + buyInType + "|cC-" + currencyCode + "|p-" + participants + "|mP-" + maxParticipants + "|mP-" + minParticipants + "|sT-" + startTime + "|pP-" + prizePool + "|g-" + guaranteed + "|lR-" + lateRegistration + "|rN-" + realName + "|pP-" + passwordProtected + "|r-" + registered + "|sPI-" + serverPeerId;
    }
}
