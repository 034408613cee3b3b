/*
 * Holds a cash table's listing data and chooses which buy-in to show: the maximum buy-in by
 * default, or the minimum when the table's spec is fixed limit.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.PokerBettingLimitType;

public class CashTableInfo {
    public String name;
    public int tableId;
    public long minBuyInAmount;
    public long maxBuyInAmount;
    public boolean isRealNameDisplay;
    public BaseTableSpec spec;
    public int tableProfileType;

    public CashTableInfo() {

    }

    /**
     * Copies every field, but spec is the same object for both copies, so changes made through one
     * copy's spec show in the other.
     */
    public CashTableInfo(CashTableInfo ci) {
        this.name = ci.name;
        this.tableId = ci.tableId;
        this.minBuyInAmount = ci.minBuyInAmount;
        this.maxBuyInAmount = ci.maxBuyInAmount;
        this.isRealNameDisplay = ci.isRealNameDisplay;
        this.spec = ci.spec;
        this.tableProfileType = ci.tableProfileType;
    }

    /**
     * Reads spec.limitType, so spec must be set before this is called.
     */
    public long getDisplayBuyIn() {
        long result = maxBuyInAmount;
        if (spec.limitType == PokerBettingLimitType.FIXED_LIMIT) {
            // fixed limit tables display the min buy-in
            result = minBuyInAmount;
        }
        return result;
    }
}
