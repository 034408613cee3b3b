/*
 * Holds backend data for one session: server time zone, client config, currency, number-format and
 * conversion maps, lobby fonts, balances, server counts, option flags, free-roll counts, club
 * details and tournament ids with tickets. Most members are plain setters and getters that store
 * references as given. The currency and number-format getters build an empty placeholder and log
 * an error if asked before data is set. Free-roll counts go up and down through addFreeRoll and
 * removeFreeRoll. Club data is stored in full, but getClubDetailsMap returns only clubs whose
 * membership status is 1.
 */
package com.zenrino.context.state;

import com.zenrino.app.utils.TimeZoneInfo;
import com.zenrino.context.state.data.ClientConfigSettings;
import com.zenrino.context.state.data.ConversionRateMap;
import com.zenrino.context.state.data.CurrencyCodeMap;
import com.zenrino.context.state.data.LobbyFontDetails;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BackendDataState {
	private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

	protected TimeZoneInfo serverTZ;

	private ClientConfigSettings clientConfigSettings;

	protected ConversionRateMap conversionRateMap;

	protected CurrencyCodeMap currencyCodeMap;

	protected NumberFormatterMap numberFormatterMap;

	private Map<Integer, LobbyFontDetails> lobbyFontMap;

	protected long lastLoginTime;

	protected long lastLoginTimeShowedAt;

	protected long realMoneyBalance;
	private long payPalBalance;
	protected long playMoneyBalance;
	protected int playerCountOnServer;
	protected int tableCountOnServer;

	protected long tDollarBalance;

	private long diamondBalance;
	private boolean winPercentageOnAvatar;

	private boolean randomSeatingMode;
	private boolean reduceFundsOption;

	/**
	 * Maps an id to how many free rolls are held for it; addFreeRoll and removeFreeRoll keep every
	 * stored count at one or more.
	 */
	private HashMap<Integer,Integer> freeRollMap = new HashMap<>();

	/**
	 * Holds every known club, including those whose membership status is not 1; getClubDetailsMap
	 * filters these out and getUserClub does not.
	 */
	HashMap<Integer,UserClubs> clubDetailsMap = new HashMap<Integer, UserClubs>();

	/**
	 * Both resolvers are final and built once with this object; the mtct resolver is created from
	 * stringExResolver rather than from the resource resolver directly.
	 */
	protected final StringExResolver stringExResolver = StringExResolver.DynamicResolver(
			StringExResolver.ResourceResolver()
	);

	protected final StringExResolver stringExResolverMtct = StringExResolver.DynamicResolver(stringExResolver);

	private Set<Integer> mtctWithTickets = new HashSet<>();

	public int getPlayerCountOnServer() {
		return playerCountOnServer;
	}

	public void setPlayerCountOnServer(int count) {
		playerCountOnServer = count;
	}

	public int getTableCountOnServer() {
		return tableCountOnServer;
	}

	public void setTableCountOnServer(int count) {
		tableCountOnServer = count;
	}

	/**
	 * If the map is asked for before replaceCurrencyCodeMap, an error is logged and a placeholder
	 * built from null is stored. Later calls return that same placeholder without logging again
	 * until a real map replaces it.
	 */
	public CurrencyCodeMap currencyCodeMap() {

		if (null == currencyCodeMap) {
			if (log.isLoggableE())
				log.e("currencyCodeMap is called before any data is set");

			currencyCodeMap = new CurrencyCodeMap(null);
		}

		return currencyCodeMap;
	}

	public void replaceCurrencyCodeMap(CurrencyCodeMap currencyCodeMap) {
		this.currencyCodeMap = currencyCodeMap;
	}

	/**
	 * Works like currencyCodeMap: it logs once and keeps a placeholder built from null until
	 * replaceNumberFormatterMap supplies data.
	 */
	public NumberFormatterMap numberFormatterMap() {
		if (null == numberFormatterMap) {
			if (log.isLoggableE())
				log.e("numberFormatterMap is called before any data is set");

			numberFormatterMap = new NumberFormatterMap(null);
		}

		return numberFormatterMap;
	}

	public void replaceNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
		this.numberFormatterMap = numberFormatterMap;
	}

	public void replaceConversionRateMap(ConversionRateMap conversionRateMap){
		this.conversionRateMap = conversionRateMap;
	}

	/**
	 * Unlike the currency and number-format getters, this one has no fallback and returns null
	 * until replaceConversionRateMap is called.
	 */
	public ConversionRateMap getConversionRateMap(){
		return conversionRateMap;
	}

	public long getRealMoneyBalance() {
		return realMoneyBalance;
	}

	public void setRealMoneyBalance(long realMoneyBalance) {
		this.realMoneyBalance = realMoneyBalance;
	}

	public long getPayPalBalance() {
		return payPalBalance;
	}

	public void setPayPalBalance(long ppBalance) {
		this.payPalBalance = ppBalance;
	}

	public long getPlayMoneyBalance() {
		return playMoneyBalance;
	}

	public long gettDollarBalance() {
		return tDollarBalance;
	}

	public void settDollarBalance(long tDollarBalance) {
		this.tDollarBalance = tDollarBalance;
	}

	public void setPlayMoneyBalance(long playMoneyBalance) {
		this.playMoneyBalance = playMoneyBalance;
	}

	public StringExResolver stringExResolver() {
		return stringExResolver;
	}

	public StringExResolver stringExResolverMtct() {
		return stringExResolverMtct;
	}

	public TimeZoneInfo getServerTZ() {
		return serverTZ;
	}

	public void setServerTZ(TimeZoneInfo serverTZ) {
		this.serverTZ = serverTZ;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public long getLastLoginTimeShowedAt() {
		return lastLoginTimeShowedAt;
	}

	public void setLastLoginTimeShowedAt(long lastLoginTimeShowedAt) {
		this.lastLoginTimeShowedAt = lastLoginTimeShowedAt;
	}

	/**
	 * Stores the given set itself, so later changes the caller makes to that set show up here too.
	 */
	public void replaceMtctWithTickets(Set<Integer> mtctIds) {
		mtctWithTickets = mtctIds;
	}

	public Set<Integer> mtctWithTickets() {
		return mtctWithTickets;
	}

	public void setRandomSeatingMode(boolean randomSeatingMode) {
		this.randomSeatingMode = randomSeatingMode;
	}

	public void setReduceFundsEnable( boolean  isReduceFundsOption ) {

		this.reduceFundsOption = isReduceFundsOption;
	}

	public boolean isRandomSeatingMode() {
		return this.randomSeatingMode;
	}

	public boolean isReduceFundsOption() {
		return this.reduceFundsOption;
	}

	public void replaceClientConfigSettings(ClientConfigSettings settings){
		clientConfigSettings = settings;
	}

	public ClientConfigSettings getClientConfigSettings(){
		return clientConfigSettings;
	}

	public void setLobbyFontMap(Map<Integer, LobbyFontDetails> lobbyFontMap){
		this.lobbyFontMap = lobbyFontMap;
	}

	public Map<Integer, LobbyFontDetails> getLobbyFontMap(){
		return lobbyFontMap;
	}

	public long getDiamondBalance() {
		return diamondBalance;
	}

	/**
	 * Replaces the whole count map with the given reference, so add and remove calls after this
	 * change the caller's map.
	 */
	public void setFreeRollCount(HashMap<Integer, Integer> freeRollCount){
		this.freeRollMap = freeRollCount;
	}

	public void setDiamondBalance(long diamondBalance) {
		this.diamondBalance = diamondBalance;
	}

	public HashMap<Integer,Integer> getFreeRollCount(){
		return freeRollMap;
	}

	/**
	 * Decrements the count for the id, and removes the entry when it would drop below one. For
	 * example, 2 becomes 1, 1 removes the id, and an absent id is left alone.
	 */
	public void removeFreeRoll(int id){
		if(freeRollMap.containsKey(id)){
			int count = freeRollMap.get(id);
			if(count > 1){
				count -= 1;
				freeRollMap.put(id, count);
			}else{
				freeRollMap.remove(id);
			}
		}
	}

	/**
	 * An absent id starts at 1; a present id goes up by one, for example 3 becomes 4.
	 */
	public void addFreeRoll(int id){
		int count = 0;
		if(freeRollMap.containsKey(id)){
			count = freeRollMap.get(id);
			count += 1;
			freeRollMap.put(id, count);
		}else {
			count += 1;
			freeRollMap.put(id, count);
		}
	}

	public boolean isWinPercentageOnAvatar() {
		return this.winPercentageOnAvatar;
	}

	public void setWinPercentageOnAvatar( boolean  showWinPercentageOnAvatar ) {

		this.winPercentageOnAvatar = showWinPercentageOnAvatar;
	}

	/**
	 * Builds a new map on each call, holding only clubs whose membership status is 1. Each club is
	 * keyed by its own getClubId rather than by its stored key. Adding to or removing from the
	 * result leaves the stored map unchanged, but the UserClubs objects are shared, so changes to
	 * them do carry through.
	 */
	public HashMap<Integer, UserClubs> getClubDetailsMap() {
		// To show only valid clubs
		HashMap<Integer,UserClubs> validClubHashMap = new HashMap<Integer, UserClubs>();
		for( Map.Entry<Integer,UserClubs> clubEntry : clubDetailsMap.entrySet()) {
			if(clubEntry.getValue().getMembershipStatus() == 1) {
				validClubHashMap.put( clubEntry.getValue().getClubId(),clubEntry.getValue() );
			}
		}
		return validClubHashMap;
	}

	/**
	 * Only removeClubId and getUserClub check this map for null; the getter and update methods use
	 * it directly.
	 */
	public void setClubDetailsMap(HashMap<Integer, UserClubs> clubDetailsMap) {
		this.clubDetailsMap = clubDetailsMap;
	}
	/**
	 * Adds the club or replaces the stored one with the same club id, whatever its membership
	 * status.
	 */
	public void updateClubDetailsMap(UserClubs userClubs) {
		clubDetailsMap.put( userClubs.getClubId() , userClubs );
	}

	/**
	 * Sets the stored club's status to 1, which makes it appear in getClubDetailsMap; an unknown
	 * id changes nothing.
	 */
	public void updateClubDetailsMap(int clubId) {
		if(clubDetailsMap.containsKey(clubId)){
			clubDetailsMap.get(clubId).setMembershipStatus(1);
		}
	}
	/**
	 * Copies only the club name onto the stored club, and only when that club id is already
	 * present.
	 */
	public void updateClubNameApprovedetailsMap( UserClubs userClub ) {
		if( clubDetailsMap.containsKey( userClub.getClubId() ) ) {
			clubDetailsMap.get( userClub.getClubId() ).setClubName( userClub.getClubName() );
		}
	}
	public void removeClubId(int clubId) {
		if(clubDetailsMap != null){
			clubDetailsMap.remove( clubId );
		}
	}

	public UserClubs getUserClub(int clubId) {
		UserClubs club = null;
		if(clubDetailsMap != null){
			club = clubDetailsMap.get( clubId );
		}
		return  club;
	}
}
