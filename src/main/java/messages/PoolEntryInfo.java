/*
 * Carries a snapshot of one pool entry's state: its id, status, active table id and balance, all
 * plain values set through a constructor or setters. PoolReconnectResponse holds a list of these,
 * so this class's toString also appears inside that message's log line.
 */
package messages;

import common.Message;

public class PoolEntryInfo extends Message {
    private static final String MESSAGE_NAME = "PoolEntryInfo";
    private long entryId;
    private int entryStatus;
    private int activeTableId;
    private long balance;

    public PoolEntryInfo() {
    }

    /**
     * Only this constructor forwards msgNumber to Message; the four-argument form leaves it to the
     * superclass no-arg constructor.
     */
    public PoolEntryInfo(int msgNumber, long entryId, int entryStatus, int activeTableId, long balance) {
        super(msgNumber);
        this.entryId = entryId;
        this.entryStatus = entryStatus;
        this.activeTableId = activeTableId;
        this.balance = balance;
    }

    public PoolEntryInfo(long entryId, int entryStatus, int activeTableId, long balance) {
        this.entryId = entryId;
        this.entryStatus = entryStatus;
        this.activeTableId = activeTableId;
        this.balance = balance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public int getEntryStatus() {
        return entryStatus;
    }

    public void setEntryStatus(int entryStatus) {
        this.entryStatus = entryStatus;
    }

    public int getActiveTableId() {
        return activeTableId;
    }

    public void setActiveTableId(int activeTableId) {
        this.activeTableId = activeTableId;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * For example, entryId 7, entryStatus 1, activeTableId 3 and balance 500 give a line ending in
     * |eI-7|eS-1|aTI-3|b-500, after the name and message number.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eI-" + entryId + "|eS-" + entryStatus + "|aTI-" + activeTableId + "|b-" + balance;
    }
}
