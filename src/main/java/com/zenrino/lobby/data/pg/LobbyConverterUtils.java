/*
 * Holds only static conversions and keeps no shared state. Server messages for ring tables, club
 * tables, pools, tournaments and spin cards become lobby entries, each built as a template of
 * fixed settings plus an entry of changing counts; lobby rows become the table and pool infos that
 * start a game. Each server code converted through PGPokerData.fromServer is wrapped in orDefault,
 * so a null result still yields a usable value. The private spec helper builds the table spec
 * shared by the ring, pool and tournament paths.
 */
package com.zenrino.lobby.data.pg;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.ff.vo.PGPoolLobbyTemplateInfo;
import com.zenrino.lobby.home_games.vo.PGHomeGamesTableTemplate;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyTemplate;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableTemplate;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.vo.CashGameType;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyDynamicInfo;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyTemplateInfo;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;

import messages.LobbyMtct;
import messages.LobbyPool;
import messages.LobbyRingTable;
import messages.SNGJPCard;

/**
 * Turns what the game server sends into lobby entries, and lobby entries into what the games
 * manager starts a game with.
 */
public final class LobbyConverterUtils {

    private LobbyConverterUtils() {
    }

    /**
     *
     * Lobby entries -> games manager
     *
     */

    public static CashTableInfo toCashTableEntry(PGRingLobbyTableEntry entry) {
        CashTableInfo info = new CashTableInfo();
        info.tableId = entry.getTableId();
        info.name = entry.getTableName();
        info.minBuyInAmount = entry.getMinBuyIn();
        info.maxBuyInAmount = entry.getMaxBuyIn();
        info.isRealNameDisplay = entry.isRealNameDisplay();
        // The info gets a new BaseTableSpec built from the row's spec instead of holding the row's
        // spec reference.
        info.spec = new BaseTableSpec(entry.getSpec());
        // The cash game type is passed on as its ordinal; a row with no type gives 0.
        info.tableProfileType = entry.getGameType() == null ? 0 : entry.getGameType().ordinal();
        return info;
    }

    public static CashTableInfo toHomeGameTableEntry(PGHomeGameLobbyTableEntry entry) {
        // A home-game row goes through the cash path unchanged, so the info carries no club id or
        // club name.
        return toCashTableEntry(entry);
    }

    /**
     * A fast-forward row of the cash lobby stands for its pool.
     */
    public static PoolTableInfo toPoolTableEntry(PGRingLobbyTableEntry entry) {
        PoolTableInfo info = new PoolTableInfo();
        // A row without a pool id (0) falls back to its table id; e.g. pool 0 and table 812 give
        // poolId 812, while pool 37 gives 37 whatever the table.
        info.poolId = entry.getPoolId() != 0 ? entry.getPoolId() : entry.getTableId();
        info.name = entry.getTableName();
        info.minBuyInAmount = entry.getMinBuyIn();
        info.maxBuyInAmount = entry.getMaxBuyIn();
        info.spec = new BaseTableSpec(entry.getSpec());
        return info;
    }

    public static PoolTableInfo toPoolTableEntry(PGPoolLobbyEntry entry) {
        PoolTableInfo info = new PoolTableInfo();
        info.poolId = entry.getPoolId();
        info.name = entry.getPoolName();
        info.minBuyInAmount = entry.getMinBuyInAmount();
        info.maxBuyInAmount = entry.getMaxBuyInAmount();
        info.spec = new BaseTableSpec(entry.getSpec());
        return info;
    }

    /**
     *
     * Server data -> lobby entries
     *
     */

    public static PGSngJpLobbyEntry toSngJpEntry(SNGJPCard card, PokerGameMoneyType moneyType, StringExResolver nameResolver) {
        PGSngJpLobbyTemplateInfo info = new PGSngJpLobbyTemplateInfo();
        info.sngJpId = card.getSngJPId();
        // The card brings no ultra id, so it is set to 0.
        info.ultraId = 0;
        info.cardPropertiesId = card.getCardPropertiesId();
        // Only the SPINS_ULTRA ordinal maps to that type; any other card type code, known or not,
        // becomes SPINS_NORMAL.
        info.cardType = card.getCardType() == CardType.SPINS_ULTRA.ordinal() ? CardType.SPINS_ULTRA : CardType.SPINS_NORMAL;

        // Built inline instead of with spec(), since a card has no blinds or ante; those fields
        // keep whatever the BaseTableSpec constructor gives, and the sub-liquidity type is set
        // only on this path.
        BaseTableSpec spec = new BaseTableSpec();
        spec.moneyType = moneyType;
        spec.currencyCode = card.getGameCurrency();
        // Unmapped game, limit and speed codes fall back to Texas Hold'em, no limit and standard,
        // as in spec().
        spec.pokerType = orDefault(PGPokerData.fromServer(card.getGameType(), PokerGameType.class), PokerGameType.TEXAS_HOLDEM);
        spec.limitType = orDefault(PGPokerData.fromServer(card.getLimitType(), PokerBettingLimitType.class), PokerBettingLimitType.NO_LIMIT);
        spec.speedType = orDefault(PGPokerData.fromServer(card.getGamePlayType(), PokerGameSpeedType.class), PokerGameSpeedType.STANDARD);
        spec.tableSeatCount = card.getMaxSeats();
        spec.subLiquidityType = card.getSubLiquidityType();
        info.spec = spec;

        info.currencyCode = card.getGameCurrency();
        // A missing name or summary stays null instead of being resolved.
        info.name = card.getName() == null ? null : StringExUtils.makeString(card.getName(), nameResolver);
        info.summary = card.getSummary() == null ? null : StringExUtils.makeString(card.getSummary(), nameResolver);
        // Unmapped tournament, buy-in and payout codes fall back to REGULAR_MTCT, CASH and CASH.
        info.tournamentType = orDefault(PGPokerData.fromServer(card.getSngJPType(), MtctType.class), MtctType.REGULAR_MTCT);
        info.buyInType = orDefault(PGPokerData.fromServer(card.getBuyInType(), MtctBuyInType.class), MtctBuyInType.CASH);
        info.payOutType = orDefault(PGPokerData.fromServer(card.getPayOutType(), MtctPayOutType.class), MtctPayOutType.CASH);
        // Keeps the raw buy-in type code next to the converted buyInType.
        info.ticketType = card.getBuyInType();
        info.promotionTitle = card.getPromotionalTitle();
        info.promotionSubTitle = card.getPromotionalSubTitle();
        info.buyIn = card.getBuyIn();
        info.tourneyFee = card.getTourneyFee();
        info.minMultiplier = card.getMinMultiplier();
        info.maxMultiplier = card.getMaxMultiplier();
        info.winUpToAmount = card.getWinUptoAmount();
        info.defaultChips = card.getDefaultChips();
        info.moreInfoUrl = card.getMoreInfoUrl();
        info.ticketList = card.getTournmentTicketList();
        // A null ticket list counts as 0 applicable tickets.
        info.applicableTicketCount = info.ticketList == null ? 0 : info.ticketList.size();
        info.totalPrizeValue = card.getTotalPrizeValue();
        info.isGoldCard = card.getCustomisedImage();
        // Spin cards built here are never marked as real-name games.
        info.isRealNameGame = false;

        // Live values are not taken from the card; the entry starts with a fresh dynamic info
        // object.
        return new PGSngJpLobbyEntry(info, new PGSngJpLobbyDynamicInfo());
    }

    /**
     * Builds the table spec shared by ring, pool and tournament templates; unmapped game, limit or
     * speed codes fall back to Texas Hold'em, no limit and standard. The stakes limits come from
     * the big blind alone, whatever the limit type: a big blind of 50 gives 50 and 100.
     */
    private static BaseTableSpec spec(PokerGameMoneyType moneyType, String currencyCode, int gameType, int limitType, int speedType,
                                      int maxSeats, long smallBlind, long bigBlind, long ante) {
        BaseTableSpec spec = new BaseTableSpec();
        spec.moneyType = moneyType;
        spec.currencyCode = currencyCode;
        spec.pokerType = orDefault(PGPokerData.fromServer(gameType, PokerGameType.class), PokerGameType.TEXAS_HOLDEM);
        spec.limitType = orDefault(PGPokerData.fromServer(limitType, PokerBettingLimitType.class), PokerBettingLimitType.NO_LIMIT);
        spec.speedType = orDefault(PGPokerData.fromServer(speedType, PokerGameSpeedType.class), PokerGameSpeedType.STANDARD);
        spec.tableSeatCount = maxSeats;
        spec.smallBlind = smallBlind;
        spec.bigBlind = bigBlind;
        spec.ante = ante;
        // Fixed-limit stakes are the small and big bet: the big blind and twice it.
        spec.stakesLowerLimit = (int) bigBlind;
        spec.stakesUpperLimit = (int) (bigBlind * 2);
        return spec;
    }

    /**
     * Fills the fixed settings that ring and club tables share; the club template is a ring
     * template, so both conversions call this.
     */
    private static void fillRingTemplate(PGRingLobbyTableTemplate template, LobbyRingTable table, PokerGameMoneyType moneyType) {
        template.templateId = table.getTemplateId();
        template.spec = spec(moneyType, table.getCurrencyCode(), table.getGameType(), table.getLimitType(), table.getSpeedType(),
                table.getMaxSeats(), table.getSmallBlind(), table.getBigBlind(), table.getAnte());
        template.minBuyIn = table.getMinBuyIn();
        template.maxBuyIn = table.getMaxBuyIn();
        template.isRealNameDisplay = table.getRealName();
        template.poolId = table.getPoolId();
        // A ring row with a non-zero pool id is a fast-forward table and gets the FF speed; a pool
        // id of 0 gives the regular speed.
        template.gameSpeed = table.getPoolId() != 0 ? GameSpeed.FF_GAME.getVal() : GameSpeed.REGULAR_GAME.getVal();
    }

    private static void fillRingEntry(PGRingLobbyTableEntry entry, LobbyRingTable table) {
        entry.tableId = table.getTableId();
        entry.tableName = table.getTableName();
        entry.playerCount = table.getPlayerCount();
        // The message carries one player count, so the total count repeats it.
        entry.totalPlayerCount = table.getPlayerCount();
        entry.waitingCount = table.getWaitingCount();
        entry.averagePot = table.getAveragePot();
        entry.isRestrictedTable = table.getRestricted();
        // Real name wins over featured: a table with both flags gives REAL_NAME.
        entry.gameType = table.getRealName() ? CashGameType.REAL_NAME
                : table.getFeatured() ? CashGameType.FEATURED_GAME : CashGameType.REGULAR;
    }

    public static PGRingLobbyTableEntry toRingEntry(LobbyRingTable table, PokerGameMoneyType moneyType) {
        // The template is filled before the entry is built because the entry takes it in its
        // constructor.
        PGRingLobbyTableTemplate template = new PGRingLobbyTableTemplate();
        fillRingTemplate(template, table, moneyType);
        PGRingLobbyTableEntry entry = new PGRingLobbyTableEntry(template);
        fillRingEntry(entry, table);
        return entry;
    }

    public static PGHomeGameLobbyTableEntry toHomeGameEntry(LobbyRingTable table, PokerGameMoneyType moneyType) {
        PGHomeGamesTableTemplate template = new PGHomeGamesTableTemplate();
        fillRingTemplate(template, table, moneyType);
        // On top of the shared ring fields, a club table takes the club id and club name.
        template.clubId = table.getClubId();
        template.clubName = table.getClubName();
        PGHomeGameLobbyTableEntry entry = new PGHomeGameLobbyTableEntry(template);
        fillRingEntry(entry, table);
        return entry;
    }

    public static PGPoolLobbyEntry toPoolEntry(LobbyPool pool, PokerGameMoneyType moneyType) {
        PGPoolLobbyTemplateInfo template = new PGPoolLobbyTemplateInfo();
        template.poolId = pool.getPoolId();
        template.poolName = pool.getPoolName();
        template.spec = spec(moneyType, pool.getCurrencyCode(), pool.getGameType(), pool.getLimitType(), pool.getSpeedType(),
                pool.getMaxSeats(), pool.getSmallBlind(), pool.getBigBlind(), pool.getAnte());
        // Buy-ins are narrowed to int for the pool template.
        template.minBuyInAmount = (int) pool.getMinBuyIn();
        template.maxBuyInAmount = (int) pool.getMaxBuyIn();
        PGPoolLobbyEntry entry = new PGPoolLobbyEntry(template);
        entry.participantCount = pool.getPlayerCount();
        return entry;
    }

    public static PGMtctLobbyEntry toMtctEntry(LobbyMtct mtct, PokerGameMoneyType moneyType) {
        PGMtctLobbyTemplate template = new PGMtctLobbyTemplate();
        template.mtctId = mtct.getMtctId();
        template.name = mtct.getName();
        // Unmapped category, type and buy-in codes fall back to MTCT, REGULAR_MTCT and CASH.
        template.category = orDefault(PGPokerData.fromServer(mtct.getCategory(), MtctCategory.class), MtctCategory.MTCT);
        template.mtctType = orDefault(PGPokerData.fromServer(mtct.getMtctType(), MtctType.class), MtctType.REGULAR_MTCT);
        template.buyInType = orDefault(PGPokerData.fromServer(mtct.getBuyInType(), MtctBuyInType.class), MtctBuyInType.CASH);
        // Tournaments pass no blinds, so all three are 0 and the derived stakes limits are 0 as
        // well.
        template.spec = spec(moneyType, mtct.getCurrencyCode(), mtct.getGameType(), mtct.getLimitType(), mtct.getSpeedType(),
                mtct.getMaxSeats(), 0, 0, 0);
        template.buyIn = mtct.getBuyIn();
        template.buyInEntryFee = mtct.getEntryFee();
        template.partyPointBuyIn = mtct.getPartyPointBuyIn();
        template.maxParticipantCount = mtct.getMaxParticipants();
        template.minParticipantCount = mtct.getMinParticipants();
        template.startTime = mtct.getStartTime();
        template.guaranteedPrize = mtct.getGuaranteed();
        template.isRealNameGame = mtct.getRealName();
        template.isPasswordProtected = mtct.getPasswordProtected();
        template.serverPeerId = mtct.getServerPeerId();
        PGMtctLobbyEntry entry = new PGMtctLobbyEntry(template);
        // An unmapped status shows as REGISTERING.
        entry.mtctStatus = orDefault(PGPokerData.fromServer(mtct.getStatus(), MtctStatus.class), MtctStatus.REGISTERING);
        entry.participantCount = mtct.getParticipants();
        entry.prizePool = mtct.getPrizePool();
        entry.isLateRegistration = mtct.getLateRegistration();
        entry.isUserRegistered = mtct.getRegistered();
        return entry;
    }

    /**
     * Package-private helper that turns a null from fromServer into the given default; a non-null
     * value passes through unchanged.
     */
    static <T> T orDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
