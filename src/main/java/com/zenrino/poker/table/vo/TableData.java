/*
 * Holds one table's seats, reserved-seat flags, hand data and seat indices. Each setSeat method
 * replaces the slot with the new SeatData returned by that seat's setter, so the slot must already
 * hold a seat. The class also finds seats by nickname or id and picks a seat's display name. It
 * also computes the gap between the two largest bets on the table.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.Card;
import com.zenrino.utils.LoggerD;

public class TableData {
    public final SeatData[] seats;
    public HandData handData;
    public int activeSeat;
    public static final int MAX_SEAT_COUNT = 10;
    public static final int PORT_TABLE_MAX_SEAT_COUNT = 9;
    public int ownSeat;
    public boolean[] reservedSeats;
    public int dealerSeat;
    public int currentLevel;

    public boolean isAnteCashGame;

    /**
     * All seats start null and all reservations false; activeSeat, ownSeat, dealerSeat and
     * currentLevel start at -1 until set.
     */
    public TableData(int maxSeats) {
        seats = new SeatData[maxSeats];
        reservedSeats = new boolean[maxSeats];
        activeSeat = -1;
        ownSeat = -1;
        dealerSeat = -1;
        currentLevel = -1;
        isAnteCashGame = false;
    }

    /**
     * Throws NullPointerException for an empty slot; the value returned is the seat now stored in
     * the array.
     */
    public SeatData setSeatStack(int seatIndex, PokerLong stack) {
        return seats[seatIndex] = seats[seatIndex].setStack(stack);
    }

    public SeatData setSeatBet(int seatIndex, PokerLong bet) {
        return seats[seatIndex] = seats[seatIndex].setBet(bet, -1, -1, 0);
    }

    public SeatData setSeatBounty(int seatIndex, PokerLong value) {
        return seats[seatIndex] = seats[seatIndex].setBountyValue(value);
    }
    public SeatData setSeatPlayerState(int seatIndex, PlayerState ps) {
        return seats[seatIndex] = seats[seatIndex].setPlayerState(ps);
    }

    public SeatData setSeatPocketCards(int seatIndex, Card[] cards) {
        return seats[seatIndex] = seats[seatIndex].setPocketCards(cards);
    }

    public SeatData setSeatActionTimer(int seatIndex, long actionGeneratedTs, long actionExpiredTs, int timeOutType) {
        return seats[seatIndex] = seats[seatIndex].setActionTimer(actionGeneratedTs, actionExpiredTs, timeOutType);
    }

    /**
     * Given setCardAndBet's argument order, this stores actionGeneratedTs -1, timeOutType -1 and
     * actionExpiredTs 0.
     */
    public SeatData setSeatCardAndBet(int seatIndex, Card[] cards, PokerLong bet) {
        return seats[seatIndex] = seats[seatIndex].setCardAndBet(cards, bet, -1, -1, 0);
    }

    public SeatData setShowDownPercentage(int seatIndex, int percentage) {
        return seats[seatIndex] = seats[seatIndex].setShowDownPercentage(percentage);
    }

    /**
     * Searches for any seat whose playerId equals the given id, then updates the seat at seatIndex
     * rather than the matched index. Nothing changes when no seat matches or playerId is null.
     */
    public void setPlayerNames(int seatIndex, String realName, String fullName, String playerId) {
        if (seats != null) {
            for (int index = 0; index < seats.length; index++) {
                if (seats[index] != null && seats[index].playerId != null && playerId != null && seats[index].playerId.equals(playerId)) {
                    seats[seatIndex] = seats[seatIndex].setPlayerNames(realName, fullName);
                    break;
                }
            }
        }
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int sngCurrentLevel) {
        this.currentLevel = sngCurrentLevel;
    }

    /**
     * Case-insensitive match on nickName; returns the first matching index, or -1 when no seat
     * matches.
     */
    public int findPlayerSeat(String nickname) {
        int length = seats.length;
        for (int i = 0; i < length; i++) {
            SeatData seatData = seats[i];
            if (null != seatData) {
                if (seatData.nickName.equalsIgnoreCase(nickname)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the real name when the seat is on a real-name table and has one, otherwise the
     * nickname; the slot at seatNum must hold a seat.
     */
    public String findPlayerId(int seatNum) {
        String name = "";
        if (seats[seatNum].isRealNameTable && seats[seatNum].playerRealName != null)
            name = seats[seatNum].playerRealName;
        else
            name = seats[seatNum].nickName;
        return name;
    }

    /**
     * Returns the largest bet at index 0 and the second largest at index 1, with null where fewer
     * bets exist; seats without a bet are skipped.
     */
    public PokerLong[] getFirstTwoHighestValues() {
        PokerLong topTwo[] = new PokerLong[]{null, null};
        for (SeatData entry : seats) {
            if (null != entry && null != entry.bet) {
                LoggerD.d("UNCALLED current player values" + entry.bet.value);
            }
        }
        for (SeatData entry : seats) {
            if (null == entry || null == entry.bet) {
                continue;
            }
            PokerLong currentValue = entry.bet;
            // Example: bets 100, 300, 200 give [100,null], then [300,100], then [300,200]. With a
            // tie such as 300 and 300, the second bet takes the else branch and the result is
            // [300,300].
            if (null == topTwo[0]) {
                topTwo[0] = currentValue;
            }
            else if (topTwo[0].value < currentValue.value) {
                if (null == topTwo[1] || topTwo[1].value < topTwo[0].value) {
                    topTwo[1] = topTwo[0];
                }
                topTwo[0] = currentValue;
            } else {
                if (null == topTwo[1] || topTwo[1].value < currentValue.value) {
                    topTwo[1] = currentValue;
                }
            }
        }
        if (null != topTwo[0] && null != topTwo[1]) {
            LoggerD.d("UNCALLED bet diffbetweenTopValues first.value : " + topTwo[0].value + "second.value : " + topTwo[1].value);
        }
        return topTwo;
    }

    /**
     * Returns 0 when fewer than two seats have a bet; bets of 300 and 200 give 100, and a tie
     * gives 0.
     */
    public long diffbetweenTopValues() {
        PokerLong topTwo[] = getFirstTwoHighestValues();
        if (null == topTwo[0] || null == topTwo[1]) return 0;

        LoggerD.d("UNCALLED bet diffbetweenTopValues calculated : " + (topTwo[0].value - topTwo[1].value));
        return topTwo[0].value - topTwo[1].value;
    }

}
