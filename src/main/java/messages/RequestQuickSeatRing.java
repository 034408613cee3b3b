/*
 * Bundles the criteria of a quick-seat ring request into one mutable message. These are a request
 * id, candidate table ids, game, limit, stake, seat and speed values, buy-in amounts, a table
 * count, several flags and ids, and a list of seats already searched. Both full constructors copy
 * each argument straight into its field, and one of them also passes a message number to Message.
 * The no-argument form leaves everything at zero, false or null. Setters replace single fields,
 * and toString lists them all in declaration order.
 */
package messages;

import common.Message;

public class RequestQuickSeatRing extends Message {
	private static final String MESSAGE_NAME = "RequestQuickSeatRing";
	private int requestId;
	/**
	 * Raw List, so element types are not checked at compile time; the caller's list is stored by
	 * reference, not copied.
	 */
	private java.util.List tableIdList;
	private int gameType;
	private int limitType;
	private int lowerStakesOrBlinds;
	private int maxSeats;
	private int speedType;
	/**
	 * The buy-in amounts are long, unlike the int stake and ante fields, so they can hold values
	 * beyond the int range.
	 */
	private long selectedBuyIn;
	private long minBuyIn;
	private int noOfTables;
	private int anonymousFlag;
	private int actionType;
	private int cardId;
	private int beginnerFlag;
	/**
	 * Also a raw List kept by reference, so a caller that keeps changing its list after building
	 * the message changes what this message holds.
	 */
	private java.util.List prevSearchedSeats;
	private int protectionLevel;
	/**
	 * A byte, so only values from -128 to 127 fit.
	 */
	private byte actionButtonId;
	private int subLiquidityType;
	/**
	 * Defaults to false when the no-argument constructor is used.
	 */
	private boolean realNameTable;
	private int anteAmount;
	private int restrictedRoomId;
	private int clubId;

	public RequestQuickSeatRing() {
	}

	/**
	 * Takes twenty-three parameters in a fixed order, and many neighbouring ones share the type
	 * int. Swapping two of them compiles without error, so call sites must match this order
	 * exactly.
	 */
	public RequestQuickSeatRing(int msgNumber, int requestId, java.util.List tableIdList, int gameType, int limitType, int lowerStakesOrBlinds, int maxSeats, int speedType, long selectedBuyIn, long minBuyIn, int noOfTables, int anonymousFlag, int actionType, int cardId, int beginnerFlag, java.util.List prevSearchedSeats, int protectionLevel, byte actionButtonId, int subLiquidityType, boolean realNameTable, int anteAmount, int restrictedRoomId, int clubId) {
		super(msgNumber);
		this.requestId = requestId;
		this.tableIdList = tableIdList;
		this.gameType = gameType;
		this.limitType = limitType;
		this.lowerStakesOrBlinds = lowerStakesOrBlinds;
		this.maxSeats = maxSeats;
		this.speedType = speedType;
		this.selectedBuyIn = selectedBuyIn;
		this.minBuyIn = minBuyIn;
		this.noOfTables = noOfTables;
		this.anonymousFlag = anonymousFlag;
		this.actionType = actionType;
		this.cardId = cardId;
		this.beginnerFlag = beginnerFlag;
		this.prevSearchedSeats = prevSearchedSeats;
		this.protectionLevel = protectionLevel;
		this.actionButtonId = actionButtonId;
		this.subLiquidityType = subLiquidityType;
		this.realNameTable = realNameTable;
		this.anteAmount = anteAmount;
		this.restrictedRoomId = restrictedRoomId;
		this.clubId = clubId;
	}

	/**
	 * Same field assignments without the message number, which Message's no-argument constructor
	 * supplies.
	 */
	public RequestQuickSeatRing(int requestId, java.util.List tableIdList, int gameType, int limitType, int lowerStakesOrBlinds, int maxSeats, int speedType, long selectedBuyIn, long minBuyIn, int noOfTables, int anonymousFlag, int actionType, int cardId, int beginnerFlag, java.util.List prevSearchedSeats, int protectionLevel, byte actionButtonId, int subLiquidityType, boolean realNameTable, int anteAmount, int restrictedRoomId, int clubId) {
		this.requestId = requestId;
		this.tableIdList = tableIdList;
		this.gameType = gameType;
		this.limitType = limitType;
		this.lowerStakesOrBlinds = lowerStakesOrBlinds;
		this.maxSeats = maxSeats;
		this.speedType = speedType;
		this.selectedBuyIn = selectedBuyIn;
		this.minBuyIn = minBuyIn;
		this.noOfTables = noOfTables;
		this.anonymousFlag = anonymousFlag;
		this.actionType = actionType;
		this.cardId = cardId;
		this.beginnerFlag = beginnerFlag;
		this.prevSearchedSeats = prevSearchedSeats;
		this.protectionLevel = protectionLevel;
		this.actionButtonId = actionButtonId;
		this.subLiquidityType = subLiquidityType;
		this.realNameTable = realNameTable;
		this.anteAmount = anteAmount;
		this.restrictedRoomId = restrictedRoomId;
		this.clubId = clubId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getActionButtonId() {
		return actionButtonId;
	}

	public int getActionType() {
		return actionType;
	}

	public int getAnonymousFlag() {
		return anonymousFlag;
	}

	public int getAnteAmount() {
		return anteAmount;
	}

	public int getBeginnerFlag() {
		return beginnerFlag;
	}

	public int getCardId() {
		return cardId;
	}

	public int getClubId() {
		return clubId;
	}

	public int getGameType() {
		return gameType;
	}

	public int getLimitType() {
		return limitType;
	}

	public int getLowerStakesOrBlinds() {
		return lowerStakesOrBlinds;
	}

	public int getMaxSeats() {
		return maxSeats;
	}

	public long getMinBuyIn() {
		return minBuyIn;
	}

	public int getNoOfTables() {
		return noOfTables;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this message.
	 */
	public java.util.List getPrevSearchedSeats() {
		return prevSearchedSeats;
	}

	public int getProtectionLevel() {
		return protectionLevel;
	}

	public boolean getRealNameTable() {
		return realNameTable;
	}

	public int getRequestId() {
		return requestId;
	}

	public int getRestrictedRoomId() {
		return restrictedRoomId;
	}

	public long getSelectedBuyIn() {
		return selectedBuyIn;
	}

	public int getSpeedType() {
		return speedType;
	}

	public int getSubLiquidityType() {
		return subLiquidityType;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public java.util.List getTableIdList() {
		return tableIdList;
	}

	public void setActionButtonId(byte newValue) {
		actionButtonId = newValue;
	}

	public void setActionType(int newValue) {
		actionType = newValue;
	}

	public void setAnonymousFlag(int newValue) {
		anonymousFlag = newValue;
	}

	public void setAnteAmount(int newValue) {
		anteAmount = newValue;
	}

	public void setBeginnerFlag(int newValue) {
		beginnerFlag = newValue;
	}

	public void setCardId(int newValue) {
		cardId = newValue;
	}

	public void setClubId(int newValue) {
		clubId = newValue;
	}

	public void setGameType(int newValue) {
		gameType = newValue;
	}

	public void setLimitType(int newValue) {
		limitType = newValue;
	}

	public void setLowerStakesOrBlinds(int newValue) {
		lowerStakesOrBlinds = newValue;
	}

	public void setMaxSeats(int newValue) {
		maxSeats = newValue;
	}

	public void setMinBuyIn(long newValue) {
		minBuyIn = newValue;
	}

	public void setNoOfTables(int newValue) {
		noOfTables = newValue;
	}

	/**
	 * Replaces the reference outright; a null value is stored as is and toString then prints
	 * "null".
	 */
	public void setPrevSearchedSeats(java.util.List newValue) {
		prevSearchedSeats = newValue;
	}

	public void setProtectionLevel(int newValue) {
		protectionLevel = newValue;
	}

	public void setRealNameTable(boolean newValue) {
		realNameTable = newValue;
	}

	public void setRequestId(int newValue) {
		requestId = newValue;
	}

	public void setRestrictedRoomId(int newValue) {
		restrictedRoomId = newValue;
	}

	public void setSelectedBuyIn(long newValue) {
		selectedBuyIn = newValue;
	}

	public void setSpeedType(int newValue) {
		speedType = newValue;
	}

	public void setSubLiquidityType(int newValue) {
		subLiquidityType = newValue;
	}

	public void setTableIdList(java.util.List newValue) {
		tableIdList = newValue;
	}

	/**
	 * Each field follows a short tag in declaration order, and list fields print through their own
	 * toString, or as "null". For example, with msgNumber 1, requestId 9 and everything else at
	 * its default, the output starts "|MN-RequestQuickSeatRing|mN-1|rI-9|tIL-null|gT-0".
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("|MN-").append("RequestQuickSeatRing");
		strBuff.append("|mN-").append(msgNumber);
		strBuff.append("|rI-").append(requestId);
		strBuff.append("|tIL-").append(tableIdList);
		strBuff.append("|gT-").append(gameType);
		strBuff.append("|lT-").append(limitType);
		strBuff.append("|lSOB-").append(lowerStakesOrBlinds);
		strBuff.append("|mS-").append(maxSeats);
		strBuff.append("|sT-").append(speedType);
		strBuff.append("|sBI-").append(selectedBuyIn);
		strBuff.append("|mBI-").append(minBuyIn);
		strBuff.append("|nOT-").append(noOfTables);
		strBuff.append("|aF-").append(anonymousFlag);
		strBuff.append("|aT-").append(actionType);
		strBuff.append("|cI-").append(cardId);
		strBuff.append("|bF-").append(beginnerFlag);
		strBuff.append("|pSS-").append(prevSearchedSeats);
		strBuff.append("|pL-").append(protectionLevel);
		// The byte is widened to int here, so id 3 prints as "3", not as a character.
		strBuff.append("|aBI-").append(actionButtonId);
		strBuff.append("|sLT-").append(subLiquidityType);
		strBuff.append("|rNT-").append(realNameTable);
		strBuff.append("|aA-").append(anteAmount);
		strBuff.append("|rRI-").append(restrictedRoomId);
		strBuff.append("|cI-").append(clubId);
		return strBuff.toString();
	}
}
