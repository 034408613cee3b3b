/*
 * Holds one event about a pool entry. It carries an entry id, an event type, a table id, three
 * long amounts (balance, payIn, nextRebuyAmount), a status and a free-text message on top of the
 * Message base. Callers either fill it through one of the two full constructors, or create it
 * empty and use the setters. The getters hand back exactly what was stored, with no checks or
 * conversion, and toString renders every field into one pipe-delimited line.
 */
package messages;

import common.Message;

public class PoolEntryEvent extends Message {
    private static final String MESSAGE_NAME = "PoolEntryEvent";
    private long entryId;
    private int eventType;
    private int tableId;
    private long balance;
    private long payIn;
    private long nextRebuyAmount;
    private int status;
    private String message;

    /**
     * Leaves every numeric field at 0 and message at null until the setters are called, as Java
     * defaults require, so this form suits code that builds the object field by field.
     */
    public PoolEntryEvent() {
    }

    /**
     * Only this constructor passes msgNumber to the Message constructor. The eight-argument form
     * below implicitly calls the superclass no-arg constructor, so msgNumber there holds whatever
     * Message sets.
     */
    public PoolEntryEvent(int msgNumber, long entryId, int eventType, int tableId, long balance, long payIn, long nextRebuyAmount, int status, String message) {
        super(msgNumber);
        this.entryId = entryId;
        this.eventType = eventType;
        this.tableId = tableId;
        this.balance = balance;
        this.payIn = payIn;
        this.nextRebuyAmount = nextRebuyAmount;
        this.status = status;
        this.message = message;
    }

    public PoolEntryEvent(long entryId, int eventType, int tableId, long balance, long payIn, long nextRebuyAmount, int status, String message) {
        this.entryId = entryId;
        this.eventType = eventType;
        this.tableId = tableId;
        this.balance = balance;
        this.payIn = payIn;
        this.nextRebuyAmount = nextRebuyAmount;
        this.status = status;
        this.message = message;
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

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getPayIn() {
        return payIn;
    }

    public void setPayIn(long payIn) {
        this.payIn = payIn;
    }

    public long getNextRebuyAmount() {
        return nextRebuyAmount;
    }

    public void setNextRebuyAmount(long nextRebuyAmount) {
        this.nextRebuyAmount = nextRebuyAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eI-" + entryId + "|eT-" + eventType + "|tI-" + tableId + "|b-" + balance + "|pI-" + payIn + "|nRA-" + nextRebuyAmount + "|s-" + status + "|m-" + message;
    }
}
