/*
 * Declares every call a table view must accept. The methods cover one-time set-up (setupTable), a
 * full state load (bulkSetData), step-by-step hand events from startHand through endRound to
 * endHand, per-seat updates, deal-making notices, spins prize data and the proposals offered to
 * the user. Per-seat methods pass the whole SeatData array plus the index that changed, so an
 * implementation reads the seat's new state from the array. Proposals arrive as
 * ITableActionProposal arrays and are told apart by getType().
 */
package com.zenrino.poker.table.ui;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;

/**
 * What a table view receives: the table set-up, seats, cards, pots, the hand flow and the
 * proposals offered to the user. Game entries talk to one of these through their TableViewBridge.
 */
public interface ITableViewContainer {

    /** How a table change is animated. */
    enum TransitionType {
        /**
         * No animation.
         */
        NONE,
        SLIDE,
        FADE
    }

    /**
     * Clears the table.
     */
    void makeTableEmpty();
    /**
     * Gives the view everything it needs at once: size, rotation seat, felt, sound player, game
     * settings, table identifiers, game type and a spins id.
     */
    void setupTable(int tableSizeArg, int tableRotationSeatArg, String emptySeatPlaceholderArg, TableContainerConfig tableContainerConfigArg, TableFeltConfig feltConfigArg, PokerSoundPlayer soundPlayerArg, GameSettingsVo gameSettings, String miniTableIdentifier, String tableIdentifier, PokerGameType gameType, int sngJpIdArg);
    void updateTableSettings(boolean fourColorDeckArg);
    void updateGameSettings(TableGameSettingsDataChangeVo gameSettingsDelta, GameSettingsVo gameSettings);
    void updateRaiseBarSettings(boolean isRaiseAutoConfirm);
    void setEmptySeatPlaceholder(String emptySeatPlaceholderArg);
    /**
     * Carries the table's whole current state in one call, including both the community cards and
     * the new cards only, the pots, the own, dealer and active seats, and the current proposals.
     */
    void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] newCommunityCards, byte cardType, PokerLong currentPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat, int activeSeat, HandStrength handStrength, ITableActionProposal[] proposals, IGameTableEntry gameTableEntry);
    /**
     * ownPlayer marks the user's own seat.
     */
    void addPlayer(SeatData[] seatsArg, int seatIndex, boolean ownPlayer);
    /**
     * Deal details come together with the proposals the user can answer them with.
     */
    void dealMakingDetailsReceived(DealMakingDetailsVo vo, ITableActionProposal[] proposals);
    void dealMakingVetoed();
    void dealMakingTourneyRank(DealMakingTourneyRankVo vo);
    void dealMakingClose();
    void dealMakingAllConfirmed();
    void dealMakingGameToContinue();
    void dealMakingPayoutVetoed(DealMakingDetailsVo vo);
    void dealMakingSubmitFailure();
    void dealMakingTimeOut();
    void discussToDealCount(String discussToDealCount, boolean isDiscussToDealOn);
    void dealMakingStarted();
    void removePlayer(SeatData[] seatsArg, int seatIndex);
    void setPlayerState(SeatData[] seatsArg, int seatIndex);
    void setSeatStack(SeatData[] seatsArg, int seatIndex);
    /**
     * Action type of the seat's bet.
     */
    void setSeatActionBet(SeatData[] seatsArg, int seatIndex, ActionType actionType);
    void setActiveSeat(SeatData[] seatsArg, int seat);
    void setTimeToAct(SeatData[] seatsArg, int seat);
    void setOwnPlayerHandStrength(HandStrength handStrength);
    /**
     * append and newCardsOnly let the view add only the new cards instead of redrawing all of
     * them.
     */
    void setCommunityCards(Card[] cards, byte cardType, boolean append, Card[] newCardsOnly);
    void showRabbit(int seat, long rabbitId);
    void broadcastShowRabbit(int seat, long rabbitId);
    /**
     * potIndicator selects the pot whose winning cards are highlighted.
     */
    void setHighlightWinCards(Card[] highlightWinCards, int potIndicator);
    void refreshPlayerPlates();
    void onPoolGameEndNotification();
    void startHand(SeatData[] seatsArg, String handId, int dealer);
    void setPocketsCards(SeatData[] seatsArg);
    void exhibitCards(Card[][] cards, String myHand, String hisHand);
    /**
     * animateWithSound lets the caller show winners without sound.
     */
    void showPotWinners(PokerLong[] pots, boolean animateWithSound);
    /**
     * Closes a betting round with the current, total and side pots.
     */
    void endRound(SeatData[] seatsArg, PokerLong currentPot, PokerLong totalPot, SidePotPokerLong[] sidePots);
    void updatePot(PokerLong total);
    void endHand(SeatData[] seatsArg, String previousHandId);
    /**
     * One bounty per entry in pots.
     */
    void setPlayerBountyDataAndAnim(SeatData[] seatsArg, PokerLong[] bounties);
    void animateTableTransition(TransitionType transType);
    /**
     * The array can mix proposal kinds, for example SNG_JP_PAYOUT_ANIM or SNG_JP_UNREGISTER.
     */
    void proposeUserAction(ITableActionProposal[] pProposals);
    void setTableIdentifier(String tableIdentifierArg);
    /**
     * The animation flag is an int, not a boolean.
     */
    void setBlindType(PokerBlindType blindType, int isAnimatePlate, SeatData[] seatArray);
    void setPokerRound(PokerBettingRound bettingRound, int dealerSeat);
    void setCurrentBetValue(PokerLong currentBet);
    void setSbBbSeats(int SbSeat, int BbSeat);
    /**
     * Prize texts arrive already formatted as strings.
     */
    void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfoVo);
    void updateActiveProposal(BaseTableInfoProposal actionProposal);
    void showEmojiOnPlayer(int seatIndex, int emojiId);
    void showThrowAnimation(int fromSeatIndex, int toSeatIndex, int throwAnimationId);
    void setShowDownPercentage(SeatData[] seats);
    void updateTableFelt(TableFeltConfig tableFeltConfig, PokerGameType gameType);
    void setUpdatedCasinoData(WebGameTableEntry webGameTableEntry);
    void updatePoolAutoRebuyToMax(boolean bool);
    /**
     * Header and value are passed as ready text.
     */
    void showSngJpPrizePoolLabel(String textHeader, String textValue);
}
