/*
 * Wraps a pool template together with a live participant count and reads every other value through
 * the template and its spec. The getters reach into the template, so they need it to be non-null,
 * and the spec-based ones also need a non-null spec, or they throw NullPointerException.
 */
package com.zenrino.lobby.ff.vo;

import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

/**
 * One fast-forward pool of the lobby: the template plus the number of players in it.
 */
public class PGPoolLobbyEntry {

    private final PGPoolLobbyTemplateInfo template;

    /**
     * Public and mutable, this is the only value of the entry not read from the template, and it
     * is the value the players sort compares.
     */
    public int participantCount;

    public PGPoolLobbyEntry(PGPoolLobbyTemplateInfo template) {
        this.template = template;
    }

    public PGPoolLobbyTemplateInfo getTemplate() {
        return template;
    }

    /**
     * Returns null when the template has no spec; both lobbies check this before calling
     * getMoneyType on cached entries.
     */
    public BaseTableSpec getSpec() {
        return template.spec;
    }

    public int getPoolId() {
        return template.poolId;
    }

    public String getPoolName() {
        return template.poolName;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public int getMinBuyInAmount() {
        return template.minBuyInAmount;
    }

    public int getMaxBuyInAmount() {
        return template.maxBuyInAmount;
    }

    public PokerGameMoneyType getMoneyType() {
        return template.spec.moneyType;
    }

    public String getGameCurrencyCode() {
        return template.spec.currencyCode;
    }

    public PokerGameType getGameType() {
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

    /**
     * "small/big" blinds of the pool, e.g. "€0.05/€0.10".
     */
    public String makeStakesValueText(NumberFormatter formatter) {
        // Each blind is formatted on its own, so the formatter decides the currency sign and
        // decimals for both sides.
        return formatter.format(getSmallBlind()) + "/" + formatter.format(getBigBlind());
    }
}
