package com.zenrino.poker.fastforward.data;

import com.zenrino.utils.CurrencyRate;

/**
 * What the server says about one of the player's pool entries: where it is (on a table, waiting,
 * sitting out), the table it plays at, its balance and the currency rate of the pool.
 */
public class PoolEntryStatus {
    private final long entryId;
    private final PoolPlayerEntryStatus entryStatus;
    private final int activeTableId;
    private final long balance;
    private final CurrencyRate currencyRate;

    public PoolEntryStatus(long entryId, PoolPlayerEntryStatus entryStatus, int activeTableId, long balance,
                           CurrencyRate currencyRate) {
        this.entryId = entryId;
        this.entryStatus = entryStatus;
        this.activeTableId = activeTableId;
        this.balance = balance;
        this.currencyRate = currencyRate;
    }

    public long getEntryId() {
        return entryId;
    }

    public PoolPlayerEntryStatus getEntryStatus() {
        return entryStatus;
    }

    public int getActiveTableId() {
        return activeTableId;
    }

    public long getBalance() {
        return balance;
    }

    public CurrencyRate getCurrencyRate() {
        return currencyRate;
    }
}
