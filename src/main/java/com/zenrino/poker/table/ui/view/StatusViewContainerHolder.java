/*
 * A FrameLayout that meets the table-holder, status-container and table-view contracts without
 * keeping any table state. hideContainer and showContainer change its visibility. Both allocate
 * methods hand back this same view, supportOneTableOnly returns false, and getHolderId returns a
 * fixed id. Every other hand, seat, pot, deal-making, emoji, settings and listener callback has an
 * empty body, so events sent here change nothing on screen.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
import com.zenrino.poker.table.ui.IStatusViewContainer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;

import java.util.List;

public class StatusViewContainerHolder extends FrameLayout implements ITableContainerHolder, IStatusViewContainer, ITableViewContainer {

    /**
     * Only the two-argument constructor exists, so an instance needs an AttributeSet, as it gets
     * during layout inflation.
     */
    public StatusViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideContainer() {
        // GONE takes the view out of layout entirely, not just out of sight.
        setVisibility(GONE);
    }

    public void showContainer() {
        setVisibility(VISIBLE);
    }

    /**
     * Returns this view for every bind key, entry and table id, so every caller receives the same
     * object as its table container.
     */
    public ITableViewContainer allocateTable(Object bindKey, IGameTableEntry dateModelProxy, int tableId) {
        return this;
    }

    /**
     * None of these table settings are stored, so later callbacks have no per-table setup to rely
     * on.
     */
    public void setupTable(int tableId, int maxSeats, String currency, TableContainerConfig config, TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo gameSettings, String buyInText, String feeText, PokerGameType gameType, int gameVariant) {

    }

    public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo sngJpPayoutInfoVo) {

    }

    /**
     * The action proposals are dropped, so no action controls come from this container.
     */
    public void proposeUserAction(ITableActionProposal[] handultUserActionProposals) {

    }

    /**
     * Hand start and end are ignored here, along with the hand id and the seat array.
     */
    public void startHand(SeatData[] seatArray, String handId, int handTotalAmount) {

    }

    public void endHand(SeatData[] seatArray, String handId) {

    }

    public void broadcastShowRabbit(int pos, long timeInMillis) {

    }

    public void addPlayer(SeatData[] seatArray, int position, boolean addRabbit) {

    }

    public void removePlayer(SeatData[] seatArray, int position) {

    }

    public void setTimeToAct(SeatData[] seatArray, int position) {

    }

    public void setActiveSeat(SeatData[] seatArray, int position) {

    }

    public void exhibitCards(Card[][] cards, String playerMsg, String pocketMsg) {

    }

    public void setPocketsCards(SeatData[] seatArray) {

    }

    /**
     * The full table snapshot is discarded, just like the single-field updates that follow.
     */
    public void bulkSetData(SeatData[] seatArray, String playerMsg, Card[] communityCards, Card[] pocketCards, byte cardCount, PokerLong pot, PokerLong betPot, SidePotPokerLong[] sidePots, int dealerPosition, int smallBlindPosition, int bigBlindPosition, HandStrength handStrength, ITableActionProposal[] proposals, IGameTableEntry dateModelProxy) {

    }

    public void updateRaiseBarSettings(boolean optionRaiseButton30Max) {
    }

    public void setCommunityCards(Card[] cards, byte validCardCount, boolean fourColourEnabled, Card[] allocatedCards) {

    }

    public void setPokerRound(PokerBettingRound bettingRound, int amountPayed) {

    }

    public void updatePot(PokerLong pot) {

    }

    public void updateTableSettings(boolean optionBigButtonPlay) {

    }

    public void setSeatStack(SeatData[] seatArray, int position) {

    }

    public void setBlindType(PokerBlindType blindType, int position, SeatData[] seatArray) {

    }

    public void setPlayerBountyDataAndAnim(SeatData[] seatArray, PokerLong[] playerWonBounties) {

    }

    public void setPlayerState(SeatData[] seatArray, int position) {

    }

    public void setSbBbSeats(int seatSb, int seatBb) {

    }

    public void setCurrentBetValue(PokerLong opposing) {

    }

    public void setSeatActionBet(SeatData[] seatArray, int position, ActionType action) {

    }

    public void refreshPlayerPlates() {

    }

    public void setShowDownPercentage(SeatData[] allSeatsForWeb) {

    }

    public void showEmojiOnPlayer(int seat, int emojiId) {

    }

    public void showThrowAnimation(int fromSeat, int toSeat, int emojiId) {

    }

    public void showRabbit(int seat, long totalTime) {

    }

    public void showAddSameTableButton(int position, boolean show) {

    }

    public void setHighlightWinCards(Card[] winners, int viewId) {

    }

    /**
     * This method and the deal-making callbacks below it, including timeout, veto and submit
     * failure, have empty bodies and change no state.
     */
    public void dealMakingStarted() {

    }

    public void dealMakingAllConfirmed() {

    }

    public void endRound(SeatData[] seatArray, PokerLong s, PokerLong mainPot, SidePotPokerLong[] sidePorts) {

    }

    public void dealMakingDetailsReceived(DealMakingDetailsVo dealMakingDetails, ITableActionProposal[] canVeto) {

    }

    public void dealMakingVetoed() {

    }

    public void dealMakingPayoutVetoed(DealMakingDetailsVo dealMakingDetails) {

    }

    public void dealMakingGameToContinue() {

    }

    public void dealMakingTourneyRank(DealMakingTourneyRankVo dealMakingTourneyRankVoMtct) {

    }

    public void dealMakingClose() {

    }

    public void dealMakingTimeOut() {

    }

    public void dealMakingSubmitFailure() {

    }

    public void setUpdatedCasinoData(WebGameTableEntry updatedGameTableEntry) {

    }

    /**
     * Reports that more than one table may be handled.
     */
    public boolean supportOneTableOnly() {
        return false;
    }

    public void discussToDealCount(String agreeCountLabel, boolean discuss2distribute) {

    }

    /**
     * Every instance returns the same fixed id string.
     */
    public String getHolderId() {
        return "tableActivity_PokerStatus";
    }

    public void updateGameSettings(TableGameSettingsDataChangeVo tableGameSettingsDataChangeVo, GameSettingsVo gameSettingsVo) {

    }

    /**
     * Pot winners are neither shown nor animated, whatever skipAnim is.
     */
    public void showPotWinners(PokerLong[] winLongs, boolean skipAnim) {

    }

    public void changeMiniTableIcon(int iconId, ITableViewContainer target) {

    }

    /**
     * Selection, focus and animation flags are ignored, so switching tables leaves this view
     * unchanged.
     */
    public void setTableSelected(int position, ITableViewContainer target, int lastPosition, ITableViewContainer prevTarget, boolean withMiniTables, boolean focused, boolean forceNoAnimation, IGameTableEntry dateModelProxy) {

    }

    public void moveTable(int containerViewId, int tableId, ITableViewContainer target, IGameTableEntry dateModelProxy) {

    }

    /**
     * Like allocateTable, this returns the same instance for every bind key.
     */
    public ITableViewContainer allocateWebView(Object bindKey, IGameTableEntry dateModelProxy) {
        return this;
    }

    /**
     * Both allocate methods returned this view and kept no record, so returning a table has
     * nothing to release.
     */
    public void returnTable(ITableViewContainer target, IGameTableEntry dateModelProxy) {

    }

    public void animateTableTransition(TransitionType type) {

    }

    public void showSngJpPrizePoolLabel(String prize, String prefix) {

    }

    public void showTable(int containerViewId, ITableViewContainer target) {

    }

    /**
     * Tile mode and the table list passed in are not kept.
     */
    public void isTileViewSelected(boolean isTileMode, List<TableContainerHolderManager.GameTableEntryVo> tableList, int selectedTableIndex) {

    }

    @Override
    public void makeTableEmpty() {

    }

    @Override
    public void setOwnPlayerHandStrength(HandStrength handStrength) {

    }

    @Override
    public void updatePoolAutoRebuyToMax(boolean optionPoolAutoRebuyToMax) {

    }

    @Override
    public void updateTableFelt(TableFeltConfig tableFeltConfig, PokerGameType gameType) {

    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal proposal) {

    }

    @Override
    public void onPoolGameEndNotification() {

    }

    @Override
    public void setEmptySeatPlaceholder(String placeholderText) {

    }

    /**
     * The listener is not kept, so nothing is ever reported back through it from this class.
     */
    @Override
    public void setListener(ITableContainerHolder.Listener listener) {

    }

    /**
     * The identifier text is discarded and shown nowhere.
     */
    @Override
    public void setTableIdentifier(String text) {

    }
}
