/*
 * Maps game server messages (player and game status, pool offers) and spins payouts into the
 * table's value objects. toTableData is the main path. It sizes the table from the spec, fills
 * seats through toSeatData, settles own seat and dealer, and marks reserved seats. When a game is
 * running it also builds the hand with its pots and open bets, and getCurrentBetValue later reads
 * the bets back out of that result. Server codes go through PGPokerData.fromServer with a default
 * for unknown values; card lists go through toStrings and PGCardParser. All methods are static and
 * keep no state.
 */
package com.zenrino.poker.pg.data;

import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.HandData;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import messages.GameStatus;
import messages.PlayerStatus;
import messages.PoolAvailabilityResponse;
import messages.SidePot;

/**
 * Turns game server messages into the table's value objects.
 */
public final class PokerConverterUtils {

    private PokerConverterUtils() {
    }

    /**
     * A seat as the table shows it. The player's state code goes through PGPokerData (unknown codes
     * give NOT_IN_GAME); hidden cards become face-down cards and no cards give null.
     */
    public static SeatData toSeatData(PlayerStatus status, NumberFormatter formatter, boolean isRealNameTable) {
        PlayerState state = PGPokerData.fromServer(status.getState(), PlayerState.class);
        if (state == null) {
            state = PlayerState.NOT_IN_GAME;
        }
        Card[] cards = null;
        // An empty or missing list leaves cards null rather than a zero-length array.
        List<?> rawCards = status.getCards();
        if (rawCards != null && !rawCards.isEmpty()) {
            cards = PGCardParser.fromStrings(toStrings(rawCards));
        }
        // Zero or negative bets become null, so getCurrentBetValue and the bet sum in toTableData
        // skip that seat.
        PokerLong bet = status.getBet() > 0 ? PokerLong.get(status.getBet(), formatter) : null;
        return new SeatData(status.getPlayerId(),
                PokerLong.get(status.getBalance(), formatter),
                bet,
                null,
                state,
                cards,
                status.getPlayerRealName(),
                status.getPlayerFullName(),
                status.getPlayerAccountId(),
                isRealNameTable,
                status.getPlayerId(),
                status.getAvatarImage());
    }

    /**
     * The whole table from a GameStatus snapshot: seats, own seat (found by screen name, else the
     * seat the server names), dealer, reserved seats, and the running hand when there is one.
     */
    public static TableData toTableData(BaseTableSpec spec, GameStatus status, NumberFormatter formatter,
                                        String myScreenName, boolean isRealNameTable) {
        // A spec without a positive seat count gets MAX_SEAT_COUNT seats, and this count bounds
        // every seat index checked below.
        int seatCount = spec.tableSeatCount > 0 ? spec.tableSeatCount : TableData.MAX_SEAT_COUNT;
        TableData tableData = new TableData(seatCount);
        tableData.isAnteCashGame = spec.anteCashAmount > 0;

        List<?> players = status.getPlayers();
        if (players != null) {
            for (Object o : players) {
                if (!(o instanceof PlayerStatus)) {
                    continue;
                }
                PlayerStatus ps = (PlayerStatus) o;
                int seat = ps.getSeatingPosition();
                // Positions outside 0..seatCount-1 are dropped without notice; with 6 seats, a
                // player at position 6 is not placed.
                if (seat < 0 || seat >= seatCount) {
                    continue;
                }
                tableData.seats[seat] = toSeatData(ps, formatter, isRealNameTable);
                // Matching ignores case; if several players match, the last one in the list sets
                // ownSeat.
                if (myScreenName != null && myScreenName.equalsIgnoreCase(ps.getPlayerId())) {
                    tableData.ownSeat = seat;
                }
            }
        }
        int serverSeat = status.getSeatNo();
        // The server's seat is used only when the screen-name search left ownSeat at -1 and that
        // seat actually holds a player.
        if (tableData.ownSeat == -1 && serverSeat >= 0 && serverSeat < seatCount && tableData.seats[serverSeat] != null) {
            tableData.ownSeat = serverSeat;
        }
        int dealer = status.getDealer();
        // A dealer outside the table's range is stored as -1.
        tableData.dealerSeat = dealer >= 0 && dealer < seatCount ? dealer : -1;

        List<?> reserved = status.getReservedSeats();
        if (reserved != null) {
            for (Object o : reserved) {
                if (o instanceof Number) {
                    // Any Number is accepted and truncated by intValue before the range check.
                    int seat = ((Number) o).intValue();
                    if (seat >= 0 && seat < seatCount) {
                        tableData.reservedSeats[seat] = true;
                    }
                }
            }
        }
        if (status.getTrnyLevelInfo() != null) {
            tableData.setCurrentLevel(status.getTrnyLevelInfo().getLevel());
        }

        // A game id of 0 or less means no running hand, and handData is then left unset.
        if (status.getGameId() > 0) {
            HandData hand = new HandData(String.valueOf(status.getGameId()));
            List<?> community = status.getCommunityHand();
            if (community != null && !community.isEmpty()) {
                hand.communityCards = PGCardParser.fromStrings(toStrings(community));
            }
            PokerBettingRound round = PGPokerData.fromServer(status.getRoundCount(), PokerBettingRound.class);
            // An unknown round code is shown as PREFLOP.
            hand.roundNumber = round != null ? round : PokerBettingRound.PREFLOP;

            long totalPot = 0;
            List<?> pots = status.getPots();
            List<SidePotPokerLong> sidePots = new ArrayList<SidePotPokerLong>();
            if (pots != null) {
                for (Object o : pots) {
                    if (o instanceof SidePot) {
                        SidePot sp = (SidePot) o;
                        // Every pot, main and side, counts toward totalPot.
                        totalPot += sp.getAmount();
                        sidePots.add(new SidePotPokerLong(sp.getPotNo(), sp.getAmount(), formatter));
                    }
                }
            }
            long bets = 0;
            // Bets still in front of the players are in no pot yet, so they are added: pots 100
            // and 40 with bets 20 and 20 give currentPot 100 and totalPot 180.
            for (SeatData seat : tableData.seats) {
                if (seat != null && seat.bet != null) {
                    bets += seat.bet.value;
                }
            }
            // The first pot is the main pot; only the others are side pots.
            hand.currentPot = PokerLong.get(sidePots.isEmpty() ? 0 : sidePots.get(0).value, formatter);
            hand.totalPot = PokerLong.get(totalPot + bets, formatter);
            // With one pot, sidePots stays unset; with three pots, the second and third become the
            // side pots.
            if (sidePots.size() > 1) {
                hand.sidePots = sidePots.subList(1, sidePots.size()).toArray(new SidePotPokerLong[0]);
            }
            tableData.handData = hand;
        }
        return tableData;
    }

    /**
     * The highest bet on the table in this round, ZERO when nobody has bet.
     */
    public static PokerLong getCurrentBetValue(TableData tableData) {
        PokerLong max = null;
        for (SeatData seat : tableData.seats) {
            // Strictly greater keeps the first seat on a tie, and the seat's own PokerLong
            // instance is returned.
            if (seat != null && seat.bet != null && (max == null || seat.bet.value > max.value)) {
                max = seat.bet;
            }
        }
        return max != null ? max : PokerLong.ZERO;
    }

    /**
     * Spins prizes formatted for the portrait table.
     */
    public static PortSngJpPayoutInfoVo toPortSngJpPayoutInfoVo(SngJpBountyPayoutInfoVo vo, NumberFormatter formatter) {
        if (vo == null) {
            return null;
        }
        // A null formatter falls back to NumberFormatter.EMPTY.
        NumberFormatter f = formatter != null ? formatter : NumberFormatter.EMPTY;
        List<String> prizes = new ArrayList<String>();
        for (Long prize : vo.prizes) {
            // A null prize becomes an empty string, so each prize keeps its position in the list.
            prizes.add(prize != null ? f.format(prize) : "");
        }
        return new PortSngJpPayoutInfoVo(vo.sngJpID, f.format(vo.totalPrize), prizes);
    }

    /**
     * The pool the server offers. The answer names no money type: a pool without a currency (or
     * with the play chips code "PLAY") is a play money pool.
     */
    public static PoolTableInfo toPoolTableInfo(PoolAvailabilityResponse response) {
        PoolTableInfo info = new PoolTableInfo();
        info.poolId = response.getPoolId();
        info.name = response.getPoolName();
        info.minBuyInAmount = response.getMinBuyIn();
        info.maxBuyInAmount = response.getMaxBuyIn();

        BaseTableSpec spec = new BaseTableSpec();
        String currency = response.getCurrencyCode();
        boolean isPlay = currency == null || currency.isEmpty() || "PLAY".equalsIgnoreCase(currency);
        spec.moneyType = isPlay ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL;
        // Play pools carry no currency code, even when the server sent "PLAY".
        spec.currencyCode = isPlay ? null : currency;
        PokerGameType gameType = PGPokerData.fromServer(response.getGameType(), PokerGameType.class);
        // Unknown game, limit and speed codes fall back to Texas hold'em, no limit and standard
        // speed.
        spec.pokerType = gameType != null ? gameType : PokerGameType.TEXAS_HOLDEM;
        PokerBettingLimitType limitType = PGPokerData.fromServer(response.getLimitType(), PokerBettingLimitType.class);
        spec.limitType = limitType != null ? limitType : PokerBettingLimitType.NO_LIMIT;
        PokerGameSpeedType speedType = PGPokerData.fromServer(response.getSpeedType(), PokerGameSpeedType.class);
        spec.speedType = speedType != null ? speedType : PokerGameSpeedType.STANDARD;
        spec.smallBlind = response.getSmallBlind();
        spec.bigBlind = response.getBigBlind();
        // Copied as is; toTableData later replaces a non-positive value with MAX_SEAT_COUNT.
        spec.tableSeatCount = response.getMaxSeats();
        info.spec = spec;
        return info;
    }

    private static String[] toStrings(List<?> list) {
        String[] result = new String[list.size()];
        for (int i = 0; i < result.length; i++) {
            Object o = list.get(i);
            // Null elements stay null, which PGCardParser turns into FACE_DOWN.
            result[i] = o != null ? o.toString() : null;
        }
        return result;
    }
}
