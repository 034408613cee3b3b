/*
 * Translates between the integer and string codes exchanged with the poker backend and the
 * client's own enum values, and from those values to localized display strings. A static
 * initializer fills one lookup table per enum class, plus one string-keyed table for money type
 * and one table of string-resource ids, and then derives a reverse value-to-code table from the
 * integer tables. fromServer decodes incoming codes by class, toServer encodes a value back to its
 * code, and valueToString resolves a value's label through ResourcesManager. All tables are filled
 * once, when the class is initialized, and are only read afterwards by these methods.
 */
package com.zenrino.poker.pg.data;

import com.zenrino.lobby.vo.FlightedBuyinOption;
import com.zenrino.lobby.vo.FlightedDisplayId;
import com.zenrino.lobby.vo.FlightedMttType;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctDisplayType;
import com.zenrino.lobby.vo.MtctEntryType;
import com.zenrino.lobby.vo.MtctPauseType;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.lobby.vo.MtctPlayerPrizeType;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.lobby.vo.MtctSubType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.lobby.vo.MtctUserTTPAwardType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.fastforward.data.PoolPlayerEntryStatus;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerChatEventType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static tables and static methods; every lookup goes through one of the four maps
 * filled in the static block below, so a new code or enum value has to be registered there to be
 * decodable, encodable or displayable.
 */
public class PGPokerData {

	/**
	 * Used only by fromServer for error messages, and only when isLoggableE() allows it.
	 */
	static LoggerD.Log log = LoggerD.getLogger("PGPokerData");
	/**
	 * Maps an enum class to its table of backend int code to value; fromServer(int, Class) picks
	 * the table with the exact Class object passed in, so a class with no entry here decodes every
	 * code to null.
	 */
	static HashMap<Class<?>, HashMap<Integer, ?>> mapClazzToIntValueMap = new HashMap<Class<?>, HashMap<Integer, ?>>();
	/**
	 * Maps a class to its table of backend string code to value; only PokerGameMoneyType is
	 * registered, so fromServer(String, Class) returns null for every other class.
	 */
	static HashMap<Class<?>, HashMap<String, Object>> mapClazzToStingValueMap = new HashMap<Class<?>, HashMap<String, Object>>();
	/**
	 * Reverse of all the int tables, keyed by the enum value itself; built at the end of the
	 * static block and read by toServer. Values from different enum types never collide even when
	 * their constant names match, such as MtctBuyInType.CASH and MtctPayOutType.CASH.
	 */
	static HashMap<Object, Integer> mapValueToServerInt = new HashMap<Object, Integer>();
	/**
	 * Maps a value to a string-resource id for valueToString; it is filled independently of the
	 * code tables, so a value can have a label without a code (PokerGameSpeedType.REGULAR,
	 * ActionType.ALL_IN) or a code without a label.
	 */
	static HashMap<Object, String> mapObjectToStringId = new HashMap<Object, String>();

	static {
		// Codes 6 and 8 are not registered, so fromServer(6, PlayerState.class) logs an error and
		// returns null.
		HashMap<Integer, PlayerState> playerStateMap = new HashMap<Integer, PlayerState>();
		playerStateMap.put(-1, PlayerState.NOT_IN_GAME);
		playerStateMap.put(1, PlayerState.SIT_OUT);
		playerStateMap.put(2, PlayerState.SIT_IN);

		playerStateMap.put(3, PlayerState.ALL_IN);
		playerStateMap.put(4, PlayerState.FOLDED);
		playerStateMap.put(5, PlayerState.AUTOPOST_BLIND_AND_FOLD);
		playerStateMap.put(7, PlayerState.ALL_IN_NOTRESPONDING);
		// Both -1 and 9 decode to NOT_IN_GAME; the reverse table can keep only one of them, so
		// toServer(PlayerState.NOT_IN_GAME) returns whichever of -1 or 9 the HashMap iteration in
		// the reverse loop visits last.
		playerStateMap.put(9, PlayerState.NOT_IN_GAME);
		playerStateMap.put(10, PlayerState.SIT_OUT_WITHOUT_BACK);
		mapClazzToIntValueMap.put(PlayerState.class, playerStateMap);

		HashMap<Integer, ActionType> actionTypeMap = new HashMap<Integer, ActionType>();
		actionTypeMap.put(1, ActionType.FOLD);
		actionTypeMap.put(2, ActionType.CALL);
		actionTypeMap.put(3, ActionType.CHECK);

		actionTypeMap.put(4, ActionType.BET);
		actionTypeMap.put(5, ActionType.RAISE);
		// BET_TO is 11 and RAISE_TO is 10, the reverse of their declaration order here; codes 6 to
		// 9 decode to null.
		actionTypeMap.put(11, ActionType.BET_TO);
		actionTypeMap.put(10, ActionType.RAISE_TO);
		mapClazzToIntValueMap.put(ActionType.class, actionTypeMap);

		// Domain and PokerGameMoneyType reuse codes 0 and 1, which is harmless because each class
		// has its own table and the reverse table is keyed by the distinct enum constants.
		HashMap<Integer, IPGPokerBackend.Domain> domainMap = new HashMap<Integer, IPGPokerBackend.Domain>();
		domainMap.put(0, IPGPokerBackend.Domain.Real);
		domainMap.put(1, IPGPokerBackend.Domain.Play);
		domainMap.put(2, IPGPokerBackend.Domain.NonGaming);
		mapClazzToIntValueMap.put(IPGPokerBackend.Domain.class, domainMap);

		HashMap<Integer, PokerGameMoneyType> moneyTypeMap = new HashMap<Integer, PokerGameMoneyType>();
		moneyTypeMap.put(0, PokerGameMoneyType.REAL);
		moneyTypeMap.put(1, PokerGameMoneyType.PLAY);
		mapClazzToIntValueMap.put(PokerGameMoneyType.class, moneyTypeMap);

		// The backend can also send money type as text; lookup is a case-sensitive HashMap.get, so
		// "real" decodes to REAL while "REAL" or "Real" gives null.
		HashMap<String, Object> moneyTypeByNameMap = new HashMap<String, Object>();
		moneyTypeByNameMap.put("real", PokerGameMoneyType.REAL);
		moneyTypeByNameMap.put("play", PokerGameMoneyType.PLAY);
		mapClazzToStingValueMap.put(PokerGameMoneyType.class, moneyTypeByNameMap);

		HashMap<Integer, PokerBettingLimitType> bettingLimitMap = new HashMap<Integer, PokerBettingLimitType>();
		bettingLimitMap.put(0, PokerBettingLimitType.FIXED_LIMIT);
		bettingLimitMap.put(1, PokerBettingLimitType.NO_LIMIT);
		bettingLimitMap.put(2, PokerBettingLimitType.POT_LIMIT);
		mapClazzToIntValueMap.put(PokerBettingLimitType.class, bettingLimitMap);

		// Code 5 is not registered, so it decodes to null with a logged error.
		HashMap<Integer, PokerGameType> gameTypeMap = new HashMap<Integer, PokerGameType>();
		gameTypeMap.put(0, PokerGameType.TEXAS_HOLDEM);
		gameTypeMap.put(1, PokerGameType.OMAHA_HI);
		gameTypeMap.put(2, PokerGameType.OMAHA_HI_LOW);
		gameTypeMap.put(3, PokerGameType.STUD);
		gameTypeMap.put(4, PokerGameType.STUD_HI_LOW);
		gameTypeMap.put(6, PokerGameType.DOUBLE_HOLDEM);
		gameTypeMap.put(7, PokerGameType.SHORT_DECK);
		mapClazzToIntValueMap.put(PokerGameType.class, gameTypeMap);

		HashMap<Integer, PokerGameSpeedType> gameSpeedMap = new HashMap<Integer, PokerGameSpeedType>();
		gameSpeedMap.put(0, PokerGameSpeedType.STANDARD);
		gameSpeedMap.put(1, PokerGameSpeedType.SPEED);
		gameSpeedMap.put(2, PokerGameSpeedType.ANY);
		gameSpeedMap.put(3, PokerGameSpeedType.TURBO);
		gameSpeedMap.put(4, PokerGameSpeedType.SUPER_SPEED);
		gameSpeedMap.put(5, PokerGameSpeedType.HYPER_TURBO);
		mapClazzToIntValueMap.put(PokerGameSpeedType.class, gameSpeedMap);

		HashMap<Integer, PokerBettingRound> bettingRoundMap = new HashMap<Integer, PokerBettingRound>();
		// Three codes, -5, 0 and 1, all decode to PREFLOP, so decoding is many-to-one here and
		// toServer(PokerBettingRound.PREFLOP) yields only one of the three, chosen by the
		// iteration order of the reverse loop.
		bettingRoundMap.put(-5, PokerBettingRound.PREFLOP);
		bettingRoundMap.put(0, PokerBettingRound.PREFLOP);
		bettingRoundMap.put(1, PokerBettingRound.PREFLOP);
		bettingRoundMap.put(2, PokerBettingRound.FLOP);
		bettingRoundMap.put(3, PokerBettingRound.TURN);
		bettingRoundMap.put(4, PokerBettingRound.RIVER);
		bettingRoundMap.put(5, PokerBettingRound.SHOWDOWN);
		mapClazzToIntValueMap.put(PokerBettingRound.class, bettingRoundMap);

		HashMap<Integer, ProtectionLevelType> protectionLevelMap = new HashMap<Integer, ProtectionLevelType>();
		protectionLevelMap.put(0, ProtectionLevelType.IS_NOT_PROTECTED);
		protectionLevelMap.put(1, ProtectionLevelType.IS_PROTECTED);
		mapClazzToIntValueMap.put(ProtectionLevelType.class, protectionLevelMap);

		HashMap<Integer, MtctStatus> mtctStatusMap = new HashMap<Integer, MtctStatus>();
		mtctStatusMap.put(0, MtctStatus.CREATED);
		mtctStatusMap.put(1, MtctStatus.ANNOUNCED);
		mtctStatusMap.put(2, MtctStatus.REGISTERING);
		mtctStatusMap.put(3, MtctStatus.REGISTRATION_CLOSED);
		mtctStatusMap.put(4, MtctStatus.SEATING);
		mtctStatusMap.put(5, MtctStatus.RUNNING);
		mtctStatusMap.put(6, MtctStatus.FINISHED);
		mtctStatusMap.put(7, MtctStatus.CRASHED);
		mtctStatusMap.put(8, MtctStatus.CANCELED);
		mtctStatusMap.put(9, MtctStatus.SETTLED);
		mtctStatusMap.put(10, MtctStatus.PAUSED);
		mtctStatusMap.put(11, MtctStatus.BREAK);
		mtctStatusMap.put(12, MtctStatus.CANCELED_INSUFFICIENT_PLAYERS);
		// Codes 13 to 17 are not registered, so a status jump from 12 straight to 18 is the only
		// path from CANCELED_INSUFFICIENT_PLAYERS to MULTIDAY_PAUSE that decodes without a null.
		mtctStatusMap.put(18, MtctStatus.MULTIDAY_PAUSE);
		mapClazzToIntValueMap.put(MtctStatus.class, mtctStatusMap);

		HashMap<Integer, MtctRebuyAddonStatus> rebuyAddonStatusMap = new HashMap<Integer, MtctRebuyAddonStatus>();
		rebuyAddonStatusMap.put(1, MtctRebuyAddonStatus.SHOW_REBUY);
		rebuyAddonStatusMap.put(2, MtctRebuyAddonStatus.SHOW_ADDON);
		rebuyAddonStatusMap.put(3, MtctRebuyAddonStatus.NOT_AVAILABLE);
		// NOT_SUPPORTED uses the out-of-sequence code 100, and code 0 is not registered, so
		// fromServer(0, MtctRebuyAddonStatus.class) returns null.
		rebuyAddonStatusMap.put(100, MtctRebuyAddonStatus.NOT_SUPPORTED);
		mapClazzToIntValueMap.put(MtctRebuyAddonStatus.class, rebuyAddonStatusMap);

		HashMap<Integer, MtctCategory> mtctCategoryMap = new HashMap<Integer, MtctCategory>();
		mtctCategoryMap.put(0, MtctCategory.MTCT);
		mtctCategoryMap.put(1, MtctCategory.SNG_SINGLE_TABLE);
		mtctCategoryMap.put(2, MtctCategory.SNG_MULTI_TABLE);
		mtctCategoryMap.put(3, MtctCategory.SNG_JP);
		mapClazzToIntValueMap.put(MtctCategory.class, mtctCategoryMap);

		HashMap<Integer, MtctType> mtctTypeMap = new HashMap<Integer, MtctType>();
		// Numbering starts at 1; a type code of 0 decodes to null and logs an error.
		mtctTypeMap.put(1, MtctType.REGULAR_MTCT);
		mtctTypeMap.put(2, MtctType.REGULAR_MTCT_WITH_REBUY);
		mtctTypeMap.put(3, MtctType.REGULAR_MTCT_WITH_REBUY_ADDON);
		mtctTypeMap.put(4, MtctType.QUINTPOK_MTCT);
		mtctTypeMap.put(5, MtctType.COINFLIP_MTCT);
		mtctTypeMap.put(6, MtctType.SHOOTOUT_MTCT);
		mtctTypeMap.put(7, MtctType.DOUBLE_SHOOTOUT_SATELLITE);
		mtctTypeMap.put(8, MtctType.TRIPLE_SHOOTOUT_SATELLITE);
		mtctTypeMap.put(9, MtctType.HEADSUP_MTCT);
		mtctTypeMap.put(10, MtctType.BOUNTY_MTCT);
		mtctTypeMap.put(11, MtctType.REGULAR_DON);
		mtctTypeMap.put(12, MtctType.BOUNTY_PROGRESSIVE);
		mtctTypeMap.put(13, MtctType.FLIGHTED_DAY);
		mtctTypeMap.put(14, MtctType.FLIGHTED_FINAL);
		mtctTypeMap.put(15, MtctType.REGULAR_MULTIDAY);

		mapClazzToIntValueMap.put(MtctType.class, mtctTypeMap);

		HashMap<Integer, MtctPauseType> pauseTypeMap = new HashMap<Integer, MtctPauseType>();
		pauseTypeMap.put(0, MtctPauseType.NO_PAUSE);
		pauseTypeMap.put(1, MtctPauseType.TIME_BASED);
		pauseTypeMap.put(2, MtctPauseType.LEVEL_BASED);
		pauseTypeMap.put(3, MtctPauseType.NO_OF_PLAYERS_BASED);
		pauseTypeMap.put(4, MtctPauseType.PLAYERS_REMAINING_BASED);
		pauseTypeMap.put(5, MtctPauseType.ITM_BASED);
		mapClazzToIntValueMap.put(MtctPauseType.class, pauseTypeMap);

		HashMap<Integer, MtctDisplayType> displayTypeMap = new HashMap<Integer, MtctDisplayType>();
		displayTypeMap.put(0, MtctDisplayType.NONE_DEFAULT);
		// The day codes 5 to 8, 14 and 15 are the same numbers FlightedDisplayId uses for Day_1 to
		// Final_Day, Day_4 and Day_5 below, while codes 1 to 4 and 9 to 13 are absent from this
		// table.
		displayTypeMap.put(5, MtctDisplayType.DAY_1);
		displayTypeMap.put(6, MtctDisplayType.DAY_2);
		displayTypeMap.put(7, MtctDisplayType.DAY_3);
		displayTypeMap.put(8, MtctDisplayType.FINAL_DAY);
		displayTypeMap.put(14, MtctDisplayType.DAY_4);
		displayTypeMap.put(15, MtctDisplayType.DAY_5);
		mapClazzToIntValueMap.put(MtctDisplayType.class, displayTypeMap);

		HashMap<Integer, MtctSubType> subTypeMap = new HashMap<Integer, MtctSubType>();
		// Numbering starts at 1, so 0 decodes to null.
		subTypeMap.put(1, MtctSubType.DOUBLE_SHOOTOUT_SATELLITE);
		subTypeMap.put(2, MtctSubType.DOUBLE_SHOOTOUT_SATELLITE_GPP);
		subTypeMap.put(3, MtctSubType.DOUBLE_TRIPLE_SHOOTOUT_SATELLITE);
		subTypeMap.put(4, MtctSubType.DOUBLE_TRIPLE_SHOOTOUT_SATELLITE_GPP);
		subTypeMap.put(5, MtctSubType.REGULAR_BOUNTY);
		subTypeMap.put(6, MtctSubType.REGULAR_PROGRESIVE_BOUNTY);
		subTypeMap.put(7, MtctSubType.MULTIDAY);
		subTypeMap.put(8, MtctSubType.PHASED_FLIGHTED);
		mapClazzToIntValueMap.put(MtctSubType.class, subTypeMap);

		HashMap<Integer, FlightedDisplayId> flightedDisplayIdMap = new HashMap<Integer, FlightedDisplayId>();
		// This is the one table here with 22 consecutive codes, 0 to 21, so any code in that range
		// decodes to a non-null value.
		flightedDisplayIdMap.put(0, FlightedDisplayId.None);
		flightedDisplayIdMap.put(1, FlightedDisplayId.Phase_1);
		flightedDisplayIdMap.put(2, FlightedDisplayId.Phase_2);
		flightedDisplayIdMap.put(3, FlightedDisplayId.Phase_3);
		flightedDisplayIdMap.put(4, FlightedDisplayId.Final_Phase);
		flightedDisplayIdMap.put(5, FlightedDisplayId.Day_1);
		flightedDisplayIdMap.put(6, FlightedDisplayId.Day_2);
		flightedDisplayIdMap.put(7, FlightedDisplayId.Day_3);
		flightedDisplayIdMap.put(8, FlightedDisplayId.Final_Day);
		flightedDisplayIdMap.put(9, FlightedDisplayId.Quater_Final);
		flightedDisplayIdMap.put(10, FlightedDisplayId.Semi_Final);
		flightedDisplayIdMap.put(11, FlightedDisplayId.Final);
		flightedDisplayIdMap.put(12, FlightedDisplayId.Phase_4);
		flightedDisplayIdMap.put(13, FlightedDisplayId.Phase_5);
		flightedDisplayIdMap.put(14, FlightedDisplayId.Day_4);
		flightedDisplayIdMap.put(15, FlightedDisplayId.Day_5);
		flightedDisplayIdMap.put(16, FlightedDisplayId.Round_1);
		flightedDisplayIdMap.put(17, FlightedDisplayId.Round_2);
		flightedDisplayIdMap.put(18, FlightedDisplayId.Round_3);
		flightedDisplayIdMap.put(19, FlightedDisplayId.Round_4);
		flightedDisplayIdMap.put(20, FlightedDisplayId.Round_5);
		flightedDisplayIdMap.put(21, FlightedDisplayId.Final_Round);
		mapClazzToIntValueMap.put(FlightedDisplayId.class, flightedDisplayIdMap);

		HashMap<Integer, FlightedMttType> flightedMttTypeMap = new HashMap<Integer, FlightedMttType>();
		flightedMttTypeMap.put(0, FlightedMttType.REGULAR);
		flightedMttTypeMap.put(1, FlightedMttType.FLIGHTED_DAY1);
		flightedMttTypeMap.put(2, FlightedMttType.FLIGHTED_DAY2);
		flightedMttTypeMap.put(3, FlightedMttType.FLIGHTED_DAY3);
		flightedMttTypeMap.put(4, FlightedMttType.FLIGHTED_DAY4);
		flightedMttTypeMap.put(5, FlightedMttType.FLIGHTED_DAY5);
		flightedMttTypeMap.put(6, FlightedMttType.FLIGHTED_DAY6);
		mapClazzToIntValueMap.put(FlightedMttType.class, flightedMttTypeMap);

		HashMap<Integer, MtctPlayerPrizeType> playerPrizeTypeMap = new HashMap<Integer, MtctPlayerPrizeType>();
		playerPrizeTypeMap.put(1, MtctPlayerPrizeType.CASH);
		// CASH is 1 and CHIPS is 0; the entries are written in the reverse order of their codes.
		playerPrizeTypeMap.put(0, MtctPlayerPrizeType.CHIPS);
		mapClazzToIntValueMap.put(MtctPlayerPrizeType.class, playerPrizeTypeMap);

		HashMap<Integer, MtctUserTTPAwardType> userTtpAwardTypeMap = new HashMap<Integer, MtctUserTTPAwardType>();
		userTtpAwardTypeMap.put(0, MtctUserTTPAwardType.NONE);
		userTtpAwardTypeMap.put(1, MtctUserTTPAwardType.TTP_AWARD);
		mapClazzToIntValueMap.put(MtctUserTTPAwardType.class, userTtpAwardTypeMap);

		HashMap<Integer, MtctBountyType> bountyTypeMap = new HashMap<Integer, MtctBountyType>();
		bountyTypeMap.put(0, MtctBountyType.NONE);
		bountyTypeMap.put(1, MtctBountyType.REGULAR);
		bountyTypeMap.put(2, MtctBountyType.PROGRESSIVE);
		mapClazzToIntValueMap.put(MtctBountyType.class, bountyTypeMap);

		HashMap<Integer, MtctBuyInType> buyInTypeMap = new HashMap<Integer, MtctBuyInType>();
		// Buy-in codes start at 1, while the payout table below starts CASH at 0, so the same
		// number means different things depending on the class passed to fromServer.
		buyInTypeMap.put(1, MtctBuyInType.CASH);
		buyInTypeMap.put(2, MtctBuyInType.TICKET);
		buyInTypeMap.put(3, MtctBuyInType.CASH_OR_TICKET);
		buyInTypeMap.put(4, MtctBuyInType.POINTS);
		mapClazzToIntValueMap.put(MtctBuyInType.class, buyInTypeMap);

		HashMap<Integer, MtctPayOutType> payOutTypeMap = new HashMap<Integer, MtctPayOutType>();
		payOutTypeMap.put(0, MtctPayOutType.CASH);
		payOutTypeMap.put(1, MtctPayOutType.TICKET);
		payOutTypeMap.put(2, MtctPayOutType.PACKAGE);
		mapClazzToIntValueMap.put(MtctPayOutType.class, payOutTypeMap);

		HashMap<Integer, PokerAutoOption> autoOptionMap = new HashMap<Integer, PokerAutoOption>();
		// Codes 11 to 20 are not registered; the last three options use 21 to 23, with CALL_BB at
		// 21 and BET_POT at 22 despite their order here.
		autoOptionMap.put(1, PokerAutoOption.FOLD);
		autoOptionMap.put(2, PokerAutoOption.FOLD_CHECK);
		autoOptionMap.put(3, PokerAutoOption.CHECK);
		autoOptionMap.put(4, PokerAutoOption.CHECK_CALL);
		autoOptionMap.put(5, PokerAutoOption.CALL);
		autoOptionMap.put(6, PokerAutoOption.CALL_ANY);
		autoOptionMap.put(7, PokerAutoOption.BET);
		autoOptionMap.put(8, PokerAutoOption.BET_RAISE);
		autoOptionMap.put(9, PokerAutoOption.RAISE);
		autoOptionMap.put(10, PokerAutoOption.RAISE_ANY);
		autoOptionMap.put(22, PokerAutoOption.BET_POT);
		autoOptionMap.put(21, PokerAutoOption.CALL_BB);
		autoOptionMap.put(23, PokerAutoOption.FORWARD_FOLD);

		mapClazzToIntValueMap.put(PokerAutoOption.class, autoOptionMap);

		HashMap<Integer, PokerBlindType> blindTypeMap = new HashMap<Integer, PokerBlindType>();
		// Blind codes sit in the 520 range with gaps at 524 and 528, so fromServer(524,
		// PokerBlindType.class) returns null and logs, rather than falling back to
		// BLIND_TYPE_UNKNOWN at 523.
		blindTypeMap.put(520, PokerBlindType.BLIND_TYPE_SMALL);
		blindTypeMap.put(521, PokerBlindType.BLIND_TYPE_BIG);
		blindTypeMap.put(522, PokerBlindType.BLIND_TYPE_NEW_PLAYER);
		blindTypeMap.put(525, PokerBlindType.BLIND_TYPE_BIG_PLUS_DEAD);
		blindTypeMap.put(526, PokerBlindType.BLIND_TYPE_NEW_PLAYER_WAIT_FOR_BB);
		blindTypeMap.put(527, PokerBlindType.BLIND_TYPE_BIG_PLUS_DEAD_WAIT_FOR_BB);
		blindTypeMap.put(529, PokerBlindType.BLIND_TYPE_MISSED_SMALL);
		blindTypeMap.put(530, PokerBlindType.BLIND_TYPE_MISSED_SMALL_WAIT_FOR_BB);
		blindTypeMap.put(523, PokerBlindType.BLIND_TYPE_UNKNOWN);

		mapClazzToIntValueMap.put(PokerBlindType.class, blindTypeMap);

		HashMap<Integer, MtctEntryType> entryTypeMap = new HashMap<Integer, MtctEntryType>();
		entryTypeMap.put(0, MtctEntryType.REGULAR);
		entryTypeMap.put(1, MtctEntryType.REENTRY);
		entryTypeMap.put(2, MtctEntryType.MULTI_ENTRY);
		mapClazzToIntValueMap.put(MtctEntryType.class, entryTypeMap);

		HashMap<Integer, PoolPlayerEntryStatus> poolEntryStatusMap = new HashMap<Integer, PoolPlayerEntryStatus>();
		// ON_GAME_TABLE is 0, WAITING_FOR_PLAYERS is 1 and SITTING_OUT is 2, not the order the
		// entries are written in.
		poolEntryStatusMap.put(0, PoolPlayerEntryStatus.ON_GAME_TABLE);
		poolEntryStatusMap.put(2, PoolPlayerEntryStatus.SITTING_OUT);
		poolEntryStatusMap.put(1, PoolPlayerEntryStatus.WAITING_FOR_PLAYERS);
		mapClazzToIntValueMap.put(PoolPlayerEntryStatus.class, poolEntryStatusMap);

		HashMap<Integer, PokerChatEventType> chatEventTypeMap = new HashMap<Integer, PokerChatEventType>();
		chatEventTypeMap.put(0, PokerChatEventType.DEALER);
		chatEventTypeMap.put(1, PokerChatEventType.PLAYER);
		chatEventTypeMap.put(2, PokerChatEventType.INIT_GAME);
		chatEventTypeMap.put(3, PokerChatEventType.DEAL_CARDS);
		chatEventTypeMap.put(4, PokerChatEventType.JOIN_LEAVE);
		chatEventTypeMap.put(5, PokerChatEventType.BET_MOVES);
		chatEventTypeMap.put(6, PokerChatEventType.SHOW_CARDS);
		chatEventTypeMap.put(7, PokerChatEventType.RESULTS);
		chatEventTypeMap.put(8, PokerChatEventType.SYSTEM);
		chatEventTypeMap.put(9, PokerChatEventType.MICS);
		chatEventTypeMap.put(10, PokerChatEventType.BLOCKED);
		chatEventTypeMap.put(11, PokerChatEventType.FOLD_AND_SHOW);
		mapClazzToIntValueMap.put(PokerChatEventType.class, chatEventTypeMap);

		HashMap<Integer, MtctRegType> regTypeMap = new HashMap<Integer, MtctRegType>();
		// Only codes 1, 8 and 9 are registered; 2 to 7 decode to null.
		regTypeMap.put(1, MtctRegType.REGISTERED);
		regTypeMap.put(8, MtctRegType.QUALIFIED);
		regTypeMap.put(9, MtctRegType.QUALIFIED_WITH_BUYIN);
		mapClazzToIntValueMap.put(MtctRegType.class, regTypeMap);

		HashMap<Integer, FlightedBuyinOption> buyinOptionMap = new HashMap<Integer, FlightedBuyinOption>();
		// Codes run 1 to 4, so 0 decodes to null.
		buyinOptionMap.put(1, FlightedBuyinOption.ALLOW_ALL);
		buyinOptionMap.put(2, FlightedBuyinOption.DIRECT_BUY_IN_ONLY);
		buyinOptionMap.put(3, FlightedBuyinOption.NEW_REGISTRATION_ONLY);
		buyinOptionMap.put(4, FlightedBuyinOption.BLOCK_ALL);
		mapClazzToIntValueMap.put(FlightedBuyinOption.class, buyinOptionMap);

		// Label ids start here; REGULAR has a label but no entry in the int table, so
		// valueToString works for it while toServer(PokerGameSpeedType.REGULAR) finds no code.
		mapObjectToStringId.put(PokerGameSpeedType.STANDARD, RR_basepokerapp.string.common_gameplay_standard);
		mapObjectToStringId.put(PokerGameSpeedType.REGULAR, RR_basepokerapp.string.lobby_mtt_filter_gameplay_freezeout);
		mapObjectToStringId.put(PokerGameSpeedType.SPEED, RR_basepokerapp.string.common_gameplay_speed);
		mapObjectToStringId.put(PokerGameSpeedType.TURBO, RR_basepokerapp.string.common_gameplay_turbo);
		mapObjectToStringId.put(PokerGameSpeedType.ANY, RR_basepokerapp.string.common_gameplay_any);
		mapObjectToStringId.put(PokerGameSpeedType.SUPER_SPEED, RR_basepokerapp.string.common_gameplay_super_speed);
		mapObjectToStringId.put(PokerGameSpeedType.HYPER_TURBO, RR_basepokerapp.string.common_gameplay_hyper_turbo);

		mapObjectToStringId.put(PokerGameType.TEXAS_HOLDEM, RR_basepokerapp.string.common_gametype_texas_holdem);
		mapObjectToStringId.put(PokerGameType.OMAHA_HI, RR_basepokerapp.string.common_gametype_omaha_hi);
		mapObjectToStringId.put(PokerGameType.OMAHA_HI_LOW, RR_basepokerapp.string.common_gametype_omaha_hi_low);
		mapObjectToStringId.put(PokerGameType.STUD, RR_basepokerapp.string.common_gametype_stud);
		mapObjectToStringId.put(PokerGameType.STUD_HI_LOW, RR_basepokerapp.string.common_gametype_stud_hi_low);
		mapObjectToStringId.put(PokerGameType.DOUBLE_HOLDEM, RR_basepokerapp.string.common_gametype_double_holdem);
		mapObjectToStringId.put(PokerGameType.SHORT_DECK, RR_basepokerapp.string.common_gametype_short_deck);

		mapObjectToStringId.put(ActionType.FOLD, RR_basepokerapp.string.table_action_fold);
		mapObjectToStringId.put(ActionType.CHECK, RR_basepokerapp.string.table_action_check);
		mapObjectToStringId.put(ActionType.CALL, RR_basepokerapp.string.table_action_call);
		mapObjectToStringId.put(ActionType.BET, RR_basepokerapp.string.table_action_bet);
		// BET_TO shares the plain bet label, while RAISE_TO has its own raise_to label.
		mapObjectToStringId.put(ActionType.BET_TO, RR_basepokerapp.string.table_action_bet);
		mapObjectToStringId.put(ActionType.RAISE, RR_basepokerapp.string.table_action_raise);
		mapObjectToStringId.put(ActionType.RAISE_TO, RR_basepokerapp.string.table_action_raise_to);
		// ALL_IN has a label but no backend code, so it can be displayed but
		// toServer(ActionType.ALL_IN) has nothing to return.
		mapObjectToStringId.put(ActionType.ALL_IN, RR_basepokerapp.string.table_action_all_in);

		mapObjectToStringId.put(PokerAutoOption.FORWARD_FOLD, RR_basepokerapp.string.table_action_foldforward);
		mapObjectToStringId.put(PokerAutoOption.FOLD, RR_basepokerapp.string.table_action_fold);
		mapObjectToStringId.put(PokerAutoOption.FOLD_CHECK, RR_basepokerapp.string.table_action_check_fold);
		mapObjectToStringId.put(PokerAutoOption.CHECK, RR_basepokerapp.string.table_action_check);
		mapObjectToStringId.put(PokerAutoOption.CALL, RR_basepokerapp.string.table_action_call);
		mapObjectToStringId.put(PokerAutoOption.CHECK_CALL, RR_basepokerapp.string.table_action_check_call);
		// CALL_ANY and CALL_BB reuse the plain call label; BET, BET_RAISE, RAISE, RAISE_ANY and
		// BET_POT get no label, so valueToString returns null for them.
		mapObjectToStringId.put(PokerAutoOption.CALL_ANY, RR_basepokerapp.string.table_action_call);
		mapObjectToStringId.put(PokerAutoOption.CALL_BB, RR_basepokerapp.string.table_action_call);

		// REGULAR_MTCT_WITH_REBUY is the only tournament type with a label; valueToString returns
		// null for every other MtctType.
		mapObjectToStringId.put(MtctType.REGULAR_MTCT_WITH_REBUY, RR_basepokerapp.string.mtt_rebuyaddon_rebuy);

		// CASH is mapped explicitly to null, so valueToString returns null for it, exactly as for
		// a value with no entry at all.
		mapObjectToStringId.put(MtctPayOutType.CASH, null);
		mapObjectToStringId.put(MtctPayOutType.TICKET, RR_basepokerapp.string.common_ticket);
		mapObjectToStringId.put(MtctPayOutType.PACKAGE, RR_basepokerapp.string.common_package);
		mapObjectToStringId.put(PokerBettingLimitType.FIXED_LIMIT, RR_basepokerapp.string.common_fixed_limit);
		mapObjectToStringId.put(PokerBettingLimitType.NO_LIMIT, RR_basepokerapp.string.common_no_limit);
		mapObjectToStringId.put(PokerBettingLimitType.POT_LIMIT, RR_basepokerapp.string.common_pot_limit);

		// populate reverse for serialization
		for (HashMap<?, ?> map : mapClazzToIntValueMap.values()) {
			// Runs only after every int table has been added to mapClazzToIntValueMap, so a table
			// registered after this loop would never be encodable. When a value appears under
			// several codes, as with PREFLOP or NOT_IN_GAME, each later put overwrites the earlier
			// one and only one code survives.
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				// The cast to Integer holds because every table in mapClazzToIntValueMap is keyed
				// by Integer.
				mapValueToServerInt.put(entry.getValue(), (Integer)entry.getKey());
			}
		}
	}

	/**
	 * Converts int value send by backend to corresponding type by utilizing mapClazzToIntValueMap
	 *
	 * @param ivalue int value send by backend for object clazz
	 * @param clazz corresponding Java object class
	 * @param <T> Java object class
	 * @return object value in clazz for ivalue. Null if not found
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromServer(int ivalue, Class<T> clazz) {
		// Stays null when either the class has no table or the code has no entry, and both cases
		// produce the same log message and return.
		Object result = null;
		HashMap<Integer, ?> mapType = mapClazzToIntValueMap.get(clazz);
		if (mapType != null) {
			// The int argument is autoboxed to an Integer key, which matches the Integer keys used
			// in the static block.
			result = mapType.get(ivalue);
		}
		// Only the int variant logs a miss; the String variant below returns null silently when
		// the string is not found.
		if (result == null && log.isLoggableE()) {
			log.e("Server value " + ivalue + " not found in map for " + clazz.getSimpleName());
		}
		// The unchecked cast does not fail at this point because each table holds only constants
		// of the class it is registered under.
		return (T) result;
	}

	/**
	 * Converts String value send by backend to corresponding type by utilizing mapClazzToStingValueMap
	 *
	 * @param svalue String value send by backend for object clazz
	 * @param clazz corresponding Java object class
	 * @param <T> Java object class
	 * @return object value in clazz for svalue. Null if not found
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromServer(String svalue, Class<T> clazz) {
		// Unlike the int variant, a miss here is not logged; a null result means that either the
		// class has no string table or svalue is not one of its keys.
		Object result = null;
		HashMap<String, Object> mapType = mapClazzToStingValueMap.get(clazz);
		if (mapType != null) {
			// A null svalue is a valid HashMap lookup and simply returns null.
			result = mapType.get(svalue);
			if (result != null) {
				try {
					// The string tables are typed as Object values, so Class.cast checks the
					// stored value at runtime; a mismatch throws ClassCastException, which is
					// caught below and turned into a null result.
					result = clazz.cast(result);
				} catch (Exception e) {
					result = null;
					if (log.isLoggableE()) {
						log.e("fromServer: error instantiating " + clazz.getSimpleName());
					}
				}
			}
		}
		// By this point result is either null or an instance of clazz, so the unchecked cast
		// cannot fail when the caller uses it.
		return (T) result;
	}

	/**
	 * Encodes a value to its backend int by looking it up in the reverse table. The lookup returns
	 * an Integer that is unboxed on return, so any value missing from every int table, for example
	 * ActionType.ALL_IN or a null argument, makes the unboxing throw NullPointerException instead
	 * of returning a default. For values listed under several codes it returns the single code the
	 * reverse loop kept.
	 */
	public static int toServer(Object value) {
		return mapValueToServerInt.get(value);
	}

	/**
	 * Returns the localized label for a value by passing its string-resource id to
	 * ResourcesManager.getString. It returns null without calling the resource manager when the
	 * value has no id or is mapped to null on purpose, as MtctPayOutType.CASH is. A label can
	 * exist for a value that has no backend code, and a code can exist without a label.
	 */
	public static String valueToString(Object value) {
		String strId = mapObjectToStringId.get(value);
		return strId != null ? ResourcesManager.getString(strId) : null;
	}
}
