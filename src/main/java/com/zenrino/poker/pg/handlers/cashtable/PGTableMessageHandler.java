/*
 * Receives decoded backend poker table messages and turns each one into calls on a table
 * controller. Along the way it converts raw amounts into formatted PokerLong values and server
 * codes into client enums. Each tagged handler takes one message type; most convert and forward,
 * while a few keep local state. A seat-to-screen-name map is filled by anonymous-player info and
 * read when a player is added, and the spec's stack follows balance updates. On real-name tables,
 * seats lacking a real name trigger a RequestRealName sent through the handler list, and the reply
 * goes to the controller. Instances come from the static create factories, which pick the
 * constructor, the default player state and an optional tourney id or proposal state.
 */
package com.zenrino.poker.pg.handlers.cashtable;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGUserDiamondBalanceHandlerComponent;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.data.ErrorFlowConstants;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.pg.PGTableChatHelper;
import com.zenrino.poker.common.proposals.state.BaseTableActionTableInfoProposalState;
import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.pg.data.PGCardParser;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.PGHandStrengthEvaluatorShort;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.AddCommunityCards;
import messages.AddPlayer;
import messages.AnonymousPlayerInfo;
import messages.Ante;
import messages.Blind;
import messages.BroadcastShowRabbit;
import messages.ChangePlayerState;
import messages.CurrentPlayer;
import messages.DealCards;
import messages.DealHighCards;
import messages.EndTheRound;
import messages.GameStatus;
import messages.HandStrength;
import messages.HighlightWinCards;
import messages.MuckCards;
import messages.NewGame;
import messages.PlayerBalance;
import messages.PlayerBalances;
import messages.PlayerDealCards;
import messages.PlayerStates;
import messages.PlayerStatus;
import messages.PlayerStatuses;
import messages.PlayersBountyInfo;
import messages.PotWinners;
import messages.ProbabilityOfWinning;
import messages.ProgressiveBountyAnimationInfo;
import messages.RemovePlayer;
import messages.RequestAutoRebuyOn;
import messages.RequestAutorebuyOff;
import messages.RequestEndOfTheGame;
import messages.RequestRealName;
import messages.ResponseRealName;
import messages.SelectedOption;
import messages.ShowCards;
import messages.ShowEmoji;
import messages.ShowPlayNow;
import messages.ShowRabbit;
import messages.SidePot;
import messages.ThrowAnimation;
import messages.TimeOut;
import messages.Winner;
import messages.WinnerCards;

/**
 * This class implements the messages handler interface for messages from backend
 * 
 */
public class PGTableMessageHandler extends BaseMessagesHandler implements PGUserDiamondBalanceHandlerComponent.IUserDiamondBalance {

    BaseTableActionTableInfoProposalState baseTableActionTableInfoProposalState;
    private LoggerD.Log log = LoggerD.getLogger(PGTableMessageHandler.class.getSimpleName());
    /**
     * Tournament id used by handleRcpuQuit to look up the game entry; it stays -1 unless the
     * tourney-id create factory sets it.
     */
    private int tourneyId = -1;
    /**
     * Callback contract for chat events, carrying the chat helper and one chat value object.
     */
    public interface Listener {
        void onChatEvent(PGTableChatHelper tableChatHelper, PGTableChatHelper.ChatVo chatVo);
    }

    private final AppContext appContext;
    private final BaseTableController tableController;
    private final BaseTableSpec tableInfo;
    private final NumberFormatter moneyFormatter;
    /**
     * Formatter used for stacks, bets, pots, blinds and winnings; the bounty conversions use
     * moneyFormatter instead.
     */
    private final NumberFormatter formatter;
    private final String myScreenName;
    /**
     * Full local turn length, 5 seconds on speed tables and 15 otherwise, computed once at
     * construction and fed to TimerUtils.calculateStartTs in onTimeOut.
     */
    private final long defaultActionDuration;
    /**
     * Seat number to screen name, filled by onAnonymousPlayerInfo and cleared per seat in
     * onRemovePlayer; when a seat has an entry, onAddPlayer shows that name instead of the player
     * id.
     */
    private final Map<Integer, String> anonTablePlayerMap;
    /**
     * Builds the short hand-strength text from the server's description, using the session's
     * string resolver.
     */
    private final PGHandStrengthEvaluatorShort handEvaluatorShort;
    /**
     * State given to every seat created in onAddPlayer.
     */
    private final PlayerState defaultPlayerState;

    /**
     * When true, seats missing a real name cause a RequestRealName to be sent, and the flag is
     * passed into the seat and table conversions.
     */
    private final boolean isRealNameTable;

    /**
     * Constructor taking two formatters that may differ; the tourney id and proposal state are not
     * final, so factories set them after construction.
     */
    private PGTableMessageHandler(
            BaseMessageHandlerList baseMessageHandlerList, AppContext appContext, BaseTableController tableController, BaseTableSpec spec,
            NumberFormatter moneyFormatter, NumberFormatter formatter, String myScreenName, PlayerState defaultPlayerState,
            boolean isRealNameTable) {
        super(baseMessageHandlerList);
        this.appContext = appContext;
        this.tableController = tableController;
        this.tableInfo = spec;
        this.moneyFormatter = moneyFormatter;
        this.formatter = formatter;
        this.myScreenName = myScreenName;
        // Must come after the tableInfo assignment, because getDefaultUserMoveDuration reads
        // tableInfo; run earlier, it would see null and always fall back to 15 seconds.
        this.defaultActionDuration = getDefaultUserMoveDuration();

        anonTablePlayerMap = new HashMap<Integer, String>();
        handEvaluatorShort = new PGHandStrengthEvaluatorShort(this.appContext.sessionState().backendDataState().stringExResolver());
        this.defaultPlayerState = defaultPlayerState;
        this.isRealNameTable = isRealNameTable;
    }

    /**
     * Variant with a single formatter that fills both moneyFormatter and formatter, so bounty and
     * stack amounts are formatted alike.
     */
    private PGTableMessageHandler(BaseMessageHandlerList baseMessageHandlerList, AppContext appContext, BaseTableController tableController, BaseTableSpec spec,
            NumberFormatter moneyFormatter, String myScreenName, PlayerState defaultPlayerState,
            boolean isRealNameTable) {
        super(baseMessageHandlerList);
        this.appContext = appContext;
        this.tableController = tableController;
        this.tableInfo = spec;
        this.moneyFormatter = moneyFormatter;
        this.formatter = moneyFormatter;
        this.myScreenName = myScreenName;
        this.defaultActionDuration = getDefaultUserMoveDuration();

        anonTablePlayerMap = new HashMap<Integer, String>();
        handEvaluatorShort = new PGHandStrengthEvaluatorShort(this.appContext.sessionState().backendDataState().stringExResolver());
        this.defaultPlayerState = defaultPlayerState;

        this.isRealNameTable = isRealNameTable;
    }

    /**
     * Set only by the proposal-state create factory; when present, onRemovePlayer clears it on
     * two-seat tables where the app config reports isKothApplicable.
     */
    private TableActionPlayAnotherTableProposalState tableActionPlayAnotherTableProposalState;

    /**
     * Factory for tournament tables: seats start as NOT_IN_GAME and the tourney id is stored for
     * handleRcpuQuit. The first formatter argument becomes moneyFormatter (bounties) and the
     * second becomes formatter (stacks, bets, pots).
     */
    public static PGTableMessageHandler create(BaseMessageHandlerList baseMessageHandlerList, AppContext appContext, BaseTableController tableController,
            BaseTableSpec spec, NumberFormatter addonBalanceFormatter, NumberFormatter moneyFormatter,
            String myScreenName,
            boolean isRealNameTable, int tourneyId) {
        PGTableMessageHandler ret = new PGTableMessageHandler(baseMessageHandlerList, appContext, tableController,
                spec, addonBalanceFormatter, moneyFormatter, myScreenName, PlayerState.NOT_IN_GAME, isRealNameTable);
        ret.tourneyId = tourneyId;
        return ret;
    }

    /**
     * Creates message handler for new playera/observers
     */
    public static PGTableMessageHandler create(BaseMessageHandlerList baseMessageHandlerList, AppContext appContext, BaseTableController tableController,
            BaseTableSpec spec, NumberFormatter addonBalanceFormatter, NumberFormatter moneyFormatter,
            String myScreenName, PlayerState defaultPlayerState) {
        // Keeps the caller's default player state, turns real-name handling off and leaves
        // tourneyId at -1.
        return new PGTableMessageHandler(baseMessageHandlerList, appContext, tableController,
                spec, addonBalanceFormatter, moneyFormatter, myScreenName, defaultPlayerState, false);
    }

    /**
     * Single-formatter factory for non-real-name tables; tourneyId stays -1 and no proposal state
     * is attached.
     */
    public static PGTableMessageHandler create(BaseMessageHandlerList baseMessageHandlerList, AppContext appContext,
            BaseTableController tableController, BaseTableSpec spec, NumberFormatter moneyFormatter, String myScreenName, PlayerState defaultPlayerState) {
        return new PGTableMessageHandler(baseMessageHandlerList, appContext, tableController, spec, moneyFormatter, myScreenName, defaultPlayerState, false);
    }

    /**
     * Single-formatter factory that attaches the play-another-table proposal state; seats start as
     * NOT_IN_GAME.
     */
    public static PGTableMessageHandler create(BaseMessageHandlerList baseMessageHandlerList, AppContext appContext,
            BaseTableController tableController, BaseTableSpec spec, NumberFormatter moneyFormatter, String myScreenName,
            boolean isRealNameTable,TableActionPlayAnotherTableProposalState tableActionPlayAnotherTableProposalState) {
        PGTableMessageHandler ret = new PGTableMessageHandler(baseMessageHandlerList, appContext, tableController, spec, moneyFormatter, myScreenName, PlayerState.NOT_IN_GAME, isRealNameTable);
        ret.tableActionPlayAnotherTableProposalState = tableActionPlayAnotherTableProposalState;
        return ret;
    }

    /**
     * GameStatus handler. Resets controller table data.
     */
    @MessageHandlerTag
    protected void onGameStatus(GameStatus status) {
        TableData tableData = null;
        try {
            tableData = PokerConverterUtils.toTableData(tableInfo, status, formatter, myScreenName, isRealNameTable);
        } catch (Exception e) {
            log.d("onGameStatus conversion failed: " + e);
            return;
        }
        // Real names are requested before the snapshot replaces the controller's data; the replies
        // arrive later through onPlayerRealName.
        if (isRealNameTable)
            checkPlayerName(tableData);
        tableController.replaceTableData(tableData);
    }

    /**
     * Walks every seat of the snapshot and requests a real name for each occupied seat whose real
     * name is null or empty, using the snapshot's hand id as the game id; without hand data the id
     * is null and reqPlayerRealName sends nothing.
     */
    private void checkPlayerName(TableData tableData) {
        if (isRealNameTable && tableData != null && tableData.seats != null) {
            for (int i = 0; i < tableData.seats.length; i++) {
                SeatData seatData = tableData.seats[i];
                if (seatData != null && (seatData.playerRealName == null || seatData.playerRealName.isEmpty())) {
                    reqPlayerRealName(seatData.nickName, i, tableData.handData != null ? tableData.handData.handId : null);
                }
            }
        }
    }

    /**
     * Sends a RequestRealName with the nickname, the numeric hand id and the seat number narrowed
     * to a byte; a null or empty game id sends nothing. Example: game id "12345" at seat 3
     * requests hand 12345, seat 3. A non-numeric id makes Long.parseLong throw
     * NumberFormatException out of the calling handler.
     */
    private void reqPlayerRealName(String nickName, int seatNo, String gameId) {   //request_real_name
        if (gameId != null && !gameId.isEmpty()) {
            long hId = Long.parseLong(gameId);
            RequestRealName fullNameReq = new RequestRealName(nickName, hId, (byte) seatNo);
            handlerList.send(fullNameReq);
        }
    }

    @MessageHandlerTag
    protected void onPlayerRealName(ResponseRealName msg) {
        // Real name, full name, seat and screen name pass straight to the controller, which fills
        // the matching seat.
        tableController.setPlayerRealName(msg.getRealName(),msg.getFullName(), msg.getSeatNo(), msg.getScreenName());
    }

    @MessageHandlerTag
    protected void onAnonymousPlayerInfo(AnonymousPlayerInfo pl) {
        // A later message for the same seat overwrites the earlier screen name.
        anonTablePlayerMap.put(pl.getSeatNo(), pl.getScreenName());
    }

    /**
     * AddPlayer handler. Updates table/seat data.
     */
    @MessageHandlerTag
    protected void onAddPlayer(AddPlayer msg) {
        // On anonymous tables a screen name recorded for this seat replaces the server player id
        // as the shown nick; the raw id is still passed into SeatData separately.
        String anonTableNick = anonTablePlayerMap.get(msg.getSeatingPosition());
        String playerId = (anonTableNick == null) ? msg.getPlayerId() : anonTableNick;
        // New seats start with the formatted balance as stack, a zero bet and the handler's
        // default player state.
        PokerLong stack = PokerLong.get(msg.getBalance(), formatter);
        SeatData seatData = new SeatData(playerId, stack, PokerLong.ZERO,
                null, defaultPlayerState, null, msg.getPlayerRealName(),msg.getPlayerFullName(),msg.getPlayerAccountId(),
                isRealNameTable, msg.getPlayerId(),msg.getImageUrl());
        // The shared ErrorFlowConstants.STACK_BALANCE and the spec's stack take the stack of
        // whichever seat was added most recently.
        ErrorFlowConstants.STACK_BALANCE = stack;
        tableInfo.stack = stack;
        tableController.addPlayer(msg.getSeatingPosition(), seatData);
        tableController.setSeatStack(stack);
        tableInfo.stack = stack;

        // The real-name request uses the controller's current hand id; before any hand data exists
        // nothing is sent.
        String realName = msg.getPlayerRealName();
        if (isRealNameTable && (realName == null || realName.isEmpty()))
            reqPlayerRealName(playerId, msg.getSeatingPosition(), tableController.getHandData() != null ? tableController.getHandData().handId : null);
    }

    /**
     * RemovePlayer handler.
     */
    @MessageHandlerTag
    protected void onRemovePlayer(RemovePlayer message) {
        tableController.removePlayer(message.getSeatNumber());
        // The seat's anonymous name is dropped too, so a later player in that seat is not shown
        // under the old name.
        anonTablePlayerMap.remove(Integer.valueOf(message.getSeatNumber()));
        
        // The play-another-table proposal is cleared only when one is attached, the table has
        // exactly two seats and the config enables KOTH.
        if (tableActionPlayAnotherTableProposalState != null && tableInfo.tableSeatCount == 2 &&
        appContext.appConfig().isKothApplicable())
        	tableActionPlayAnotherTableProposalState.clear();
    }

    @MessageHandlerTag
    protected void onChangePlayerState(ChangePlayerState message){
    	
        // The server state code maps to PlayerState through PGPokerData.fromServer before the
        // controller update. The extra activeState call, carrying the requesting peer id, runs
        // only when the native utility enables the rate-my-app pop-up.
        byte seatIdx = message.getSeatNo();
        PlayerState playerState = PGPokerData.fromServer(message.getState(), PlayerState.class);
        tableController.changePlayerState(seatIdx, playerState);

        if (NativeUtilityFactory.instance().isEnableRateMyAppPopUp())
            tableController.activeState(seatIdx, playerState, message.getReqServerPeerId());

        // Checked after every single-seat state change.
        handleRcpuQuit(playerState,message.getReqServerPeerId());
    }

    /**
     * When the session has set isRcpuQuitTriggered and the new state is AUTOPOST_BLIND_AND_FOLD or
     * FOLDED, it looks up the tournament entry by tourneyId. It quits that entry only if it is an
     * MtctBaseGameTableEntry; reqServerPeerId is not read here.
     */
    private void handleRcpuQuit(PlayerState playerState, int reqServerPeerId) {
        if (appContext.sessionState().isRcpuQuitTriggered &&
                (playerState == PlayerState.AUTOPOST_BLIND_AND_FOLD || playerState == PlayerState.FOLDED)) {
            IGameTableEntry ge = appContext.sessionState().gameManager().getMtctTournamentGameEntry(tourneyId);
            if (ge instanceof MtctBaseGameTableEntry) {
                ge.quitEntry();
            }
        }
    }

    @MessageHandlerTag
    protected void onPlayerStates(PlayerStates message) {
        // Batch form of onChangePlayerState keyed by seat; it only updates states, with no
        // activeState call and no quit check.
        for (Map.Entry<Byte, Integer> entry : message.getStates().entrySet()) {
            PlayerState playerState = PGPokerData.fromServer(entry.getValue(), PlayerState.class);
            tableController.changePlayerState(entry.getKey(), playerState);
        }
    }

    @MessageHandlerTag
    protected void onPlayerStatus(PlayerStatus message) {
         int seatIdx = message.getSeatingPosition();
         // The whole seat record is rebuilt from the status and replaces the controller's data for
         // that seat.
         SeatData data = PokerConverterUtils.toSeatData(message,formatter,isRealNameTable);
        tableController.updatePlayerData(seatIdx, data);
        // tableInfo.stack follows the balance in the own seat's PlayerStatus.
        if (seatIdx == tableController.getOwnSeat()) {
            tableInfo.stack = PokerLong.get(message.getBalance(), formatter);
        }
    }

    @MessageHandlerTag
    protected void onPlayerStatuses(PlayerStatuses message) {
        // A null or empty list is ignored. Otherwise each status updates its own seat, and unlike
        // onPlayerStatus the spec's stack is left unchanged.
        if (message.getPlayerStatuses() == null || message.getPlayerStatuses().isEmpty()) {
            return;
        }
        SeatData data;
        for (PlayerStatus playerStatus : message.getPlayerStatuses()) {
            data = PokerConverterUtils.toSeatData(playerStatus, formatter,isRealNameTable);
            tableController.updatePlayerData(playerStatus.getSeatingPosition(), data);
        }
    }

    @MessageHandlerTag
    protected void onPlayerBalance(PlayerBalance message) {
        // Sets only the balance of the named seat; other seat data stays as it was.
        tableController.setPlayerBalance(message.getSeatNo(), new PokerLong(message.getBalance(), formatter));
    }

    @MessageHandlerTag
    protected void onPlayerBalances(PlayerBalances message) {
        // Each seat-to-balance entry is applied on its own; seats missing from the map keep their
        // balance.
        for (Map.Entry<Byte, Long> entry : message.getBalances().entrySet()) {
            tableController.setPlayerBalance(entry.getKey(), new PokerLong(entry.getValue(), formatter));
        }
    }

    /**
     * NewGame handler Starts hand in table controller.
     */
    @MessageHandlerTag
    protected void onNewGame(NewGame newGame) {
        long newGameID = newGame.getGameId();
        // The message's seat number is passed to the controller as the dealer position of the new
        // hand.
        byte dealerPosition=newGame.getSeatNo();
        tableController.startHand(newGameID, dealerPosition);
        LoggerD.d("ShowRabbit onNewGame");
    }
    @MessageHandlerTag
    protected void onRequestEndOfTheGame(RequestEndOfTheGame endOfTheGame) {
        // Ends the hand in the controller; no payload field is read.
        tableController.endHand();
        LoggerD.d("ShowRabbit end of game");
    }

    @MessageHandlerTag
    protected void onEndTheRound(EndTheRound endTheRound) {
        // The current pot is formatted with formatter, the same as stacks and bets.
        PokerLong pot = new PokerLong(endTheRound.getCurrentPotAmount(), formatter);
        List<SidePot> sidePotRawList = endTheRound.getSidePots();
        SidePotPokerLong[] sp = null;
        // Builds a compacted side-pot array: null entries are skipped and the array is trimmed
        // with Arrays.copyOf. Example: three entries with the middle one null give an array of
        // two, holding the first and third in order. With no side pots, sp stays null.
        if (sidePotRawList != null && sidePotRawList.size() > 0) {
            sp = new SidePotPokerLong[sidePotRawList.size()];
            int i = 0;
            for (int cnt = 0; cnt < sidePotRawList.size(); cnt++) {
                SidePot tmpSide = sidePotRawList.get(cnt);
                if (tmpSide != null) {
                    sp[i++] = new SidePotPokerLong(tmpSide.getPotNo(), tmpSide.getAmount(), formatter);
                }
            }
            if (i != sp.length) {
                sp = Arrays.copyOf(sp, i);
            }
        }
        // The round count maps to a PokerBettingRound, telling the controller which betting round
        // closed.
        tableController.endRound(PGPokerData.fromServer(
                endTheRound.getRoundCount(), PokerBettingRound.class),
                pot,
                sp);
    }


    @MessageHandlerTag
    protected void onCurrentPlayer(CurrentPlayer player) {
        tableController.setActiveSeat(player.getSeatNo());
    }

    @MessageHandlerTag
    protected void onDealCards(DealCards cards) {
        // One slot per table seat, indexed by each deal's seating position; seats without a deal
        // stay null. A zero-seat table returns before any deal is read, and a position at or
        // beyond the seat count throws ArrayIndexOutOfBoundsException.
        Card[][] data = new Card[tableInfo.tableSeatCount][];
        if (data.length == 0) {
            return;
        }
        for (PlayerDealCards deal : cards.getPlayerDealCards()) {
            data[deal.getSeatingPosition()] = PGCardParser.fromStrings(deal.getCards());
        }
        tableController.dealPocketCards(data);
    }

    @MessageHandlerTag
    protected void onDealHighCards(DealHighCards cards) {
        // Same per-seat layout as onDealCards, but without the zero-seat early return.
        Card[][] data = new Card[tableInfo.tableSeatCount][];
        for (PlayerDealCards deal : cards.getPlayerDealCards()) {
            data[deal.getSeatingPosition()] = PGCardParser.fromStrings(deal.getCards());
        }
        tableController.dealHighCards(data);
    }

    @MessageHandlerTag
    protected void onShowCards(ShowCards showCards) {
        // Messages with show false are dropped before any card parsing.
        if (!showCards.getShow()) {
            return;
        }
        System.out.println("Robin onShowCards message "+showCards);
        Card[] cards = PGCardParser.fromStrings(showCards.getCards());
        String bestCards = showCards.getBestCards();
        // Best cards arrive as one comma-separated string and are split before parsing; a null or
        // empty string leaves bestFiveCards null. The full message goes to the controller and to
        // ShowVo.setsMessage.
        Card[] bestFiveCards = (!StringUtils.isNullOrEmpty(bestCards))?PGCardParser.fromStrings(bestCards.split(",")):null;
        tableController.showDownCards(showCards.getSeatNo(),cards,bestFiveCards, showCards);
        ShowVo.setsMessage(showCards);
    }

    @MessageHandlerTag
    protected void onAddCommunityCards(AddCommunityCards message) {

        int cardType = message.getCardType();
        int cardNo = message.getCardNo();
        // Card number and card type pass through unchanged with the parsed cards; the controller
        // decides where they are placed.
        Card[] cards = PGCardParser.fromStrings(message.getCards());
            LoggerD.d("RABBIT onAddCommunityCards portRabbitHunt");
        tableController.addCommunityCards(cardNo, cards, message.getCardType());
    }

    @Override
    public void attachedToBackend(IPGPokerBackend backend) {
        super.attachedToBackend(backend);
    }

    @MessageHandlerTag
    protected void onShowRabbit(ShowRabbit showRabbit)
    {
        LoggerD.d("ShowRabbit onShowRabbit");
            // The controller is told only when the session's diamond balance is at least the
            // rabbit value. Example: a balance of 10 passes for value 10 but not for value 11.
            if(setDiamondBalance()>=showRabbit.getRabbitValue()) {
                tableController.showRabbit(showRabbit.getRabbitValue(), showRabbit.getGameId());
            }
    }
    @MessageHandlerTag
    protected void onBroadcastShowRabbit(BroadcastShowRabbit broadCastShowRabbit)
    {

        // Seat number and game id are forwarded without the balance check used in onShowRabbit.
        tableController.broadcastShowRabbit(broadCastShowRabbit.getSeatNo(),broadCastShowRabbit.getGameId());

    }
    @MessageHandlerTag
    protected void onHighlightWinCards(HighlightWinCards highlightWinCards) {
        // Winning cards of all winners are flattened into one list and highlighted under the first
        // winner's seat.
        List<WinnerCards> winnerCardsList = highlightWinCards.getWinnersCards();
        Card[] cards = PGCardParser.fromStrings(getCardsData(winnerCardsList));
        byte seatId = winnerCardsList.get(0).getSeatNo();
        tableController.highlightWinCards(cards, seatId);
    }

    /**
     * Concatenates winning cards in winner order, skipping null winners and null or empty card
     * lists; a null input gives an empty list.
     */
    private List<String> getCardsData(List<WinnerCards> winner) {
        List<String> cards = new ArrayList<String>();
        if (winner != null) {
            for (int i = 0; i < winner.size(); i++) {
                WinnerCards wCard = winner.get(i);
                if (wCard != null) {
                    List<String> winCard = wCard.getWinningCards();
                    if (winCard != null && winCard.size() > 0) {
                        cards.addAll(winCard);
                    }
                }
            }
        }
        return cards;
    }

    @MessageHandlerTag
    protected void onTimeOut(TimeOut timeOut) {
        // duration left from server
        long duration = serverTimeToLocal(timeOut.getPeriod());
        // calc start ts for local timer
        long startTime = TimerUtils.calculateStartTs(duration, defaultActionDuration);
        // The controller receives the derived start time, the remaining duration and the timeout
        // type for the seat.
        tableController.setTimeToAct(timeOut.getSeatNo(), startTime, duration, timeOut.getTimeOutType());
    }

    @MessageHandlerTag
    protected void onSelectedOption(SelectedOption selectedOption) {
        // The option id maps to ActionType, the amount is formatted with formatter, and the all-in
        // flag passes through.
        ActionType actionType = PGPokerData.fromServer(selectedOption.getOptionId(), ActionType.class);
        tableController.setPlayerAction(selectedOption.getSeatNo(),
                actionType,
                new PokerLong(selectedOption.getAmount(), formatter),selectedOption.getIsAllIn());
    }

    @MessageHandlerTag
    protected void onBlind(Blind blind) {
        log.d("onBlind " + blind);
        // Only accepted blinds reach the controller; the raw amount, dead amount and dead ante go
        // with the formatter, and the controller converts them.
        if (blind.getAccepted()) {
            tableController.setPlayerBlindAction(blind.getSeatNo(),
                    PGPokerData.fromServer(blind.getBlindType(), PokerBlindType.class),
                    blind.getAmount(), blind.getDeadAmt(), blind.getDeadAnteAmount(), formatter);
        }
    }

    @MessageHandlerTag
    protected void onAnte(Ante ante) {
        // Unaccepted antes are ignored; accepted ones are shown as an ANTE action with all-in
        // always false.
        if (ante.getAccepted()){
            PokerLong anteAmount=new PokerLong(ante.getAmount(), formatter);
            tableController.setPlayerAction(ante.getSeatNo(), ActionType.ANTE, anteAmount,false);
        }
    }

    @MessageHandlerTag
    protected void onHandStrength(HandStrength handStrength) {
        if (handEvaluatorShort != null) {
            // The server's hand description becomes the short display text; the isHigh flag passes
            // through unchanged.
            String newHandStrength = handEvaluatorShort.build(handStrength.getHandDescription());
            tableController.setHandStrength(newHandStrength, handStrength.getIsHigh());
        }
    }

    @MessageHandlerTag
    protected void onMuckCards(MuckCards muckCards) {
               System.out.println("Robin Muckcards message responce "+muckCards.getSeatNo());
    }

    @MessageHandlerTag
    protected void onPotWinners(PotWinners data) {
        // Winnings are laid out per seat by resolving each winner id with findPlayerSeat; unseated
        // winners (negative seat) are skipped and their slots stay null. Example: on six seats, a
        // winner at seat 2 with 500 fills only winAmount[2]. Null or empty winner lists and
        // zero-seat tables send nothing.
        List<Winner> winners = data.getWinners();
        PokerLong[] winAmount = new PokerLong[tableInfo.tableSeatCount];
        // fill win amounts

        if (winners == null || winners.size() == 0 || winAmount.length == 0) {
            return;
        }
        int id;

        for (Winner winner : winners) {
            id = tableController.findPlayerSeat(winner.getWinnerId());
            if (id < 0) {
                continue;
            }
            winAmount[id] = PokerLong.get(winner.getAmount(), formatter);
        }

        tableController.showPotWinners(winAmount, data.getPotNumber());
    }

    @MessageHandlerTag
    protected void onPlayersBountyInfo(PlayersBountyInfo bountyInfo) {
        // Screen-name-keyed bounty values become a per-seat array before the controller update.
        PokerLong[] pBounty = convertAllPayersBounty(bountyInfo.getAllPlayersBountyOnHeadValues());
        tableController.updatePlayersBountyInfo(pBounty);
    }

    @MessageHandlerTag
    protected void onProgressiveBountyAnimationInfo(ProgressiveBountyAnimationInfo bountyAnimationInfo) {
        // Knocked-out players get PokerLong.get(-1L, null) in both arrays. The winners map is then
        // applied again over winBountyAmount, so a name found in both lists ends with its winner
        // amount in that array.
        PokerLong[] pBounty = convertAllPayersBounty(bountyAnimationInfo.getAllPlayersBountyOnHeadValues());
        PokerLong[] winBountyAmount = convertAllPayersBounty(bountyAnimationInfo.getWinnersBountyValues());
        int seatIdx = 0;

        for (String pName : bountyAnimationInfo.getKoPlayersScrNames()) {
            seatIdx = tableController.findPlayerSeat(pName);
            if (seatIdx < 0) {
                continue;
            }
            pBounty[seatIdx] = PokerLong.get(-1L, null);
            winBountyAmount[seatIdx] = pBounty[seatIdx];
        }

        for (Map.Entry<String, Integer> entry : bountyAnimationInfo.getWinnersBountyValues().entrySet()) {
            seatIdx = tableController.findPlayerSeat(entry.getKey());
            if (seatIdx < 0) {
                continue;
            }
            winBountyAmount[seatIdx] = PokerLong.get(entry.getValue(), moneyFormatter);
        }
        tableController.updatePlayersBountyInfoWithWinnerAnim(pBounty, winBountyAmount);
    }

    @MessageHandlerTag
    protected void onShowEmoji(ShowEmoji showEmoji) {
        // Emoji and throw animations only forward ids and seat numbers to the controller.
        tableController.showEmojiOnPlayer(showEmoji.getEmojiId(), showEmoji.getFromPlayerSeatNo());
    }

    @MessageHandlerTag
    protected void onThrowAnimation(ThrowAnimation throwAnimation) {
        tableController.showThrowAnimation(throwAnimation.getAnimationId(), throwAnimation.getFromPlayerSeatNo(), throwAnimation.getToPlayerSeatNo());
    }

    @MessageHandlerTag
    protected void onAutoRebuyMaxOnPool(RequestAutoRebuyOn autoReBuyOn) {
        // Both rebuy messages only toggle the pool auto-rebuy option; neither reads its payload.
        tableController.setPoolAutoRebuyOption(true);
    }

    @MessageHandlerTag
    protected void onAutoRebuyMaxOffPool(RequestAutorebuyOff aytoRebuyOff) {
        tableController.setPoolAutoRebuyOption(false);
    }

    @MessageHandlerTag
    protected void onShowPlayNow(ShowPlayNow playNow) {
        LoggerD.d("ShowNow--"+playNow.getShowPlayNowBtn());
        tableController.setShowPlayNow(playNow.getShowPlayNowBtn());
    }

    @MessageHandlerTag
    protected void onProbabilityOfWinning(ProbabilityOfWinning onProbabilityOfWinning) {
        // Win percentages show only when the backend data state enables win percentage on avatars;
        // each link of the chain is null-checked, so a missing session skips the update.
        if (null != appContext && null != appContext.sessionState() &&
                null != appContext.sessionState().backendDataState() &&
                appContext.sessionState().backendDataState().isWinPercentageOnAvatar()) {
            tableController.setPlayerShowDownPercentage(onProbabilityOfWinning.getPlayerWinPercent());
        }
    }

 /**
  * Maps each screen name to a seat through the controller; names with no seat are dropped and
  * empty seats stay null. Example: {playerA: 100} with playerA at seat 4 of six seats fills slot 4
  * with 100, formatted by moneyFormatter.
  */
 private PokerLong[] convertAllPayersBounty(Map<String, Integer> map) {
        PokerLong[] pBounty = new PokerLong[tableInfo.tableSeatCount];
        int seatIdx = 0;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            seatIdx = tableController.findPlayerSeat(entry.getKey());
            if (seatIdx < 0) {
                continue;
            }
            pBounty[seatIdx] = PokerLong.get(entry.getValue(), moneyFormatter);
        }
        return pBounty;
    }
 /**
  * SPEED tables get 5 seconds; everything else, including a null spec or speed type, gets 15
  * seconds, in TimerUtils.SECOND units.
  */
 private long getDefaultUserMoveDuration() {
        if (tableInfo != null && tableInfo.speedType != null && tableInfo.speedType.standardOrSpeed() == PokerGameSpeedType.SPEED) {
            return 5 * TimerUtils.SECOND;
        } else {
            return 15 * TimerUtils.SECOND;
        }
    }

    /**
     * Reads the rabbit setting from the global application controller's session; returns false
     * when the session or its user settings are absent.
     */
    private boolean isRabbitFeatureEnable(){
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        if (sessionState != null && sessionState.userSettings() !=null) {
           return sessionState.userSettings().gameSettings().isRabbitFeatureEnabled();
        }
        return false;
    }
    /**
     * Returns the session's diamond balance, read through the global application controller;
     * onShowRabbit compares it with the rabbit value.
     */
    private long setDiamondBalance(){

        return BaseApplicationController.instance().appContext().sessionState().backendDataState().getDiamondBalance();
    }

    @Override
    public void notifyDiamondBalance() {

    }
}
