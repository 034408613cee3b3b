package com.zenrino.poker.table.vo;

/**
 * A fast-forward pool as the lobby offers it: buy-in range and the spec of its tables.
 */
public class PoolTableInfo {
    public int poolId;
    public String name;
    public long minBuyInAmount;
    public long maxBuyInAmount;
    public BaseTableSpec spec;

    public PoolTableInfo() {
    }

    /**
     * Shallow copy: spec is shared.
     */
    public PoolTableInfo(PoolTableInfo pi) {
        this.poolId = pi.poolId;
        this.name = pi.name;
        this.minBuyInAmount = pi.minBuyInAmount;
        this.maxBuyInAmount = pi.maxBuyInAmount;
        this.spec = pi.spec;
    }
}
