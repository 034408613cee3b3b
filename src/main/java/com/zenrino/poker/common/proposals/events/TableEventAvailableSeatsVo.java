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
}
