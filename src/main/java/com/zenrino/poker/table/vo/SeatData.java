/*
 * An immutable snapshot of one seat: the player's identity, stack, bet, bounty, cards, action
 * timer and showdown percentage. Each setter returns a replacement SeatData instead of changing
 * fields, and TableData stores the result back into its array. Setters built on the
 * twelve-argument constructor reset actionGeneratedTs and actionExpiredTs to -1, timeOutType to 0
 * and showDownPercentage to -1. Setters built on the sixteen-argument constructor carry those
 * fields over.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.Card;

public class SeatData {
    public final PokerLong stack;
    public final String nickName;
    public final PokerLong bet;
    public final PokerLong bountyValue;
    public final PlayerState playerState;
    public final Card[] pocketCards;
    public final String playerId;
    public final String playerAvatar;
    public final long actionGeneratedTs;
    public final long actionExpiredTs;
    public final String playerFullName;
    public final String playerRealName;
    public final boolean isRealNameTable;
    public final int playerAccountId;
    public final int timeOutType;
    public final int showDownPercentage;

    /**
     * Creates a minimal seat: bet, bounty, cards, names, playerId and avatar are null,
     * playerAccountId is -1, and both timestamps and showDownPercentage are -1.
     */
    public SeatData(String nickName, PokerLong stack, PlayerState playerState) {
        this.stack = stack;
        this.nickName = nickName;
        this.bet = null;
        this.bountyValue = null;
        this.playerState = playerState;
        this.pocketCards = null;
        this.playerFullName = null;
        this.playerAccountId = -1;
        this.playerRealName = null;
        this.playerId = null;
        this.playerAvatar = null;
        this.actionGeneratedTs = -1;
        this.actionExpiredTs = -1;
        this.isRealNameTable = false;
        this.timeOutType = 0;
        this.showDownPercentage = -1;

    }

    /**
     * Like the three-argument form, but also sets the avatar and uses the nickname as playerId, so
     * TableData.setPlayerNames matches such seats by nickname.
     */
    public SeatData(String nickName, PokerLong stack, PlayerState playerState, String avatar) {
        this.stack = stack;
        this.nickName = nickName;
        this.bet = null;
        this.bountyValue = null;
        this.playerState = playerState;
        this.pocketCards = null;
        this.playerFullName = null;
        this.playerAccountId = -1;
        this.playerRealName = null;
        this.playerId = nickName;
        this.playerAvatar = avatar;
        this.actionGeneratedTs = -1;
        this.actionExpiredTs = -1;
        this.isRealNameTable = false;
        this.timeOutType = 0;
        this.showDownPercentage = -1;
    }

    /**
     * Takes identity, bet and cards from the arguments but fixes both action timestamps at -1,
     * timeOutType at 0 and showDownPercentage at -1.
     */
    public SeatData(String nickName, PokerLong stack, PokerLong bet, PokerLong bounty, PlayerState playerState, Card[] pocketCards,
                    String playerRealName, String playerFullName, int playerAccountId, boolean isRealNameTable, String playerId, String avatar) {
        this.nickName = nickName;
        this.stack = stack;
        this.bet = bet;
        this.bountyValue = bounty;
        this.playerState = playerState;
        this.pocketCards = pocketCards;
        this.playerId = playerId;
        this.playerAvatar = avatar;
        this.actionGeneratedTs = -1;
        this.actionExpiredTs = -1;
        this.playerFullName = playerFullName;
        this.playerAccountId = playerAccountId;
        this.playerRealName = playerRealName;
        this.isRealNameTable = isRealNameTable;
        this.timeOutType = 0;
        this.showDownPercentage = -1;
    }

    public SeatData(String nickName, PokerLong stack, PokerLong bet, PokerLong bounty, PlayerState playerState, Card[] pocketCards,
                    long actionGeneratedTs, long actionExpiredTs, String playerRealName, String playerFullName, int playerAccountId,
                    boolean isRealNameTable, int timeOutType, String playerId, String playerAvatar, int showDownPercentage) {
        this.nickName = nickName;
        this.stack = stack;
        this.bet = bet;
        this.bountyValue = bounty;
        this.playerState = playerState;
        this.pocketCards = pocketCards;
        this.playerId = playerId;
        this.playerAvatar = playerAvatar;
        this.actionGeneratedTs = actionGeneratedTs;
        this.actionExpiredTs = actionExpiredTs;
        this.playerFullName = playerFullName;
        this.playerAccountId = playerAccountId;
        this.playerRealName = playerRealName;
        this.isRealNameTable = isRealNameTable;
        this.timeOutType = timeOutType;
        this.showDownPercentage = showDownPercentage;
    }

    /**
     * Returns this unchanged when the new stack has the same value, regardless of formatter.
     * Otherwise it rebuilds through the twelve-argument constructor, which also clears the action
     * timer, timeOutType and showDownPercentage. The current stack must not be null.
     */
    SeatData setStack(PokerLong stack) {
        if (this.stack.compareTo(stack) != 0)
            return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, playerRealName, playerFullName, playerAccountId, isRealNameTable, playerId, playerAvatar);
        return this;
    }

    /**
     * Replaces the bet and the timer fields together; TableData.setSeatBet passes -1, -1 and 0, so
     * setting a bet also clears any timer.
     */
    SeatData setBet(PokerLong bet, long actionGeneratedTs, long actionExpiredTs, int timeOutType) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, actionGeneratedTs, actionExpiredTs,
                playerRealName, playerFullName, playerAccountId, isRealNameTable, timeOutType, playerId, playerAvatar, showDownPercentage);
    }

    SeatData setBountyValue(PokerLong bountyValue) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, actionGeneratedTs, actionExpiredTs,
                playerRealName, playerFullName, playerAccountId, isRealNameTable, timeOutType, playerId, playerAvatar, showDownPercentage);
    }

    /**
     * Compares states by identity: the same state returns this, and a different one rebuilds the
     * seat with timer and showdown fields reset, as in setStack.
     */
    SeatData setPlayerState(PlayerState playerState) {
        if (this.playerState != playerState)
            return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, playerRealName, playerFullName, playerAccountId, isRealNameTable, playerId, playerAvatar);
        return this;
    }

    /**
     * Always builds a new seat, even when given the same array, and resets the timer and showdown
     * fields.
     */
    SeatData setPocketCards(Card[] pocketCards) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, playerRealName, playerFullName, playerAccountId, isRealNameTable, playerId, playerAvatar);
    }

    /**
     * Replaces only the two timestamps and timeOutType, keeping bet, cards and showDownPercentage.
     */
    SeatData setActionTimer(long actionGeneratedTs, long actionExpiredTs, int timeOutType) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, actionGeneratedTs, actionExpiredTs,
                playerRealName, playerFullName, playerAccountId, isRealNameTable, timeOutType, playerId, playerAvatar, showDownPercentage);
    }

    /**
     * The parameter order puts timeOutType between the two timestamps, unlike setBet and
     * setActionTimer.
     */
    public SeatData setCardAndBet(Card[] pocketCards, PokerLong bet, long actionGeneratedTs, int timeOutType, long actionExpiredTs) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, actionGeneratedTs, actionExpiredTs,
                playerRealName, playerFullName, playerAccountId, isRealNameTable, timeOutType, playerId, playerAvatar, showDownPercentage);
    }

    /**
     * Changes only the percentage; every other field is carried over.
     */
    SeatData setShowDownPercentage(int percentage) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, actionGeneratedTs, actionExpiredTs,
                playerRealName, playerFullName, playerAccountId, isRealNameTable, timeOutType, playerId, playerAvatar, percentage);
    }

    /**
     * Replaces the real and full names while keeping every other field, including the timer.
     */
    SeatData setPlayerNames(String playerRealName, String playerFullName) {
        return new SeatData(nickName, stack, bet, bountyValue, playerState, pocketCards, actionGeneratedTs, actionExpiredTs,
                playerRealName, playerFullName, playerAccountId, isRealNameTable, timeOutType, playerId, playerAvatar, showDownPercentage);
    }
}
