package com.zenrino.lobby.data.pg;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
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
        info.spec = new BaseTableSpec(entry.getSpec());
        info.tableProfileType = entry.getGameType() == null ? 0 : entry.getGameType().ordinal();
        return info;
    }

    public static CashTableInfo toHomeGameTableEntry(PGHomeGameLobbyTableEntry entry) {
        return toCashTableEntry(entry);
    }

    /**
     * A fast-forward row of the cash lobby stands for its pool.
     */
    public static PoolTableInfo toPoolTableEntry(PGRingLobbyTableEntry entry) {
        PoolTableInfo info = new PoolTableInfo();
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
        info.ultraId = 0;
        info.cardPropertiesId = card.getCardPropertiesId();
        info.cardType = card.getCardType() == CardType.SPINS_ULTRA.ordinal() ? CardType.SPINS_ULTRA : CardType.SPINS_NORMAL;

        BaseTableSpec spec = new BaseTableSpec();
        spec.moneyType = moneyType;
        spec.currencyCode = card.getGameCurrency();
        spec.pokerType = orDefault(PGPokerData.fromServer(card.getGameType(), PokerGameType.class), PokerGameType.TEXAS_HOLDEM);
        spec.limitType = orDefault(PGPokerData.fromServer(card.getLimitType(), PokerBettingLimitType.class), PokerBettingLimitType.NO_LIMIT);
        spec.speedType = orDefault(PGPokerData.fromServer(card.getGamePlayType(), PokerGameSpeedType.class), PokerGameSpeedType.STANDARD);
        spec.tableSeatCount = card.getMaxSeats();
        spec.subLiquidityType = card.getSubLiquidityType();
        info.spec = spec;

        info.currencyCode = card.getGameCurrency();
        info.name = card.getName() == null ? null : StringExUtils.makeString(card.getName(), nameResolver);
        info.summary = card.getSummary() == null ? null : StringExUtils.makeString(card.getSummary(), nameResolver);
        info.tournamentType = orDefault(PGPokerData.fromServer(card.getSngJPType(), MtctType.class), MtctType.REGULAR_MTCT);
        info.buyInType = orDefault(PGPokerData.fromServer(card.getBuyInType(), MtctBuyInType.class), MtctBuyInType.CASH);
        info.payOutType = orDefault(PGPokerData.fromServer(card.getPayOutType(), MtctPayOutType.class), MtctPayOutType.CASH);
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
        info.applicableTicketCount = info.ticketList == null ? 0 : info.ticketList.size();
        info.totalPrizeValue = card.getTotalPrizeValue();
        info.isGoldCard = card.getCustomisedImage();
        info.isRealNameGame = false;

        return new PGSngJpLobbyEntry(info, new PGSngJpLobbyDynamicInfo());
    }

    static <T> T orDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
