/*
 * Reports a status code for one seat at a table together with a buy-in amount, as a Message of
 * four plain fields. Both full constructors assign every field, while the no-argument one leaves
 * them at Java defaults of zero until setters are called.
 */
package messages;

import common.Message;

public class GameTableStatus extends Message {
    private static final String MESSAGE_NAME = "GameTableStatus";
    private int tableId;
    /**
     * A byte, matching the seat fields of Blind and CurrentPlayer rather than the int used by
     * BuyIn.
     */
    private byte seatNo;
    private long buyInAmount;
    private int status;

    public GameTableStatus() {
    }

    public GameTableStatus(int msgNumber, int tableId, byte seatNo, long buyInAmount, int status) {
        super(msgNumber);
        this.tableId = tableId;
        this.seatNo = seatNo;
        this.buyInAmount = buyInAmount;
        this.status = status;
    }

    public GameTableStatus(int tableId, byte seatNo, long buyInAmount, int status) {
        this.tableId = tableId;
        this.seatNo = seatNo;
        this.buyInAmount = buyInAmount;
        this.status = status;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public long getBuyInAmount() {
        return buyInAmount;
    }

    public void setBuyInAmount(long buyInAmount) {
        this.buyInAmount = buyInAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Table 12, seat 2, buy-in 2000, status 1 and msgNumber 3 give
     * |MN-GameTableStatus|mN-3|tI-12|sN-2|bIA-2000|s-1.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tI-" + tableId + "|sN-" + seatNo + "|bIA-" + buyInAmount + "|s-" + status;
    }
}
