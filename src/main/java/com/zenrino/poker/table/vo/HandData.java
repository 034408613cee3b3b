/*
 * Mutable state for one hand: blind seats, community cards, betting round, pots and side pots; the
 * constructor fixes the hand id and starts both pots at the shared PokerLong.ZERO.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;

public class HandData {

    public final String handId;
    public int SbPlayer;
    public int BbPlayer;
    public HandStrength ownHandStrength;
    public Card[] communityCards;
    public Card[] newCommunityCards;

    public PokerBettingRound roundNumber;
    public PokerLong currentPot;
    public PokerLong totalPot;
    public SidePotPokerLong sidePots[];
    public byte cardType;

    /**
     * Starts at -1 until code assigns a pot number.
     */
    public int uncalledpotwinnersPotnumber = -1;

    public HandData(String handId) {
        this.handId = handId;
        currentPot = PokerLong.ZERO;
        totalPot = PokerLong.ZERO;
    }
}
