/*
 * Deposit callback; Tracker.trackDeposit forwards deposits to enabled implementing trackers.
 */
package com.zenrino.trackers.events;

public interface IMoneyFlowEvents {

    void trackDeposit(String amount, String currency, String transactionType, boolean firstDeposit);
}
