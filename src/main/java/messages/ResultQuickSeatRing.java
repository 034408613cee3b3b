/*
 * Describes one seat found by a quick-seat search, with an error code, a seat number and a table
 * id. It is the element type of ResponseQuickSeatRing's result list.
 */
package messages;

import common.Message;

/**
 * It extends Message, so it carries its own msgNumber and message name even when nested inside a
 * list.
 */
public class ResultQuickSeatRing extends Message {
    private static final String MESSAGE_NAME = "ResultQuickSeatRing";
    private int errorCode;
    private int seatNo;
    private int tableId;

    public ResultQuickSeatRing() {
    }

    public ResultQuickSeatRing(int msgNumber, int errorCode, int seatNo, int tableId) {
        super(msgNumber);
        this.errorCode = errorCode;
        this.seatNo = seatNo;
        this.tableId = tableId;
    }

    public ResultQuickSeatRing(int errorCode, int seatNo, int tableId) {
        this.errorCode = errorCode;
        this.seatNo = seatNo;
        this.tableId = tableId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String toString() {
        // Inside ResponseQuickSeatRing.toString, each element prints in this full |MN-...|mN-...
        // form.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eC-" + errorCode + "|sN-" + seatNo + "|tI-" + tableId;
    }
}
