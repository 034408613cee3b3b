/*
 * Declares the operations that drive one seat's player plate: binding seat data, showing stack,
 * bet, cards, countdown, badges and bounty values, and reacting to hand and removal events. The
 * implementation shown alongside turns each call into calls on a platform view.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;

public interface IPlayerPlateViewState {

    void setSeatVisible(boolean visible);

    /**
     * Rebinds the whole plate from one SeatData snapshot; the implementation also clears shown
     * cards, cover animation and bounty icon left from an earlier occupant.
     */
    void attachToData(int seatNo, SeatData data, boolean isActiveSeat, boolean isDealer,
                      boolean isAllInAllowed, boolean isOwnPlayer, PokerGameType pokerGameType);

    void setSeatState(PlayerState state);

    void setPocketCards(Card cards[], boolean isFourCards);

    void exhibitCards(Card cards[], String headline, String detail);

    void setOpponentBackCardVisible(boolean visible);

    void setSeatStack(PokerLong seatStack, boolean showAllIn);

    void startAllInAnimation(int player);

    void setSeatActionBet(PokerLong bet, ActionType actionType, boolean isPtm);

    /**
     * The implementation clears the countdown by passing -1, -1, 0 and false.
     */
    void setSeatTimeToAct(long clientTimeNanos, long hostTimeMillis, int msToAct, boolean isAbsolute);

    void setDealerVisible(boolean visible);

    void resetPlayerPlate();

    void setSeatActive(boolean isActive);

    void setFourColorDeck(boolean isRunFourColorDeck);

    void changeCardStyle(GameOptions settings);

    void aboutToRemovePlayer();

    void endOfHand();

    void startOfHand();

    void setHighLightCards(Card[] cards);

    /**
     * The implementation sends -1 here when a seat is hidden.
     */
    void setShowDownPercentage(int chancePercentage);

    void setBountyValues(PokerLong playerBounty, PokerLong teamBounty);

    void startPlateCoverAnimation(PlayerPlateCoverAnimType animType, String bountyText, boolean isBountyWon);

}
