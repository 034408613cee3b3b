/*
 * Describes one ring (cash) table for the lobby by pairing a template, fixed at construction, with
 * per-table values kept in public fields that callers write directly. The getters for spec,
 * blinds, buy-ins, speed, pool and club game all read through the template and its spec. Two
 * entries built on one template therefore report the same values for these, while table id,
 * counts, pot and game type belong to each entry. The two text helpers join a pair of formatted
 * amounts with a slash.
 */
package com.zenrino.lobby.ring.vo;

import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.CashGameType;
import com.zenrino.poker.vo.ClubGames;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

/**
 * One cash table of the ring lobby: its template (shared spec and buy-ins) plus what the server
 * reports for the table itself. In the portrait lobby one row stands for all tables of a template;
 * the model fills the totals over those tables.
 */
public class PGRingLobbyTableEntry {

    /**
     * Every template-backed getter dereferences this, and the spec-based ones also dereference its
     * spec, so both must be non-null before those getters are called.
     */
    private final PGRingLobbyTableTemplate template;

    public int tableId;
    public String tableName;
    public int playerCount;
    public int waitingCount;
    public long averagePot;
    public boolean isRestrictedTable;
    /**
     * Defaults to REGULAR, so an entry whose type a caller never sets reads as a regular cash
     * game.
     */
    public CashGameType gameType = CashGameType.REGULAR;
    /**
     * Starts at 1 so an entry for a single table counts that table; a row that stands for several
     * tables gets the total written here.
     */
    public int totalNoOfTables = 1;
    /**
     * Unlike totalNoOfTables this starts at 0, not at this table's playerCount, so it stays 0
     * until a caller fills it.
     */
    public int totalPlayerCount;

    public PGRingLobbyTableEntry(PGRingLobbyTableTemplate template) {
        this.template = template;
    }

    public PGRingLobbyTableTemplate getTemplate() {
        return template;
    }

    public BaseTableSpec getSpec() {
        return template.spec;
    }

    public int getTemplateId() {
        return template.templateId;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public int getTotalNoOfTables() {
        return totalNoOfTables;
    }

    public int getTotalPlayerCount() {
        return totalPlayerCount;
    }

    public boolean isRestrictedTable() {
        return isRestrictedTable;
    }

    public CashGameType getGameType() {
        return gameType;
    }

    public GameSpeed getGameSpeed() {
        // Any value other than FF_GAME's own value yields REGULAR_GAME, so an unknown speed code
        // reads as a regular game.
        return template.gameSpeed == GameSpeed.FF_GAME.getVal() ? GameSpeed.FF_GAME : GameSpeed.REGULAR_GAME;
    }

    public int getPoolId() {
        return template.poolId;
    }

    public ClubGames getClubGameName() {
        return template.clubGame;
    }

    public boolean isRealNameDisplay() {
        return template.isRealNameDisplay;
    }

    public long getMinBuyIn() {
        return template.minBuyIn;
    }

    public long getMaxBuyIn() {
        return template.maxBuyIn;
    }

    public PokerGameMoneyType getMoneyType() {
        return template.spec.moneyType;
    }

    public String getGameCurrencyCode() {
        return template.spec.currencyCode;
    }

    public PokerGameType getPokerGameType() {
        return template.spec.pokerType;
    }

    public PokerBettingLimitType getLimitType() {
        return template.spec.limitType;
    }

    public PokerGameSpeedType getGameSpeedType() {
        return template.spec.speedType;
    }

    public int getTableSeatCount() {
        return template.spec.tableSeatCount;
    }

    public long getSmallBlind() {
        return template.spec.smallBlind;
    }

    public long getBigBlind() {
        return template.spec.bigBlind;
    }

    public long getAnteAmount() {
        return template.spec.ante;
    }

    public int getStakesLowerLimit() {
        return template.spec.stakesLowerLimit;
    }

    public int getStakesUpperLimit() {
        return template.spec.stakesUpperLimit;
    }

    /**
     * "small/big" blinds, e.g. "€0.05/€0.10".
     */
    public String makeBlindsValueText(NumberFormatter formatter) {
        return formatter.format(getSmallBlind()) + "/" + formatter.format(getBigBlind());
    }

    /**
     * "lower/upper" stakes of the table, e.g. "€0.10/€0.20".
     */
    public String makeStakesValueText(NumberFormatter formatter) {
        // Reads the stake limits from the spec, not the blinds, so this text can differ from
        // makeBlindsValueText on the same entry.
        return formatter.format(getStakesLowerLimit()) + "/" + formatter.format(getStakesUpperLimit());
    }
}
