/*
 * Immutable pair of table id and seat number returned by a cash quick-seat lookup. Both fields are
 * set once in the constructor and are only read through the getters.
 */
package com.zenrino.poker.pg.session.vo;

/**
 * The table and seat a cash quick-seat request found.
 */
public class ResultQuickSeatRingVo {
    private final int seatNo;
    private final int tableId;

    public ResultQuickSeatRingVo(int seatNo, int tableId) {
        this.seatNo = seatNo;
        this.tableId = tableId;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public int getTableId() {
        return tableId;
    }

    @Override
    public String toString() {
        return "ResultQuickSeatRingVo{table " + tableId + ", seat " + seatNo + "}";
    }
}
