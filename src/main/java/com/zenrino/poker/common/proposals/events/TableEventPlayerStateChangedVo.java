/*
 * Snapshot of the own player's seat for listeners of seat changes, built either from explicit
 * values or from TableData. The TableData constructor falls back to -1 and nulls when there is no
 * data, no own seat, an out-of-range seat index or an empty seat slot.
 */
package com.zenrino.poker.common.proposals.events;

import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.table.vo.PlayerState;

/**
 * The own player's seat changed: the seat (-1 when not seated), its state, whether the seat is
 * only reserved, the stack and the nick name on it.
 */
public class TableEventPlayerStateChangedVo {

    public final int playerSeatPos;
    public final PlayerState playerState;
    public final boolean seatReserved;
    public final PokerLong stack;
    public final String nickName;

    public TableEventPlayerStateChangedVo(int playerSeatPos, PlayerState playerState, boolean seatReserved,
                                          PokerLong stack, String nickName) {
        this.playerSeatPos = playerSeatPos;
        this.playerState = playerState;
        this.seatReserved = seatReserved;
        this.stack = stack;
        this.nickName = nickName;
    }

    public TableEventPlayerStateChangedVo(TableData tableData) {
        int seat = tableData != null ? tableData.ownSeat : -1;
        // When tableData is null, seat is -1 and the first test stops evaluation before tableData
        // is touched; an ownSeat equal to seats.length or more also yields no seat data.
        SeatData seatData = seat >= 0 && seat < tableData.seats.length ? tableData.seats[seat] : null;
        // The position is -1 also when ownSeat is in range but that slot holds null.
        this.playerSeatPos = seatData != null ? seat : -1;
        this.playerState = seatData != null ? seatData.playerState : null;
        // Read independently of seatData, so a reserved seat whose slot is null reports
        // seatReserved true with playerSeatPos -1.
        this.seatReserved = seat >= 0 && tableData.reservedSeats != null && seat < tableData.reservedSeats.length
                && tableData.reservedSeats[seat];
        this.stack = seatData != null ? seatData.stack : null;
        this.nickName = seatData != null ? seatData.nickName : null;
    }
}
