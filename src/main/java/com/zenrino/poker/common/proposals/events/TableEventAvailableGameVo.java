package com.zenrino.poker.common.proposals.events;

import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.vo.PokerBettingRound;

/**
 * The table's data is available (joined, or a hand already running): the data and the betting
 * round of the running hand (null when none).
 */
public class TableEventAvailableGameVo {

    public final TableData tableData;
    public final PokerBettingRound roundNumber;

    public TableEventAvailableGameVo(TableData tableData) {
        this.tableData = tableData;
        this.roundNumber = tableData != null && tableData.handData != null ? tableData.handData.roundNumber : null;
    }
}
