package com.zenrino.poker.common.proposals.events;

import com.zenrino.poker.table.vo.TableData;

/**
 * The occupied / free seats of the table changed.
 */
public class TableEventAvailableSeatsVo {

    public final TableData tableData;

    public TableEventAvailableSeatsVo(TableData tableData) {
        this.tableData = tableData;
    }

    /** Seats with nobody on them and not reserved. */
    public int freeSeatCount() {
        int free = 0;
        if (tableData != null && tableData.seats != null) {
            for (int i = 0; i < tableData.seats.length; i++) {
                boolean reserved = tableData.reservedSeats != null && i < tableData.reservedSeats.length && tableData.reservedSeats[i];
                if (tableData.seats[i] == null && !reserved) {
                    free++;
                }
            }
        }
        return free;
    }
}
