/*
 * Keeps a poker table view in step with table, hand and deal-making events. Most handlers first
 * change the shared TableData model: the seats, the own, dealer and active seat, and the current
 * hand's HandData. They then pass a copy of the seat array to ITableViewContainer, then raise
 * events or register cooked proposals on TableActionProposalCenter, and log to ITableEventsMonitor
 * when one was given. handData is created by startHand and dropped by endHand, and several
 * handlers return at once when it is null. Seat numbers from callers go through sanityCheckSeat,
 * and most deal-making exits clear the discuss flag, the stored details and the deal-making
 * proposals.
 */
package com.zenrino.poker.table.controller;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.pgbackend.data.ErrorFlowConstants;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.common.proposals.cooked.DMTableActionProposal;
import com.zenrino.poker.common.proposals.cooked.PortRabbitHuntProposal;
import com.zenrino.poker.common.proposals.cooked.ShowPlayNowProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventAvailableSeatsVo;
import com.zenrino.poker.common.proposals.events.TableEventPlayerStateChangedVo;
import com.zenrino.poker.common.proposals.pg.PGTableChatHelper;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposal;
import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposal;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.regulations.handrecorder.ITableEventsMonitor;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.HandData;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerChatEventType;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

import java.util.Arrays;
import java.util.Map;

import messages.ShowCards;

public class BaseTableController {
    /**
     * Holds the count last given to updateDiscussTODealCount; -1 until that is first called.
     */
    private int acceptedPlayerCount = -1;
    private final ITableViewContainer tableView;
    private final TableActionProposalCenter actionProposalCenter;
    private final BaseTableSpec tableInfo;
    /**
     * Compared with each added player's nickname to find the own seat; it is filled from the
     * constructor's fourth argument.
     */
    private final String myScreenName;
    private final ITableEventsMonitor tableEventsMonitor;
    /**
     * The model that every handler reads and writes; only replaceTableData swaps it for another
     * instance.
     */
    private TableData tableData;
    /**
     * -1 when passed to setupTable, then set to the own seat by unconditionalAddPlayer or
     * replaceTableData; removePlayer leaves it unchanged.
     */
    private int tableRotationSeat;
    private String emptySeatPlaceholder;
    /**
     * cardType value that addCommunityCards treats as rabbit-hunt cards, both for filtering by
     * hand id and for turning off the progress flag.
     */
    private final int CARD_TYPE_RABBIT = 1;
    /**
     * Own seat's stack as last set by setPlayerBalance or setSeatStack.
     */
    private PokerLong getStackBalance;
    /**
     * Kept so startHand can send it to the view again at every new hand.
     */
    private PortSngJpPayoutInfoVo payoutInfo;
    /**
     * Hand id saved by saveRabbitClickedHandId; addCommunityCards drops rabbit cards that belong
     * to any other hand.
     */
    private String rabbitClickHandId;
    private boolean discussToDeal;
    private DealMakingDetailsVo mDealMakingDetailsVo;
    public final boolean isRealNameTable;
    public static PokerLong STACK_BALANCE;
    /**
     * When false, sanityCheckSeat still rejects bad seats but does not call sanityFailed.
     */
    boolean sanityEnabled;

    public boolean isDiscussToDeal() {
        return discussToDeal;
    }

    public void setDiscussToDeal(boolean discussToDeal) {
        this.discussToDeal = discussToDeal;
    }

    public DealMakingDetailsVo getDealMakingDetails() {
        return mDealMakingDetailsVo;
    }

    /**
     * Passes the given container config and events monitor through; testString becomes the
     * empty-seat placeholder and the real-name flag is false.
     */
    public static BaseTableController create(ITableViewContainer tableView, TableActionProposalCenter actionProposalCenter, BaseTableSpec tableInfo,
                                             String nativeAssetsRoot, String testString, TableContainerConfig tableContainerConfig, TableFeltConfig tableFeltData,
                                             PokerSoundPlayer pokerSoundPlayer, GameSettingsVo gameSettingsVo, ITableEventsMonitor tableEventsMonitor,
                                             String currencySymbolLeft, String currencySymbolRight, int tableViewType) {
        return new BaseTableController(tableView, actionProposalCenter, tableInfo, nativeAssetsRoot, testString, tableContainerConfig,
                tableFeltData, pokerSoundPlayer, gameSettingsVo, tableEventsMonitor, currencySymbolLeft, currencySymbolRight, false, tableViewType);
    }

    /**
     * Uses TableContainerConfig.GENERIC and takes the real-name flag from the caller.
     */
    public static BaseTableController create(ITableViewContainer tableView, TableActionProposalCenter actionProposalCenter, BaseTableSpec tableInfo,
                                             String myScreenName, String emptySeatPlaceholder, TableFeltConfig tableFeltData, PokerSoundPlayer pokerSoundPlayer,
                                             GameSettingsVo gameSettingsVo, ITableEventsMonitor tableEventsMonitor,
                                             String currencySymbolLeft, String currencySymbolRight, boolean isRealNameTable, int tableViewType) {
        return new BaseTableController(tableView, actionProposalCenter, tableInfo, myScreenName, emptySeatPlaceholder, TableContainerConfig.GENERIC,
                tableFeltData, pokerSoundPlayer, gameSettingsVo, tableEventsMonitor, currencySymbolLeft, currencySymbolRight, isRealNameTable, tableViewType);
    }

    /**
     * Like the overload above but with no events monitor, so every monitor-logging branch in this
     * class is skipped, and with the real-name flag off.
     */
    public static BaseTableController create(ITableViewContainer tableView, TableActionProposalCenter actionProposalCenter, BaseTableSpec tableInfo,
                                             String myScreenName, String emptySeatPlaceholder, TableFeltConfig tableFeltData, PokerSoundPlayer pokerSoundPlayer,
                                             GameSettingsVo gameSettingsVo, String currencySymbolLeft, String currencySymbolRight, int tableViewType) {
        return new BaseTableController(tableView, actionProposalCenter, tableInfo, myScreenName, emptySeatPlaceholder, TableContainerConfig.GENERIC,
                tableFeltData, pokerSoundPlayer, gameSettingsVo, null, currencySymbolLeft, currencySymbolRight, false, tableViewType);
    }


    /**
     * Order matters: fields and a new TableData sized to tableSeatCount are set before setupTable,
     * and connectedToTableView runs last so the initial bulkSetData reaches a view that is already
     * set up.
     */
    public BaseTableController(ITableViewContainer tableView, TableActionProposalCenter actionProposalCenter, BaseTableSpec tableInfo,
                                  String nativeAssetsRoot, String emptySeatPlaceholder, TableContainerConfig tableContainerConfig, TableFeltConfig tableFeltData,
                                  PokerSoundPlayer pokerSoundPlayer, GameSettingsVo gameSettingsVo, ITableEventsMonitor tableEventsMonitor,
                                  String currencySymbolLeft, String currencySymbolRight, boolean isRealNameTable, int tableViewType) {
        this.actionProposalCenter = actionProposalCenter;
        this.tableView = tableView;
        this.tableInfo = tableInfo;
        this.myScreenName = nativeAssetsRoot;
        this.tableEventsMonitor = tableEventsMonitor;
        tableData = new TableData(tableInfo.tableSeatCount);
        tableRotationSeat = -1;
        this.emptySeatPlaceholder = emptySeatPlaceholder;
        this.isRealNameTable = isRealNameTable;

        this.tableView.setupTable(this.tableInfo.tableSeatCount, tableRotationSeat, this.emptySeatPlaceholder, tableContainerConfig, tableFeltData,
                pokerSoundPlayer, gameSettingsVo, currencySymbolLeft, currencySymbolRight, this.tableInfo.pokerType, tableViewType);
        connectedToTableView();
    }

    public void replaceTableData(TableData tableData) {
        // RESET_ALL_DATA goes out before the swap so listeners clear what they hold for the old
        // model; the events after it are built from the new one.
        actionProposalCenter.handleEvent(this, TableProposalEventType.RESET_ALL_DATA, null);
        TableData oldTableData = this.tableData;
        this.tableData = tableData;
        actionProposalCenter.handleEvent(this, TableProposalEventType.TABLE_IS_AVAILABLE, new TableEventAvailableGameVo(this.tableData));
        actionProposalCenter.handleEvent(this, TableProposalEventType.AVAILABLE_SEATS_CHANGED, new TableEventAvailableSeatsVo(this.tableData));
        // Rotation follows the new own seat only when it is 0 or more; otherwise the previous
        // rotation seat stays.
        if (this.tableData.ownSeat >= 0) {
            tableRotationSeat = this.tableData.ownSeat;
            actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED, new TableEventPlayerStateChangedVo(this.tableData));
        }
        // The base version ignores both tables and re-pushes the whole current state through
        // connectedToTableView; subclasses may override it.
        syncTableViewWithNewData(oldTableData, tableData);
        if (tableEventsMonitor != null) {
            tableEventsMonitor.logDataIsNotComplete();
        }
    }

    public SeatData[] getSeatsData() {
        return tableData.seats;
    }

    public HandData getHandData() {
        return tableData.handData;
    }

    public void setPlayerRealName(String firstName, String lastName, byte seat, String playerName) {
        // Names are stored before the seat check; the view is redrawn only when the seat is in
        // range and occupied.
        tableData.setPlayerNames(seat, firstName, lastName, playerName);
        if (sanityCheckSeat("setPlayerRealName", seat, true)) {
            // The view gets a shallow copy of the seat array, so it cannot swap entries in the
            // model, but the SeatData objects are shared with it.
            tableView.addPlayer(tableData.seats.clone(), seat, seat == tableData.ownSeat);
        }
    }

    public PokerLong getSeatStack() {
        return getStackBalance;
    }

    public void setSeatStack(PokerLong stackBalance) {
        this.getStackBalance = stackBalance;
    }

    public int getOwnSeat() {
        return tableData.ownSeat;
    }

    public int findPlayerSeat(String playerName) {
        return tableData.findPlayerSeat(playerName);
    }

    public String findPlayerId(int seatNo) {
        return tableData.findPlayerId(seatNo);
    }

    public void addPlayer(int seatNo, SeatData playerData) {
        LoggerD.d("addPlayer " + seatNo + " " + playerData.nickName);
        if (!sanityCheckSeat("addPlayer", seatNo, false)) {
            return;
        }

        // A repeat add of the same nickname in the same seat only refreshes the stack, so no seat
        // or status events fire; an empty seat or a different occupant goes through a full add.
        if (tableData.seats[seatNo] != null && tableData.seats[seatNo].nickName.equals(playerData.nickName)) {
            setPlayerBalance(seatNo, playerData.stack);
            return;
        }
        unconditionalAddPlayer(seatNo, playerData, false);
    }

    public void sitOutInfoNotification(int getReasonId) {
         LoggerD.d("sitOutInfoNotification reasonID"+getReasonId);
    }

    public void updatePlayerData(int seatNo, SeatData playerData) {
        LoggerD.d("updatePlayerData " + seatNo + " " + playerData.nickName);
        // Unlike addPlayer, the seat must already be occupied, and the data is always re-added, so
        // seat events fire again.
        if (!sanityCheckSeat("updatePlayerData", seatNo, true)) {
            return;
        }

        SeatData oldData = tableData.seats[seatNo];
        unconditionalAddPlayer(seatNo, playerData, false);
    }

    /**
     * No seat check, no own-seat detection and no proposal events; only the model and the view
     * change.
     */
    public void addDummyPlayer(int seatNo, SeatData playerData) {
        unconditionalAddPlayer(seatNo, playerData, true);
    }

    private void unconditionalAddPlayer(int seatNo, SeatData playerData, boolean dummy) {
        // The seat is overwritten first; for a real player whose nickname equals myScreenName, say
        // at seat 3, ownSeat and tableRotationSeat both become 3 before the view is told, so the
        // view gets the ownPlayer flag.
        tableData.seats[seatNo] = playerData;

        boolean ownPlayer = false;
        if (!dummy) {
            ownPlayer = myScreenName.equals(playerData.nickName);
            if (ownPlayer) {
                tableData.ownSeat = seatNo;
                tableRotationSeat = seatNo;
            }
        }

        tableView.addPlayer(tableData.seats.clone(), seatNo, ownPlayer);

        if (!dummy) {
            actionProposalCenter.handleEvent(this, TableProposalEventType.AVAILABLE_SEATS_CHANGED, new TableEventAvailableSeatsVo(tableData));
            if (ownPlayer) {
                actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED, new TableEventPlayerStateChangedVo(tableData));
                // Raised with true whenever the own player is placed, after the status event.
                actionProposalCenter.handleEvent(this, TableProposalEventType.INFO_SHOW_REDUCE_FUNDS, true);
            }
        }
    }

    public void removePlayer(int seatNo) {
        // Only the range is checked, so removing an empty seat still clears it and announces the
        // seat change.
        if (!sanityCheckSeat("removePlayer", seatNo, false)) {
            return;
        }

        SeatData oldPlayerData = tableData.seats[seatNo];
        tableData.seats[seatNo] = null;
        boolean ownPlayer = tableData.ownSeat == seatNo;
        if (ownPlayer) {
            // ownSeat returns to -1; tableRotationSeat keeps its old value.
            tableData.ownSeat = -1;
        }

        tableView.removePlayer(tableData.seats.clone(), seatNo);

        actionProposalCenter.handleEvent(this, TableProposalEventType.AVAILABLE_SEATS_CHANGED, new TableEventAvailableSeatsVo(tableData));
        if (ownPlayer) {
            // Built from explicit empty values because no own seat is left to read from the model.
            actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED, new TableEventPlayerStateChangedVo(-1, null, false, null, null));
        }

    }

    public void changePlayerState(int seatNo, PlayerState playerState) {
        if (!sanityCheckSeat("setPlayerState", seatNo, true)) {
            return;
        }

        // The status event goes out only when the changed seat is the own seat.
        tableData.setSeatPlayerState(seatNo, playerState);
        tableView.setPlayerState(tableData.seats.clone(), seatNo);

        if (tableData.ownSeat == seatNo) {
            actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED, new TableEventPlayerStateChangedVo(tableData));
        }

    }

    public void setPlayerBalance(int seatNo, PokerLong stackBalance) {
        if (!sanityCheckSeat("setPlayerBalance", seatNo, true)) {
            return;
        }

        tableData.setSeatStack(seatNo, stackBalance);
        tableView.setSeatStack(tableData.seats.clone(), seatNo);
        if (tableData.ownSeat == seatNo) {
            // Only the own seat's balance is the controller's stored stack, the shared
            // ErrorFlowConstants.STACK_BALANCE and tableInfo.stack.
            this.getStackBalance = stackBalance;
            ErrorFlowConstants.STACK_BALANCE = stackBalance;
            tableInfo.stack = stackBalance;
            actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED, new TableEventPlayerStateChangedVo(tableData));
            actionProposalCenter.handleEvent(this, TableProposalEventType.INFO_SHOW_REDUCE_FUNDS, true);
        }
    }

    public void setPlayerAction(int seatNo, ActionType actionType, PokerLong betValue, boolean isBlindType) {
        if (!sanityCheckSeat("setPlayerAction", seatNo, true)) {
            return;
        }

        // betValue is added to the seat's earlier bet in this round, so the seat shows a running
        // total: 20 already in plus 30 stores 50, while the monitor logs only the 30.
        PokerLong beforeBet = tableData.seats[seatNo].bet;
        PokerLong totalBet = betValue;
        if (beforeBet != null) {
            totalBet = betValue.add(beforeBet);
        }

        tableData.setSeatBet(seatNo, totalBet);

        if (seatNo == tableData.ownSeat) { // now playing
            actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_DID_ACT, actionType);
        }

        tableView.setSeatActionBet(tableData.seats.clone(), seatNo, actionType);
        // The table-wide current bet is recomputed from the model after the seat's bet changes.
        tableView.setCurrentBetValue(PokerConverterUtils.getCurrentBetValue(tableData));

        // Blind postings are logged by setPlayerBlindAction instead, so they are skipped here;
        // without hand data the logged round falls back to SHOWDOWN.
        if (tableEventsMonitor != null && actionType != ActionType.BLIND) { //post sb &bb
            PokerBettingRound round = PokerBettingRound.SHOWDOWN;
            if (tableData.handData != null) {
                round = tableData.handData.roundNumber;
            }
            tableEventsMonitor.logBetRound(round, seatNo, actionType, betValue.value, isBlindType);
            tableView.setPokerRound(round, tableData.dealerSeat);
        }
    }

    public void setPlayerBlindType(int seatNo, PokerBlindType blindType) {
        // Reads the blind seats from handData, so it needs a running hand; setPlayerBlindAction
        // calls it only when handData exists.
        tableView.setSbBbSeats(tableData.handData.SbPlayer, tableData.handData.BbPlayer);
        tableView.setBlindType(blindType, seatNo, tableData.seats.clone());
    }


    public void setPlayerBlindAction(int seatNo, PokerBlindType blindType, long smallBlind, long bigBlind, long deadAmount, NumberFormatter nameFormatter) {
        PokerLong pokerLong;
        // In ante cash games only smallBlind becomes the seat's bet, and a dead amount above 0
        // with BLIND_TYPE_BIG_PLUS_DEAD goes straight to the pot display; otherwise both are
        // summed, so 10 and 20 post 30.
        if (tableData.isAnteCashGame) {
            pokerLong = new PokerLong(smallBlind, nameFormatter);
            if (blindType == PokerBlindType.BLIND_TYPE_BIG_PLUS_DEAD && deadAmount > 0) {
                updateCurrentPot(new PokerLong(deadAmount, nameFormatter));
            }
        } else {
            pokerLong = new PokerLong(smallBlind + bigBlind, nameFormatter);
        }
        // Posting goes through setPlayerAction with BLIND, so it adds to the seat's running bet
        // but skips the bet-round log.
        setPlayerAction(seatNo, ActionType.BLIND, pokerLong, false);
        if (tableData.handData != null) {
            if (blindType == PokerBlindType.BLIND_TYPE_BIG) {
                tableData.handData.BbPlayer = seatNo;
            } else if (blindType == PokerBlindType.BLIND_TYPE_SMALL) {
                tableData.handData.SbPlayer = seatNo;
            }

            // The blind marker is drawn only preflop, after the small or big blind seat has been
            // stored in handData.
            if (tableData.handData.roundNumber == PokerBettingRound.PREFLOP) {
                setPlayerBlindType(seatNo, blindType);
            }
        }
        if (tableEventsMonitor != null) {
            tableEventsMonitor.logBlindsRoundForSeat(seatNo, pokerLong.value, blindType);
        }
    }

    public void setActiveOwnSeat() {
        // When ownSeat is -1, setActiveSeat rejects it in the seat check and nothing changes.
        if (tableData.activeSeat != tableData.ownSeat) {
            setActiveSeat(tableData.ownSeat);
        }
    }

    public void setActiveSeat(int seatNo) {
        if (!sanityCheckSeat("setActiveSeat", seatNo, true)) {
            return;
        }

        // Returning early for the current active seat keeps its running timer from being reset.
        if (tableData.activeSeat == seatNo) {
            return;
        }

        // The previous active seat's timer is cleared only if that seat still exists and its
        // actionGeneratedTs is not -1.
        if (tableData.activeSeat != -1 && tableData.seats[tableData.activeSeat] != null
                && tableData.seats[tableData.activeSeat].actionGeneratedTs != -1) {
            tableData.setSeatActionTimer(tableData.activeSeat, -1, -1, 0);
        }

        tableData.activeSeat = seatNo;

        // The new active seat starts with cleared timer values until setTimeToAct gives it real
        // ones.
        tableData.setSeatActionTimer(tableData.activeSeat, -1, -1, 0);
        tableView.setActiveSeat(tableData.seats.clone(), seatNo);
    }

    public void setJpBountySeat(int seatNo) {
        if (!sanityCheckSeat("setBountySeat", seatNo, true)) {
            return;
        }

        // Marks the seat with a bounty of 1 and an empty formatter; the view gets no old-bounty
        // animation data.
        tableData.setSeatBounty(seatNo, new PokerLong(1, NumberFormatter.EMPTY));
        tableView.setPlayerBountyDataAndAnim(tableData.seats.clone(), null);
    }

    public void setTimeToAct(byte seat, long timeToAct, long timeToActGenerated, int minimumShowTime) {
        // Stores the timer values on the seat and lets the view draw them; minimumShowTime passes
        // through unchanged.
        if (!sanityCheckSeat("setActiveSeat", seat, true)) {
            return;
        }
        tableData.setSeatActionTimer(seat, timeToAct, timeToActGenerated, minimumShowTime);
        tableView.setTimeToAct(tableData.seats.clone(), seat);
    }

    public void setHandStrength(String rank, boolean updateDescription) {
        // Acts only when seated and a hand is running; HandStrength.update merges the new rank
        // into the previous value.
        if (tableData.ownSeat == -1) { //not seated
            return;
        }
        if (tableData.handData == null) {
            return;
        }

        tableData.handData.ownHandStrength = HandStrength.update(tableData.handData.ownHandStrength, rank, updateDescription);
        tableView.setOwnPlayerHandStrength(tableData.handData.ownHandStrength);
    }


    public void startHand(long handId, int dealerSeat) {
        // The dealer seat must be occupied, or the hand is not started at all.
        if (!sanityCheckSeat("startHand", dealerSeat, true)) {
            return;
        }
        tableView.refreshPlayerPlates();

        String handIdStr = String.valueOf(handId);
        // A fresh HandData starts at PREFLOP with no active seat, replacing any hand left over.
        tableData.activeSeat = -1;
        tableData.handData = new HandData(handIdStr);
        tableData.handData.roundNumber = PokerBettingRound.PREFLOP;

        tableData.dealerSeat = dealerSeat;

        // Only seats with a nonzero bet or dealt cards are cleared; the rest are left as they are.
        for (int i = 0; i < tableData.seats.length; ++i) {
            SeatData seat = tableData.seats[i];
            if (seat != null //seat exists
                    && ((seat.bet != null && seat.bet.value != 0) //Bet value not 0
                            || (seat.pocketCards != null && seat.pocketCards.length != 0))) { // cards are off
                tableData.setSeatCardAndBet(i, null, PokerLong.ZERO);
            }
        }

        actionProposalCenter.handleEvent(this, TableProposalEventType.TABLE_START_HAND, handIdStr);

        tableView.setPokerRound(tableData.handData.roundNumber, tableData.dealerSeat);
        tableView.startHand(tableData.seats.clone(), tableData.handData.handId, tableData.dealerSeat);

        if (tableEventsMonitor != null) {
            // sitIn is true only when seated and the own seat's state is SIT_IN.
            boolean sitIn = tableData.ownSeat != -1 && tableData.seats[tableData.ownSeat].playerState == PlayerState.SIT_IN;
            tableEventsMonitor.startHand(handId, sitIn);

            for (int i = 0; i < tableData.seats.length; ++i) {
                SeatData seat = tableData.seats[i];
                if (seat != null) {
                    // Each occupied seat's stack is read here, so every seat needs a stack at hand
                    // start.
                    tableEventsMonitor.logPlayerAtHandStart(i, seat.stack.value, seat.nickName);
                }
            }
        }
        // Payout info stored by setTableInfoData is sent to the view again each hand.
        tableView.setSngJpPayoutInfo(payoutInfo);
    }

    public void endHand() {
        // Every occupied seat loses its cards and bet before listeners hear TABLE_END_HAND.
        for (int i = 0; i < tableData.seats.length; ++i) {
            if (tableData.seats[i] != null) {
                tableData.setSeatCardAndBet(i, null, PokerLong.ZERO);
            }
        }

        actionProposalCenter.handleEvent(this, TableProposalEventType.TABLE_END_HAND, null);
        // Putting null under PORT_RABBIT_HUNT drops any rabbit-hunt proposal from the hand that
        // just ended.
        actionProposalCenter.putCookedProposal(TableActionProposalType.PORT_RABBIT_HUNT, null);
        // The hand id is taken before handData is dropped; with no hand running the view gets
        // null.
        if (tableData.handData != null) {
            tableView.endHand(tableData.seats.clone(), tableData.handData.handId);
        } else {
            tableView.endHand(tableData.seats.clone(), null);
        }
        tableData.handData = null;
        tableData.activeSeat = -1;
        if (tableEventsMonitor != null) {
            tableEventsMonitor.endHand();
        }
    }

    public void onPoolGameEndNotification(){
        tableView.onPoolGameEndNotification();
    }

    public void endRound(PokerBettingRound roundNumber, PokerLong roundWonValue, SidePotPokerLong[] newSidePots) {
        if (tableData.handData == null) {
            return;
        }

        // This round's side pots are appended after the stored ones: 2 stored plus 1 new gives 3
        // in that order; with none stored the new array is used as is.
        SidePotPokerLong[] allSidePots = tableData.handData.sidePots;

        if (allSidePots == null) {
            allSidePots = newSidePots;
        } else if (newSidePots != null) {
            int length = allSidePots.length;
            allSidePots = Arrays.copyOf(allSidePots, newSidePots.length + length);
            System.arraycopy(newSidePots, 0, allSidePots, length, newSidePots.length);
        }
        LoggerD.d("UNCALLED sidepots aa: " + newSidePots);

        // totalPot is the round's won value plus every side pot, so 100 with pots of 40 and 60
        // gives 200, while currentPot keeps only the 100.
        PokerLong totalPot = roundWonValue;
        if (allSidePots != null) {
            for (SidePotPokerLong sidePot : allSidePots) {
                totalPot = totalPot.add(sidePot);
            }
        }

        tableData.handData.currentPot = roundWonValue;
        tableData.handData.totalPot = totalPot;
        tableData.handData.sidePots = allSidePots;
        tableData.handData.roundNumber = roundNumber;
        tableData.activeSeat = -1;

        // Runs only for the round whose ordinal is 4 and when side pots exist. If
        // diffbetweenTopValues is positive and equals the last side pot, that pot's number is
        // stored as uncalled; else if it equals currentPot, the number after the last pot is
        // stored. showPotWinners compares against this.
        if (roundNumber.ordinal() == 4 && tableData != null && tableData.handData !=null && tableData.handData.sidePots != null) {

            boolean value = tableData.handData.sidePots[tableData.handData.sidePots.length - 1].value == tableData.diffbetweenTopValues();
            if (tableData.diffbetweenTopValues() > 0 && value) {
                tableData.handData.uncalledpotwinnersPotnumber = tableData.handData.sidePots[tableData.handData.sidePots.length - 1].potNo;
                LoggerD.d("UNCALLED bet pot number:" + tableData.handData.uncalledpotwinnersPotnumber);
            } else if(tableData.diffbetweenTopValues() == tableData.handData.currentPot.value){
                tableData.handData.uncalledpotwinnersPotnumber = tableData.handData.sidePots[tableData.handData.sidePots.length - 1].potNo+1;
            }
        }

        // Bets and timers are cleared for the next round; the bound here is
        // tableInfo.tableSeatCount rather than the seat array length.
        for (int i = 0; i < tableInfo.tableSeatCount; ++i) {
            if (tableData.seats[i] != null) {
                tableData.setSeatBet(i, PokerLong.ZERO);
                tableData.setSeatActionTimer(i, -1, -1, 0);
            }
        }

        actionProposalCenter.handleEvent(this, TableProposalEventType.TABLE_END_ROUND, roundNumber);
        tableView.setPokerRound(tableData.handData.roundNumber, tableData.dealerSeat);
        tableView.endRound(tableData.seats.clone(), roundWonValue, totalPot, allSidePots);

    }

    public void updateCurrentPot(PokerLong currentPot) {
        tableView.updatePot(currentPot);
    }

    /**
     * newPocketCards is read by seat index for every seat, so it needs an entry per seat even for
     * empty ones; only occupied seats store their cards.
     */
    public void dealPocketCards(Card[][] newPocketCards) {
        // exchange new values with old
        for (int i = 0; i < tableData.seats.length; ++i) {
            Card[] cards = newPocketCards[i];
            if (tableData.seats[i] != null) {
                tableData.setSeatPocketCards(i, cards);
            }
        }

        if (tableData.ownSeat != -1) {
            actionProposalCenter.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED, new TableEventPlayerStateChangedVo(tableData));
        }
        tableView.setPocketsCards(tableData.seats.clone());
        if (tableEventsMonitor != null && tableData.ownSeat != -1) {
            // Only the own seat's cards are logged.
            tableEventsMonitor.logPlayerCardsForSeat(tableData.ownSeat, newPocketCards[tableData.ownSeat]);
        }
    }

    public void dealHighCards(Card[][] cardsForDeal) {
        tableView.exhibitCards(cardsForDeal, null, null);
    }

    public void showDownCards(int seatNo, Card[] shownCards, Card[] bestCards, ShowCards cardsData) {
        if (!sanityCheckSeat("showDownCards", seatNo, true)) {
            return;
        }

        // A per-seat card array is built with only this seat filled, which is the shape
        // exhibitCards takes.
        Card[][] fmCards = new Card[tableData.seats.length][];
        fmCards[seatNo] = shownCards;
        String handStrengthHi = null;
        String handStrengthLow = null;
        if (cardsData.getHandStrengthHi() != null) {
            handStrengthHi = StringExUtils.makeString(cardsData.getHandStrengthHi(), StringExResolver.ResourceResolver());
        }
        // The low-hand text is built only when a low strength exists and its template id is above
        // 0.
        if (cardsData.getHandStrengthLo() != null && cardsData.getHandStrengthLo().getTemplateID() > 0) {
            handStrengthLow = StringExUtils.makeString(cardsData.getHandStrengthLo(), StringExResolver.ResourceResolver());
        }
        tableView.exhibitCards(fmCards, handStrengthHi, handStrengthLow);
        if(cardsData!=null){
            // When the high strength is missing, the method returns here, before the chat
            // arguments and the monitor branch.
            if(cardsData.getHandStrengthHi()==null){
                return;
            }
            // The chat text reads the first two cards, so cardsData must carry at least two.
            String[] chatArgs1 = {"Shows ", "[" + cardsData.getCards().get(0).toString() + ", "+ cardsData.getCards().get(1).toString() + "]", StringExUtils.makeString(cardsData.getHandStrengthHi(), StringExResolver.ResourceResolver())};
            new PGTableChatHelper.ChatResultsVo(PokerChatEventType.SHOW_CARDS, null, chatArgs1);
        }
        if (tableEventsMonitor != null && bestCards != null) {
            // Reads the round from handData, so a running hand is needed here, unlike
            // showPotWinners, which falls back to SHOWDOWN.
            PokerBettingRound round = tableData.handData.roundNumber;
            tableEventsMonitor.logPlayerBestCards(bestCards, round, seatNo);
            tableView.setPokerRound(tableData.handData.roundNumber, tableData.dealerSeat);
        }

    }

    public void showPotWinners(PokerLong[] potWinners, int potNumber) {
        // The view flag is true when this pot is not the one endRound stored as uncalled, and
        // false when there is no hand data or the numbers match.
        boolean uncalledpotwinners = tableData != null && tableData.handData !=null
                && potNumber != tableData.handData.uncalledpotwinnersPotnumber;
        tableView.showPotWinners(potWinners,uncalledpotwinners);
        if (tableEventsMonitor != null) {
            PokerBettingRound round = PokerBettingRound.SHOWDOWN;
            if (tableData.handData != null) {
                round = tableData.handData.roundNumber;
            }
            // potWinners is indexed by seat; null entries are skipped.
            for (int seat = 0; seat < potWinners.length; ++seat) {
                PokerLong winners = potWinners[seat];
                if (winners != null) {
                    tableEventsMonitor.logPotWinners(seat, round, winners.value);
                }
            }
            tableView.setPokerRound(round, tableData.dealerSeat);
        }
    }

    public void updatePlayersBountyInfo(PokerLong[] jpBounty) {
        updatePlayersBountyInfoWithWinnerAnim(jpBounty, null);
    }

    public void updatePlayersBountyInfoWithWinnerAnim(PokerLong[] bountyData, PokerLong[] oldBountyAnimData) {
        // A null entry leaves the seat's bounty as it is, a negative one clears it, and any other
        // replaces it; bountyData needs an entry per seat.
        for (int i = 0; i < tableData.seats.length; ++i) {
            PokerLong bounty = bountyData[i];
            if (bounty != null) {
                if (bounty.value < 0) {
                    bounty = null;
                }
                tableData.setSeatBounty(i, bounty);
            }
        }
        tableView.setPlayerBountyDataAndAnim(tableData.seats.clone(), oldBountyAnimData);
    }

    public void addCommunityCards(int oldCount, Card[] additional, byte cardType) {
        // Nothing happens without a running hand or with a negative oldCount.
        if (tableData.handData == null) {
            return;
        }
        if (oldCount < 0) {
            return;
        }
        boolean ShowProgress = true;
        // Rabbit cards are dropped only when both the hand id and the saved rabbit hand id exist
        // and differ.
        if (cardType == CARD_TYPE_RABBIT && tableData.handData.handId != null && getRabbitClickedHandId() != null) {
            if (!tableData.handData.handId.equals(getRabbitClickedHandId())) {
                LoggerD.d("return as this cards are of different game");
                return;
            }
        }
        Card[] old = tableData.handData.communityCards;
        Card[] result;
        int oldLength = 0;
        if (old != null) {
            oldLength = old.length;
        }
        // Length is oldCount plus the new cards, capped at 5; slots from oldCount on take the new
        // cards, earlier slots keep stored cards, and any gap shows FACE_DOWN. With oldCount 3,
        // three stored cards and one new card, the result is the three plus the new one; with
        // nothing stored, the first three are face down.
        int count = oldCount + additional.length;
        // With oldCount 4 and 2 new cards the cap leaves room for the first new card only.
        if (count > 5) {
            count = 5;
        }
        result = new Card[count];

        for (int i = 0; i < result.length; ++i) {
            if (i >= oldCount) {
                result[i] = additional[i - oldCount];
            } else if (i < oldLength) {
                result[i] = old[i];
            } else {
                result[i] = Card.FACE_DOWN;
            }
        }
        tableData.handData.communityCards = result;
        // The latest batch is kept apart so connectedToTableView can pass it to the view as
        // oldCommunityCards.
        tableData.handData.newCommunityCards = additional;
        tableData.handData.cardType = cardType;
        LoggerD.d("RABBIT BaseTableController addCommunityCards");
        // Rabbit cards never get the progress flag; other cards always get true.
        tableView.setCommunityCards(result.clone(), cardType, cardType==CARD_TYPE_RABBIT?false:ShowProgress, additional);
        if (tableEventsMonitor != null) {
            // The logged round comes from oldCount: 3 gives TURN, 4 gives RIVER, anything else
            // FLOP.
            PokerBettingRound round = PokerBettingRound.FLOP;
            if (oldCount == 3) {
                round = PokerBettingRound.TURN;
            } else if (oldCount == 4) {
                round = PokerBettingRound.RIVER;
            }
            tableEventsMonitor.logCommunityCards(additional, round);
        }


    }

    public void highlightWinCards(Card[] oldwinCards, int getCardRank){
        tableView.setHighlightWinCards(oldwinCards,getCardRank);
    }

    public void showRabbit(int resId, long cardID) {
        LoggerD.d("ShowRabbit in baseTableController");
        // Needs a running hand, since the proposal carries its hand id.
        PortRabbitHuntProposal rabbitHuntProposal = new PortRabbitHuntProposal("PortRabbitHuntProposalState", TableActionProposalType.PORT_RABBIT_HUNT, actionProposalCenter, resId, cardID, tableData.handData.handId);
        actionProposalCenter.putCookedProposal(rabbitHuntProposal.getType(), rabbitHuntProposal);
    }

    public void broadcastShowRabbit(int resId, long cardID) {
        tableView.broadcastShowRabbit(resId, cardID);
    }

    protected void syncTableViewWithNewData(TableData oldTableData, TableData newTableData) {
        connectedToTableView();
    }

    protected void connectedToTableView() {
        String handId;
        Card[] communityCards;
        byte cardType;
        Card[] oldCommunityCards;
        PokerLong currentPotValue;
        PokerLong totalPotValue;
        SidePotPokerLong[] sidePots;
        HandStrength ownHandStrength;
        // With no hand the view gets null ids and cards, card type 0, zero pots and no hand
        // strength.
        if (tableData.handData == null) {
            handId = null;
            cardType = 0;
            oldCommunityCards = null;
            communityCards = null;
            currentPotValue = PokerLong.ZERO;
            totalPotValue = PokerLong.ZERO;
            sidePots = null;
            ownHandStrength = null;
        } else {
            communityCards = tableData.handData.communityCards;
            cardType = tableData.handData.cardType;
            currentPotValue = tableData.handData.currentPot;
            totalPotValue = tableData.handData.totalPot;
            sidePots = tableData.handData.sidePots;
            handId = tableData.handData.handId;
            ownHandStrength = tableData.handData.ownHandStrength;
            oldCommunityCards = tableData.handData.newCommunityCards;
        }

        // Pushes the whole state in one call, together with every cooked proposal and the game
        // table entry.
        tableView.bulkSetData(tableData.seats.clone(), handId, communityCards, oldCommunityCards, cardType, currentPotValue, totalPotValue,
                sidePots, tableData.ownSeat, tableData.dealerSeat, tableData.activeSeat, ownHandStrength, actionProposalCenter.getAllCookedProposal(),
                actionProposalCenter.getGameTableEntry());

    }

    private boolean sanityCheckSeat(String testName, int seatNo, boolean existingSeat) {
        // Fails for a negative seat, for one at or past tableSeatCount, or, when existingSeat is
        // true, for an empty seat; with 6 seats, seat 6 fails and seat 5 passes if occupied.
        boolean failed = false;
        if (seatNo < 0) {
            failed = true;
            if (sanityEnabled) {
                sanityFailed(testName + " invalid seatNo " + String.valueOf(seatNo));
            }

        } else if (seatNo >= tableInfo.tableSeatCount) {
            failed = true;
            if (sanityEnabled) {
                sanityFailed(testName + " invalid seatNo" + String.valueOf(seatNo) + " > tableSeatCount " + String.valueOf(tableInfo.tableSeatCount));
            }
        } else if (existingSeat && tableData.seats[seatNo] == null) {
            failed = true;
            if (sanityEnabled) {
                sanityFailed(testName + " seat is not visible: seatNo" + String.valueOf(seatNo));
            }
        }
        return !failed;
    }

    private void sanityFailed(String text) {
    }

    /*--------------------------------------------------------  Deal Making   --------------------------------------------------------  */
    public void updateDealMakingDetails(DealMakingDetailsVo vo) {
        // Stores the details, fills each player's name from its seat, shows them with the current
        // proposals, then registers the submit/cancel and player-selector proposals before
        // DM_DATA_CHANGED announces the data.
        this.mDealMakingDetailsVo = vo;
        updatePlayerName(mDealMakingDetailsVo);
        tableView.dealMakingDetailsReceived(vo, actionProposalCenter.getAllCookedProposal());
        DMTableActionProposal submitCancelActionProposal = new DMTableActionProposal("DMSubmitCancelOptionsProposalState", TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, actionProposalCenter, mDealMakingDetailsVo);
        actionProposalCenter.putCookedProposal(submitCancelActionProposal.getType(), submitCancelActionProposal);
        DMPlayerSelectorProposal playerSelectorProposal = new DMPlayerSelectorProposal("DMPlayerSelectorProposalState", TableActionProposalType.DMPLAYER_SELECTOR, actionProposalCenter, actionProposalCenter, vo);
        actionProposalCenter.putCookedProposal(playerSelectorProposal.getType(), playerSelectorProposal);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, vo);
    }

    private void updatePlayerName(DealMakingDetailsVo vo) {
        for(DealPlayerDataVo dealPlayerDataVo: vo.getPlayerDataVo() ){
            // The name set is whatever findPlayerId returns for that player's seat.
            dealPlayerDataVo.setPlayerName(findPlayerId(dealPlayerDataVo.getSeatNo()));
        }
    }

    /*--------------------------------------------------------  DM Entry   --------------------------------------------------------  */
    public void dealMakingStarted() {
        // Starting, exit, timeout, hide, closed and ended signals all go through dealMakingClose;
        // timeout also tells the view.
        dealMakingClose();
    }

    public void dealMakingVetoed() {
        dMVetoed();
    }

    public void dealMakingPayoutVetoed() {
        if(mDealMakingDetailsVo != null) {
            // The response mark is reset before the payout veto is shown, and only when details
            // exist.
            mDealMakingDetailsVo.setHasResponded(false);
        }
        dMPayoutVetoed();
    }

    public void dealMakingExit() {
        dealMakingClose();
    }

    public void dealMakingGameToContinue() {
        dealMakigGameToContinue();
    }

    public void dealMakingTimeout() {
        dealMakingClose();
        tableView.dealMakingTimeOut();
    }

    public void dealMakingHide() {
        dealMakingClose();
    }

    public void dealMakingGameClosed() {
        dealMakingClose();
    }

    public void dealMakingEnded() {
        dealMakingClose();
    }

    public void dealMakingSubmitFailure() {
        // Same cleanup as dMVetoed, but the view is told about a submit failure instead.
        setDiscussToDeal(false);
        tableView.dealMakingSubmitFailure();
        mDealMakingDetailsVo = null;
        actionProposalCenter.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, null);
    }

    /*--------------------------------------------------------  Common Actions   --------------------------------------------------------  */
    public void dMVetoed() {
        // Clears the discuss flag, the stored details and the three deal-making proposals, then
        // raises DM_DATA_CHANGED with null so listeners drop the deal.
        setDiscussToDeal(false);
        tableView.dealMakingVetoed();
        mDealMakingDetailsVo = null;
        actionProposalCenter.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, null);
    }

    public void dealMakingClose() {
        setDiscussToDeal(false);
        mDealMakingDetailsVo = null;
        tableView.dealMakingClose();
        actionProposalCenter.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, null);
    }

    public void dealMakingAllConfirmed() {
        // Unlike the other closing paths, this one keeps mDealMakingDetailsVo.
        setDiscussToDeal(false);
        tableView.dealMakingAllConfirmed();
        actionProposalCenter.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, null);
    }

    public void dealMakingTourneyRankData(DealMakingTourneyRankVo dealMakingTourneyRankVo) {
        // The rank data goes only to the view; the stored details and proposals are cleared as in
        // the other exits.
        setDiscussToDeal(false);
        tableView.dealMakingTourneyRank(dealMakingTourneyRankVo);
        mDealMakingDetailsVo = null;
        actionProposalCenter.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, null);
    }

    public void dealMakigGameToContinue(){
        setDiscussToDeal(false);
        tableView.dealMakingGameToContinue();
        mDealMakingDetailsVo = null;
        actionProposalCenter.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.POKER_ACTION_DM_SUBMIT_CANCEL, null);
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        actionProposalCenter.handleEvent(this, TableProposalEventType.DM_DATA_CHANGED, null);
    }

    /**
     * When deal making details are present, it keeps them, re-marks their dialog type and shows
     * the veto. In every case it drops only the dialog proposal.
     */
    public void dMPayoutVetoed() {
        setDiscussToDeal(false);
        if (mDealMakingDetailsVo != null) {
            mDealMakingDetailsVo.setDialogType(DealMakingDetailsVo.DialogType.dealMakingPayoutVeteod);
            tableView.dealMakingPayoutVetoed(mDealMakingDetailsVo);
        }
        actionProposalCenter.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
    }

    public void updateDiscussTODealCount(short count){
        // The text is the accepted count over occupied seats, so 2 accepts with 4 of 6 seats
        // filled gives 2/4; the same text and discuss flag go to the view and to a
        // DM_DISCUSS_TO_DEAL proposal registered under its type.
        acceptedPlayerCount=count;
        String acceptedPlayerVo = count + "/"+getLength(tableData.seats);
        tableView.discussToDealCount(acceptedPlayerVo, isDiscussToDeal());
        actionProposalCenter.getAllCookedProposal();
        DMDiscussToDealProposal discussToDealProposal = new DMDiscussToDealProposal("DmDiscussToDealResponseProposalState", TableActionProposalType.DM_DISCUSS_TO_DEAL, actionProposalCenter, acceptedPlayerVo, isDiscussToDeal());
        actionProposalCenter.putCookedProposal(discussToDealProposal.getType(), discussToDealProposal);
    }

    public static <T> int getLength(T[] o) {
        // Counts non-null entries only; an empty array gives 0.
        int length = 0;
        for(T i: o){
            if(i!=null){
                length+=1;
            }
        }
        return length;
    }

    public void activeState(int seatNo, PlayerState playerState, int playerStatusFlag){
        // Acts only for the own seat; passes true to setPlayerStatus when the simplified state is
        // NOT_IN_GAME, SIT_OUT, AUTOPOST_BLIND_AND_FOLD or SIT_OUT_WITHOUT_BACK, and false for any
        // other.
        if(tableData.ownSeat==seatNo) {
            if (playerState.simplified() != PlayerState.NOT_IN_GAME && playerState.simplified() != PlayerState.SIT_OUT
                    && playerState.simplified() != PlayerState.AUTOPOST_BLIND_AND_FOLD && playerState.simplified() != PlayerState.SIT_OUT_WITHOUT_BACK) {
                NativeUtilityFactory.instance().setPlayerStatus(playerStatusFlag, false);
            } else {
                NativeUtilityFactory.instance().setPlayerStatus(playerStatusFlag, true);
            }
        }
    }


    public void setTableInfoData(PortSngJpPayoutInfoVo payoutvo) {
        // Also stored, so startHand can send it again at each new hand.
        payoutInfo = payoutvo;
        tableView.setSngJpPayoutInfo(payoutInfo);
    }

    public void showEmojiOnPlayer(int seatNo, int emojiId) {
        tableView.showEmojiOnPlayer(seatNo, emojiId);
    }

    public void showThrowAnimation(int fromSeatNo, int toSeatNo, int itemId) {
        tableView.showThrowAnimation(fromSeatNo, toSeatNo, itemId);
    }

    public void saveRabbitClickedHandId(String HandId) {
        // Read by addCommunityCards to filter rabbit cards by hand.
        rabbitClickHandId = HandId;
    }

    public String getRabbitClickedHandId(){
        return rabbitClickHandId;
    }

    public void setPoolAutoRebuyOption(boolean val){
        tableView.updatePoolAutoRebuyToMax(val);
    }

    public void setShowPlayNow(boolean isVisible) {
        // Registers a play-now proposal carrying the visibility flag under its type.
        ShowPlayNowProposal playNowProposal = new ShowPlayNowProposal("showPlayNowProposalState", TableActionProposalType.SHOW_PLAY_NOW, actionProposalCenter, isVisible);
        actionProposalCenter.putCookedProposal(playNowProposal.getType(), playNowProposal);
    }


    public void setPlayerShowDownPercentage(Map<String, Integer> dataList) {
        updatePlayerShowDownPercentage(dataList);
    }

    public void updatePlayerShowDownPercentage(Map<String, Integer> dataList) {
        for (Map.Entry<String, Integer> entry : dataList.entrySet()) {
            String name = entry.getKey();
            // Players that findPlayerSeat cannot place return a negative seat and are skipped.
            int seatNo = findPlayerSeat(name);
            if (seatNo < 0) { //if table data does not have seat data for this player, ignore
                continue;
            }
            tableData.setShowDownPercentage(seatNo, entry.getValue());
        }
        // The view gets the seat array itself here, not a copy as in the other handlers.
        tableView.setShowDownPercentage(tableData.seats);
    }

}
