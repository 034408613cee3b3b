/*
 * Sits between the table logic and a view container: calls record whatever table state they carry
 * in fields, then pass it on unchanged to the destination given to the constructor. One-off events
 * such as emojis, throw animations, rabbit cards and pot-winner displays are passed on without
 * being recorded. copyStateToContainer replays the recorded state onto a second container, so that
 * container can show the current table without the event history. The table size set by
 * setupTable, and reset to 0 by makeTableEmpty, decides whether a replay sends the full table or
 * only the proposals. Hand calls (startHand, endRound, endHand) reset or refill the per-hand
 * fields, and the deal-making calls open and close the cached deal details.
 */
package com.zenrino.poker.table.ui.impl;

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
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.LoggerD;

public class TableViewContainerCache implements ITableViewContainer {

    /**
     * Receives each forwarded call after the matching fields have been updated; fixed once in the
     * constructor.
     */
    private final ITableViewContainer destination;
    /**
     * Zero or less means no active table; copyStateToContainer then replays only the proposals.
     */
    private int tableSize;
    private int tableRotationSeat;
    private String emptySeatPlaceholder;
    /**
     * Holds the caller's array as given, not a copy, so later changes by the caller to its
     * elements show in a replay.
     */
    private SeatData[] seats;
    private String handId;
    private Card[] communityCards;
    private byte cardType;
    private PokerLong currentPot;
    private PokerLong totalPot;
    private SidePotPokerLong[] sidePots;
    private int ownSeat;
    /**
     * -1 means no dealer is known yet; set by startHand or bulkSetData.
     */
    private int dealerSeat = -1;
    /**
     * -1 means no seat is acting; startHand and endHand both put it back to -1.
     */
    private int activeSeat = -1;
    private HandStrength handStrength;
    private PokerGameType gameType;
    private int sngJpId;
    private TableContainerConfig tableContainerConfig;
    private TableFeltConfig feltConfig;
    private String miniTableIdentifier;
    private String tableIdentifier;
    private PokerSoundPlayer soundPlayer;
    /**
     * Starts with one null slot per TableActionProposalType value; bulkSetData and
     * proposeUserAction replace the whole array, which may then have another length.
     */
    private ITableActionProposal[] proposals = new ITableActionProposal[TableActionProposalType.values().length];
    private String discussToDealCount;
    private boolean isRaiseAutoConfirm;
    private GameSettingsVo gameSettings;
    private TableGameSettingsDataChangeVo gameSettingsDelta;
    private boolean fourColorDeck;
    private IGameTableEntry gameTableEntry;
    /**
     * Both blind seats stay -1 until setSbBbSeats is called, and are replayed as they stand.
     */
    private int SbSeat = -1;
    private int BbSeat = -1;
    private PortSngJpPayoutInfoVo payoutInfoVo;
    private PokerBettingRound pokerBettingRound;
    private Card[] highlightWinCards;
    private Card[] newCommunityCards;
    /**
     * Non-null only while a deal is open: veto, tourney rank, close, game-to-continue, submit
     * failure and timeout clear it, while all-confirmed and payout-vetoed keep it.
     */
    private DealMakingDetailsVo dealMakingDetailsVo;
    private String previousHandId;

    /**
     * All fields start at their defaults, so a replay before setupTable only clears the target and
     * passes the initial empty proposals.
     */
    public TableViewContainerCache(ITableViewContainer destination) {
        this.destination = destination;
    }

    @Override
    public void makeTableEmpty() {
        // Only the size is reset; the other fields keep their values, but a replay ignores them
        // while the size is 0.
        tableSize = 0;
        destination.makeTableEmpty();
    }

    @Override
    public void setupTable(int tableSizeArg,
        int tableRotationSeatArg, String emptySeatPlaceholderArg,
        TableContainerConfig tableContainerConfigArg, TableFeltConfig feltConfigArg, PokerSoundPlayer soundPlayerArg,
        GameSettingsVo gameSettings, String miniTableIdentifier, String tableIdentifier, PokerGameType gameType,
        int sngJpIdArg) {
        tableSize = tableSizeArg;
        tableRotationSeat = tableRotationSeatArg;
        emptySeatPlaceholder = emptySeatPlaceholderArg;
        // A fresh array of tableSizeArg null slots; for tableSizeArg 6 that is six empty seats
        // until addPlayer or bulkSetData supplies real data.
        seats = new SeatData[tableSizeArg];
        tableContainerConfig = tableContainerConfigArg;
        feltConfig = feltConfigArg;
        soundPlayer = soundPlayerArg;
        // Read from gameSettings here, so a null gameSettings throws before the destination is
        // called; updateTableSettings can later change this flag on its own.
        fourColorDeck = gameSettings.isFourColorDeck();
        this.gameSettings = gameSettings;
        this.miniTableIdentifier = miniTableIdentifier;
        this.tableIdentifier = tableIdentifier;
        sngJpId = sngJpIdArg;
        this.gameType = gameType;
        // Forwarded only after every field is stored, so a replay started from the destination
        // already sees the new setup.
        destination.setupTable(tableSizeArg, tableRotationSeatArg, emptySeatPlaceholderArg,
            tableContainerConfigArg, feltConfigArg, soundPlayerArg, gameSettings, miniTableIdentifier,
            tableIdentifier, gameType, sngJpIdArg);
    }

    @Override
    public void updateTableSettings(boolean fourColorDeckArg) {
        fourColorDeck = fourColorDeckArg;
        destination.updateTableSettings(fourColorDeck);
    }

    @Override
    public void updateGameSettings(TableGameSettingsDataChangeVo gameSettingsDelta, GameSettingsVo gameSettings) {
        this.gameSettings = gameSettings;
        this.gameSettingsDelta = gameSettingsDelta;
        destination.updateGameSettings(this.gameSettingsDelta, this.gameSettings);
    }

    @Override
    public void updateRaiseBarSettings(boolean isRaiseAutoConfirm) {
        this.isRaiseAutoConfirm = isRaiseAutoConfirm;
        destination.updateRaiseBarSettings(isRaiseAutoConfirm);
    }

    @Override
    public void setEmptySeatPlaceholder(String emptySeatPlaceholderArg) {
        emptySeatPlaceholder = emptySeatPlaceholderArg;
        destination.setEmptySeatPlaceholder(emptySeatPlaceholder);
    }

    @Override
    public void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] newCommunityCards,
        byte cardType, PokerLong currentPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat, int activeSeat,
        HandStrength handStrength, ITableActionProposal[] proposals, IGameTableEntry gameTableEntry) {
        // Overwrites every per-hand field at once, including proposals and the game table entry
        // that endHand later uses.
        this.seats = seats;
        this.handId = handId;
        this.communityCards = communityCards;
        this.newCommunityCards = newCommunityCards;
        this.cardType = cardType;
        this.currentPot = currentPot;
        this.totalPot = totalPot;
        this.sidePots = sidePots;
        this.ownSeat = ownSeat;
        this.dealerSeat = dealerSeat;
        this.activeSeat = activeSeat;
        this.handStrength = handStrength;
        this.proposals = proposals;
        this.gameTableEntry = gameTableEntry;
        destination.bulkSetData(seats, handId, communityCards, newCommunityCards, cardType, currentPot, totalPot, sidePots, ownSeat, dealerSeat, 
            activeSeat, handStrength, proposals, gameTableEntry);
    }

    @Override
    public void addPlayer(SeatData[] seatsArg, int seatIndex,
        boolean ownPlayer) {
        seats = seatsArg;
        // The own player's seat also becomes the rotation seat: joining at seatIndex 3 sets
        // ownSeat and tableRotationSeat to 3, which the next replay sends through setupTable.
        if (ownPlayer) {
            ownSeat = seatIndex;
            tableRotationSeat = seatIndex;
        }
        destination.addPlayer(seatsArg, seatIndex, ownPlayer);
    }

    @Override
    public void dealMakingDetailsReceived(DealMakingDetailsVo vo, ITableActionProposal[] proposals) {
        dealMakingDetailsVo = vo;
        destination.dealMakingDetailsReceived(vo, proposals);
    }

    @Override
    public void dealMakingVetoed() {
        dealMakingDetailsVo = null;
        destination.dealMakingVetoed();
    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo vo) {
        dealMakingDetailsVo = null;
        destination.dealMakingTourneyRank(vo);
    }

    @Override
    public void dealMakingClose() {
        dealMakingDetailsVo = null;
        destination.dealMakingClose();
    }

    @Override
    public void dealMakingAllConfirmed() {
        destination.dealMakingAllConfirmed();
    }

    @Override
    public void dealMakingGameToContinue() {
        dealMakingDetailsVo = null;
        destination.dealMakingGameToContinue();
    }

    @Override
    public void dealMakingPayoutVetoed(DealMakingDetailsVo vo) {
        destination.dealMakingPayoutVetoed(vo);
    }

    @Override
    public void dealMakingSubmitFailure() {
        dealMakingDetailsVo = null;
        destination.dealMakingSubmitFailure();
    }

    @Override
    public void dealMakingTimeOut() {
        dealMakingDetailsVo = null;
        destination.dealMakingTimeOut();
    }

    @Override
    public void discussToDealCount(String discussToDealCount, boolean isDiscussToDealOn) {
        this.discussToDealCount = discussToDealCount;
        destination.discussToDealCount(discussToDealCount, isDiscussToDealOn);
    }

    @Override
    public void dealMakingStarted() {
        destination.dealMakingStarted();
    }

    @Override
    public void removePlayer(SeatData[] seatsArg, int seatIndex) {
        seats = seatsArg;
        // ownSeat goes to -1 only when the removed seat is the own one; tableRotationSeat keeps
        // the old seat.
        if (ownSeat == seatIndex) {
            ownSeat = -1;
        }
        destination.removePlayer(seatsArg, seatIndex);
    }

    @Override
    public void setPlayerState(SeatData[] seatsArg, int seatIndex) {
        seats = seatsArg;
        destination.setPlayerState(seatsArg, seatIndex);
    }

    @Override
    public void setSeatStack(SeatData[] seatsArg, int seatIndex) {
        seats = seatsArg;
        destination.setSeatStack(seatsArg, seatIndex);
    }

    @Override
    public void setSeatActionBet(SeatData[] seatsArg, int seatIndex,
            ActionType actionType) {
        seats = seatsArg;
        destination.setSeatActionBet(seatsArg, seatIndex, actionType);
    }

    @Override
    public void setActiveSeat(SeatData[] seatsArg, int seat) {
        seats = seatsArg;
        // Kept for replay through bulkSetData; setTimeToAct, by contrast, stores only the seats.
        activeSeat = seat;
        destination.setActiveSeat(seatsArg, seat);
    }

    @Override
    public void setTimeToAct(SeatData[] seatsArg, int seat) {
        seats = seatsArg;
        destination.setTimeToAct(seatsArg, seat);
    }

    @Override
    public void setOwnPlayerHandStrength(HandStrength handStrength) {
        this.handStrength = handStrength;
        destination.setOwnPlayerHandStrength(this.handStrength);
    }

    @Override
    public void setCommunityCards(Card[] cards, byte cardType, boolean append,
        Card[] newCardsOnly) {
        // The append flag is passed on but not stored, because the cache always holds the full
        // board in cards; a replay sends that whole board through bulkSetData.
        communityCards = cards;
        this.cardType = cardType;
        newCommunityCards = newCardsOnly;
        destination.setCommunityCards(cards, cardType, append, newCardsOnly);
    }

    @Override
    public void showRabbit(int seat, long rabbitId) {
        // Not recorded, so a replay does not show the rabbit cards again.
        destination.showRabbit(seat, rabbitId);
    }

    @Override
    public void broadcastShowRabbit(int seat, long rabbitId) {
        destination.broadcastShowRabbit(seat, rabbitId);
    }

    @Override
    public void setHighlightWinCards(Card[] highlightWinCards, int potIndicator) {
        this.highlightWinCards = highlightWinCards;
        destination.setHighlightWinCards(highlightWinCards, potIndicator);
    }

    @Override
    public void refreshPlayerPlates() {
        destination.refreshPlayerPlates();
    }
    
    @Override
    public void onPoolGameEndNotification() {
        destination.onPoolGameEndNotification();
    }

    @Override
    public void startHand(SeatData[] seatsArg, String handId, int dealer) {
        // Clears the per-hand fields so a replay between hands shows no pot, board, hand strength
        // or highlighted winning cards from the previous hand.
        seats = seatsArg;
        this.handId = handId;
        // No seat acts until setActiveSeat names one.
        activeSeat = -1;
        dealerSeat = dealer;
        currentPot = null;
        sidePots = null;
        communityCards = null;
        cardType = 0;
        handStrength = null;
        highlightWinCards = null;
        destination.startHand(seatsArg, handId, dealer);
    }

    @Override
    public void setPocketsCards(SeatData[] seatsArg) {
        seats = seatsArg;
        destination.setPocketsCards(seatsArg);
    }
    @Override
    public void exhibitCards(Card[][] cards, String myHand, String hisHand) {
        // Shown once and not recorded, like the pot winners below.
        destination.exhibitCards(cards, myHand, hisHand);
    }

    @Override
    public void showPotWinners(PokerLong[] pots, boolean animateWithSound) {
        destination.showPotWinners(pots, animateWithSound);
    }

    @Override
    public void endRound(SeatData[] seatsArg, PokerLong currentPot, PokerLong totalPot, SidePotPokerLong[] sidePots) {
        // Pots are stored as they are after each betting round, so a replay shows the pots of the
        // last finished round.
        seats = seatsArg;
        this.currentPot = currentPot;
        this.totalPot = totalPot;
        this.sidePots = sidePots;
        destination.endRound(seatsArg, currentPot, totalPot, sidePots);
    }

    @Override
    public void updatePot(PokerLong total) {
        // Only the total changes; the current pot and side pots keep the values from the last
        // endRound or bulkSetData.
        totalPot = total;
        destination.updatePot(total);
    }
    
    @Override
    public void endHand(SeatData[] seatsArg, String previousHandId) {
        // Clears the hand fields and the hand id, while keeping the finished hand's id in
        // previousHandId.
        seats = seatsArg;
        activeSeat = -1;
        currentPot = null;
        totalPot = null;
        communityCards = null;
        cardType = 0;
        handId = null;
        handStrength = null;
        this.previousHandId = previousHandId;
        // gameTableEntry is set only by bulkSetData, so before the first bulk call the previous
        // hand id is kept here and not passed to an entry.
        if (null != gameTableEntry) {
            gameTableEntry.setPreviousHandID(previousHandId);
        }
        destination.endHand(seatsArg, previousHandId);
    }

    @Override
    public void setPlayerBountyDataAndAnim(SeatData[] seatsArg, PokerLong[] bounties) {
        seats = seatsArg;
        destination.setPlayerBountyDataAndAnim(seatsArg, bounties);
    }

    @Override
    public void animateTableTransition(TransitionType transType) {
        destination.animateTableTransition(transType);
    }

    @Override
    public void proposeUserAction(ITableActionProposal[] pProposals) {
        // These proposals are also the only thing a replay sends while the table is inactive.
        proposals = pProposals;
        destination.proposeUserAction(proposals);
    }

    @Override
    public void setTableIdentifier(String tableIdentifierArg) {
        destination.setTableIdentifier(tableIdentifierArg);
    }

    @Override
    public void setBlindType(PokerBlindType blindType, int isAnimatePlate, SeatData[] seatArray) {
        destination.setBlindType(blindType, isAnimatePlate, seatArray);
    }

    @Override
    public void setPokerRound(PokerBettingRound bettingRound, int dealerSeat) {
        // Only the betting round is stored; the dealer seat passed here is forwarded but a replay
        // uses the one kept from startHand or bulkSetData.
        this.pokerBettingRound = bettingRound;
        destination.setPokerRound(bettingRound, dealerSeat);
    }

    @Override
    public void setCurrentBetValue(PokerLong currentBet) {
        destination.setCurrentBetValue(currentBet);
    }

    @Override
    public void setSbBbSeats(int SbSeat, int BbSeat) {
        // Kept so a replay can restore both blind seats, including -1 when one is not known.
        this.SbSeat = SbSeat;
        this.BbSeat = BbSeat;
        destination.setSbBbSeats(SbSeat, BbSeat);
    }

    @Override
    public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfoVo) {
        this.payoutInfoVo = payoutInfoVo;
        destination.setSngJpPayoutInfo(payoutInfoVo);
    }

    /**
     * Replays the cached state onto another container, for example a newly created view, so it
     * shows what the destination already shows. Calls go in a fixed order: clear, set up the
     * table and its deck style, blind seats and betting round, bulk data, then any open deal-making and the payout
     * info.
     */
    protected void copyStateToContainer(ITableViewContainer container) {
        // With no target container nothing is replayed; the call only logs.
        if (container == null) {
            LoggerD.d("container is NULL portraitMode changes");
            return;
        }
        // Clearing first stops the target from keeping earlier table state, including when the
        // replay then stops at the inactive check.
        container.makeTableEmpty();
        if (tableSize <= 0) {
            //the table is inactive, so only the proposals are passed on
            container.proposeUserAction(proposals);
            return;
        }
        // Sends the setup values as updated since setupTable: the placeholder from
        // setEmptySeatPlaceholder, the rotation seat from addPlayer, the felt from updateTableFelt
        // and the settings from updateGameSettings.
        container.setupTable(tableSize, tableRotationSeat, emptySeatPlaceholder, tableContainerConfig, feltConfig,
            soundPlayer, gameSettings, miniTableIdentifier, tableIdentifier, gameType, sngJpId);
        // The flag can differ from gameSettings after updateTableSettings, so it is sent again
        // after setup.
        container.updateTableSettings(fourColorDeck);
        container.setSbBbSeats(SbSeat, BbSeat);
        container.setPokerRound(pokerBettingRound, dealerSeat);
        // One call restores seats, hand id, board, pots, seat markers, hand strength, proposals
        // and entry.
        container.bulkSetData(seats, handId, communityCards, newCommunityCards, cardType, currentPot, totalPot, sidePots, ownSeat, dealerSeat,
            activeSeat, handStrength, proposals, gameTableEntry);
        // Only an open deal is replayed; closed or vetoed deals have been cleared to null.
        if (dealMakingDetailsVo != null) {
            container.dealMakingDetailsReceived(dealMakingDetailsVo, proposals);
        }
        // Sent even when null, so the target gets the same payout info the destination last
        // received.
        container.setSngJpPayoutInfo(payoutInfoVo);
    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal actionProposal) {

    }

    @Override
    public void showEmojiOnPlayer(int seatIndex, int emojiId) {
        destination.showEmojiOnPlayer(seatIndex, emojiId);
    }

    @Override
    public void showThrowAnimation(int fromSeatIndex, int toSeatIndex, int throwAnimationId) {
        destination.showThrowAnimation(fromSeatIndex, toSeatIndex, throwAnimationId);
    }

    @Override
    public void setShowDownPercentage(SeatData[] seats) {
        destination.setShowDownPercentage(seats);
    }

    @Override
    public void updateTableFelt(TableFeltConfig tableFeltConfig, PokerGameType gameType) {
        // Stored so a replay's setupTable uses the latest felt.
        feltConfig = tableFeltConfig;
        destination.updateTableFelt(tableFeltConfig, gameType);
    }

    @Override
    public void setUpdatedCasinoData(WebGameTableEntry webGameTableEntry) {

    }

    @Override
    public void updatePoolAutoRebuyToMax(boolean bool) {
    }

    @Override
    public void showSngJpPrizePoolLabel(String textHeader, String textValue) {
    }

}
