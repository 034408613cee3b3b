/*
 * Provides an ITableViewContainer in which every method is an empty override, so it accepts every
 * table view call and ignores it: setup, seat and pot updates, hand start and end, deal-making
 * events and animations alike. It holds no state and returns nothing, so calls may come in any
 * order and with any arguments, null included, and none has an effect. A subclass can override
 * just the callbacks it needs and inherit silent no-ops for the rest.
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
 * The class is neither final nor abstract, so it can be created directly as a view that shows
 * nothing, or extended.
 */
public class TableViewContainerAdapter
		implements
			ITableViewContainer {

	/**
	 * Ignores the whole table description, including seatCount and rabbitHuntCount, so no seat or
	 * card slots exist for later calls to fill.
	 */
	@Override
	public void setupTable(
			int seatCount,
			int tableId,
			String tableName,
			TableContainerConfig globalTableConfig,
			TableFeltConfig feltConfig,
			PokerSoundPlayer soundPlayer,
			GameSettingsVo gameSettingsVo,
			String currencyCode,
			String languageCode,
			PokerGameType pokerGameType,
			int rabbitHuntCount) {
	}

	@Override
	public void setTableIdentifier(String identifier) {
	}

	@Override
	public void animateTableTransition(TransitionType transitionTo) {
	}

	@Override
	public void setBlindType(PokerBlindType blindType, int timeToAct, SeatData[] seats) {
	}

	@Override
	public void updateGameSettings(
			TableGameSettingsDataChangeVo gameSettingsDataChanged,
			GameSettingsVo gameSettingsVo) {
	}

	/**
	 * The full snapshot is dropped, and with no fields present, later partial calls such as
	 * updatePot or setSeatStack have nothing to update either.
	 */
	@Override
	public void bulkSetData(
			SeatData[] seatArray,
			String tableNameNotOptimal,
			Card[] cards,
			Card[] cards2,
			byte mainPotPartsCount,
			PokerLong mainPot,
			PokerLong sidePot,
			SidePotPokerLong[] sidePotPots,
			int ordinal,
			int dealerSeatIndex,
			int activeSeatIndex,
			HandStrength handStrength,
			ITableActionProposal[] notAtRound,
			IGameTableEntry tableEntry) {
	}

	@Override
	public void updatePoolAutoRebuyToMax(boolean isAutoRebuy) {
	}

	@Override
	public void setEmptySeatPlaceholder(String description) {
	}

	@Override
	public void updateTableSettings(boolean enableVideoRecording) {
	}

	@Override
	public void setPokerRound(PokerBettingRound pokerRound, int seatIndex) {
	}

	@Override
	public void updateTableFelt(TableFeltConfig feltConfig, PokerGameType pokerGameType) {
	}

	@Override
	public void updateRaiseBarSettings(boolean enableRaiseBar) {
	}

	@Override
	public void setUpdatedCasinoData(WebGameTableEntry cashTableEntry) {
	}

	/**
	 * The offered actions are discarded, and since the method is void with an empty body, nothing
	 * is reported back to the caller.
	 */
	@Override
	public void proposeUserAction(ITableActionProposal[] actionProposals) {
	}

	@Override
	public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo portSngJpPayoutInfoVo) {
	}

	@Override
	public void updatePot(PokerLong pot) {
	}

	/**
	 * The extra byte, the felt flag and the second card array are ignored along with the main
	 * cards.
	 */
	@Override
	public void setCommunityCards(Card[] adapters, byte extra, boolean feltContains, Card[] milkVariant) {
	}

	@Override
	public void setHighlightWinCards(Card[] cards, int seatNumber) {
	}

	@Override
	public void endRound(SeatData[] seats, PokerLong allLimitsAnyRound, PokerLong allLimitsAnyRound2, SidePotPokerLong[] sidePotLimits) {
	}

	/**
	 * seatsArray is never indexed at emptyAt, so an index outside the array raises no exception
	 * here; the same holds for every seat-number method below.
	 */
	@Override
	public void addPlayer(SeatData[] seatsArray, int emptyAt, boolean pre) {
	}

	@Override
	public void removePlayer(SeatData[] seatsArray, int seatNumber) {
	}

	@Override
	public void setSeatStack(SeatData[] playerSeats, int seatNumber) {
	}

	@Override
	public void setSeatActionBet(SeatData[] seats, int raise, ActionType actionType) {
	}

	@Override
	public void setPlayerState(SeatData[] seats, int seatNumber) {
	}

	@Override
	public void setTimeToAct(SeatData[] seats, int seatNumber) {
	}

	/**
	 * Nothing is cleared, because nothing was ever stored.
	 */
	@Override
	public void makeTableEmpty() {
	}

	@Override
	public void setActiveSeat(SeatData[] seats, int activeSeatIndex) {
	}

	/**
	 * gameNumber and ordinal are not kept, so endHand has no recorded hand to match against.
	 */
	@Override
	public void startHand(SeatData[] soPlayers, String gameNumber, int ordinal) {

	}

	@Override
	public void setPlayerBountyDataAndAnim(SeatData[] seatsArray, PokerLong[] bountyValues) {
	}

	@Override
	public void updateActiveProposal(BaseTableInfoProposal bustTable) {

	}

	@Override
	public void setCurrentBetValue(PokerLong currentBetShort) {

	}

	@Override
	public void showThrowAnimation(int fromSeat, int toSeat, int throwAnimationId) {

	}

	@Override
	public void showEmojiOnPlayer(int playerSeat, int emojiId) {

	}

	/**
	 * sid is not read, and neither is the cards value in showRabbit.
	 */
	@Override
	public void broadcastShowRabbit(int seatNumber, long sid) {

	}

	@Override
	public void showRabbit(int seatNumber, long cards) {
	}

	@Override
	public void discussToDealCount(String title, boolean enableDiscussToDeal) {
	}

	@Override
	public void dealMakingTimeOut() {

	}

	@Override
	public void dealMakingAllConfirmed() {

	}

	@Override
	public void dealMakingClose() {

	}

	@Override
	public void dealMakingGameToContinue() {

	}

	@Override
	public void dealMakingPayoutVetoed(DealMakingDetailsVo dealMakingDetailsVo) {

	}

	@Override
	public void dealMakingSubmitFailure() {

	}

	/**
	 * This class ignores every deal-making callback, from start and details through vetoes and
	 * timeouts to close.
	 */
	@Override
	public void dealMakingStarted() {

	}

	@Override
	public void dealMakingDetailsReceived(DealMakingDetailsVo dealMakingDetailsVo, ITableActionProposal[] allStateLimits) {

	}

	@Override
	public void dealMakingTourneyRank(DealMakingTourneyRankVo dealMakingDetailsVo) {

	}

	@Override
	public void dealMakingVetoed() {

	}

	@Override
	public void showPotWinners(PokerLong[] elems, boolean okPotIsEmpty) {

	}

	@Override
	public void showSngJpPrizePoolLabel(String totalPrizeConditionText, String prizePoolString) {

	}

	/**
	 * The win text is ignored and no seat state is reset at the end of a hand.
	 */
	@Override
	public void endHand(SeatData[] playerSeats, String winChText) {

	}

	@Override
	public void onPoolGameEndNotification() {

	}

	@Override
	public void setPocketsCards(SeatData[] seats) {

	}

	@Override
	public void setOwnPlayerHandStrength(HandStrength handStrength) {

	}

	@Override
	public void refreshPlayerPlates() {

	}

	@Override
	public void setShowDownPercentage(SeatData[] seatArray) {
	}

	@Override
	public void exhibitCards(Card[][] cards, String handDescription, String cardPatern) {

	}

	/**
	 * The blind seat numbers are not recorded, so no later call here can refer back to them.
	 */
	@Override
	public void setSbBbSeats(int smallBlindSeatNumber, int bigBlindSeatNumber) {

	}
}
