/*
 * Holds the shared settings of a table kind as public mutable fields, with the enum fields
 * defaulting to a real-money, no-limit, standard-speed Texas Hold'em table without protection. The
 * copy constructor copies each field by hand, so any field added here must also be added there.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;

/**
 * What every table of one kind shares: game, limit, stakes, currency and seat count. Amounts are
 * cents. stack follows the last balance the table handler saw.
 */
public class BaseTableSpec {
    /**
     * These defaults hold only for specs built with the no-arg constructor; numeric fields then
     * stay 0 and currencyCode stays null.
     */
    public PokerGameMoneyType moneyType = PokerGameMoneyType.REAL;
    public PokerGameType pokerType = PokerGameType.TEXAS_HOLDEM;
    public PokerBettingLimitType limitType = PokerBettingLimitType.NO_LIMIT;
    public PokerGameSpeedType speedType = PokerGameSpeedType.STANDARD;
    public ProtectionLevelType protectionLevelType = ProtectionLevelType.IS_NOT_PROTECTED;
    public String currencyCode;
    public int tableSeatCount;
    public long smallBlind;
    public long bigBlind;
    public int stakesLowerLimit;
    public int stakesUpperLimit;
    public long ante;
    public int anteCashAmount;
    public int subLiquidityType;
    public int restrictedRoomId;
    /**
     * Starts at PokerLong.ZERO rather than null.
     */
    public PokerLong stack = PokerLong.ZERO;

    public BaseTableSpec() {
    }

    /**
     * Shallow copy.
     */
    public BaseTableSpec(BaseTableSpec s) {
        this.moneyType = s.moneyType;
        this.pokerType = s.pokerType;
        this.limitType = s.limitType;
        this.speedType = s.speedType;
        this.protectionLevelType = s.protectionLevelType;
        this.currencyCode = s.currencyCode;
        this.tableSeatCount = s.tableSeatCount;
        this.smallBlind = s.smallBlind;
        this.bigBlind = s.bigBlind;
        this.stakesLowerLimit = s.stakesLowerLimit;
        this.stakesUpperLimit = s.stakesUpperLimit;
        this.ante = s.ante;
        this.anteCashAmount = s.anteCashAmount;
        this.subLiquidityType = s.subLiquidityType;
        this.restrictedRoomId = s.restrictedRoomId;
        // Copies the reference, so both specs share one PokerLong object.
        this.stack = s.stack;
    }
}
