package com.zenrino.poker.regulations.handrecorder;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;

/**
 * Records what happens at a real money table, hand by hand, for the regulator's hand history.
 * The table controller reports every event; a hand runs from startHand to endHand.
 */
public interface ITableEventsMonitor {

    void startHand(long handId, boolean ownPlayerSitIn);

    void logPlayerAtHandStart(int seatNo, long stack, String nickName);

    void logBlindsRoundForSeat(int seatNo, long amount, PokerBlindType blindType);

    void logBetRound(PokerBettingRound round, int seatNo, ActionType actionType, long amount, boolean isBlind);

    void logPlayerCardsForSeat(int seatNo, Card[] cards);

    void logCommunityCards(Card[] cards, PokerBettingRound round);

    void logPlayerBestCards(Card[] cards, PokerBettingRound round, int seatNo);

    void logPotWinners(int seatNo, PokerBettingRound round, long amount);

    /**
     * The table joined in the middle of a hand, so this hand's record is incomplete.
     */
    void logDataIsNotComplete();

    void endHand();
}
