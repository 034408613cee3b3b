/*
 * Runs the joined phase of a cash-game table entry. On enter it builds the table controller,
 * creates the proposal states and message handlers for play, seating, rebuy, chat and related
 * actions, and registers them with the entry's center; on exit, shutdown removes them again and
 * disconnects from the table unless the connection was lost. connectionLost clears
 * leaveTableOnExit before switching to the disconnected state, so shutdown skips
 * disconnectFromTable when it later runs. Portrait mode, read once when the instance is created,
 * chooses between the portrait and landscape take-seat machines, and only the chosen one is built
 * and registered. Close-table requests, sit-out changes and DisableIAMButtonNotification reach
 * this state through its listener callbacks.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.DisableIAMButtonNotification;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.pgbackend.data.ErrorFlowConstants;
import com.zenrino.poker.cashgame.proposals.state.PortTableActionTakeSeatStateMachine;
import com.zenrino.poker.cashgame.proposals.state.TableActionCashRebuyProposalStateMachine;
import com.zenrino.poker.cashgame.proposals.state.TableActionReduceFundsPropsalStateMachine;
import com.zenrino.poker.cashgame.proposals.state.TableActionTakeSeatStateMachine;
import com.zenrino.poker.common.pg.PGCashFFCloseTableListener;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.pg.PGCommonExtraDataTableMessageHandler;
import com.zenrino.poker.common.proposals.pg.PGCommonInfoOnTableMessageHandler;
import com.zenrino.poker.common.proposals.state.PortRabbitHuntProposalState;
import com.zenrino.poker.common.proposals.state.ShowPlayNowProposalState;
import com.zenrino.poker.common.proposals.state.TableActionChatCenterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGamePlayMuckShowOptionsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayIAmBackProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayTurnOptionProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGenericMessageProposalState;
import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionViewRulesDialogueProposalState;
import com.zenrino.poker.common.proposals.state.vo.TableActionGamePlayShowDontShowOptionsProposalState;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.poker.regulations.handrecorder.ITableEventsMonitor;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuContainer;
import com.zenrino.poker.tableinfo.state.ITableInfoMenuState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

public class CashGameJoinedState extends CashGameTableEntry.State
        implements TableActionGameplayIAmBackProposalState.Listener,
        PGCashFFCloseTableListener.Callback,
        TableActionGamePlayMuckShowOptionsProposalState.Listener,
        TableActionViewRulesDialogueProposalState.Listener,
        TableActionGamePlayShowDontShowOptionsProposalState.Listener,
        IRegulationIconsView.Listener,
        ITableInfoMenuState,
        NotificationMessageCenter.CommonHandlerInterface,
        TableActionGenericMessageProposalState.Listener,
        BasicMessagePopupPresenter.Listener {

    private TableActionViewRulesDialogueProposalState viewRulesDialogueProposalState;
    private TableActionGenericMessageProposal viewRulesproposal;
    ITableInfoMenuContainer container;

    private BaseTableController tableController;

    private TableActionGameplayIAmBackProposalState proposalStateIAmBack;

    private TableActionCashRebuyProposalStateMachine proposalBuyMoreChips;

    private TableActionGameplayTurnOptionProposalState proposalStateTurnOptions;

    private TableActionToTableControllerProposalState proposalStateTableController;

    private TableActionTakeSeatStateMachine proposalTakeSeat;

    private PortTableActionTakeSeatStateMachine portProposalTakeSeat;

    private TableActionChatCenterProposalState proposalChatCenter;

    private TableActionPlayAnotherTableProposalState playAnotherTableProposalState;

    public PGTableMessageHandler tableHandler;

    private PGCommonInfoOnTableMessageHandler tableIdleMessageHandler;

    private PGCommonExtraDataTableMessageHandler tableExtraDataMessageHandler;

    private PGCashFFCloseTableListener closeTableListener;

    /**
     * Starts true and only connectionLost clears it; shutdown checks it before calling
     * disconnectFromTable.
     */
    private boolean leaveTableOnExit = true;

    private TableActionGamePlayMuckShowOptionsProposalState propsalStateAutoMuckShow;

    private TableActionGamePlayShowDontShowOptionsProposalState propsalStateAutoShowDontShow;

    /**
     * Quick-seat result handed to whichever take-seat machine enter builds; it may be null.
     */
    private ResultQuickSeatRingVo resultQuickSeatRing = null;

    private TableActionReduceFundsPropsalStateMachine reduceFundsPropsalStateMachine;

    private PortRabbitHuntProposalState proposalStatePortRabbitHunt;

    private ShowPlayNowProposalState showPlayNowProposalState;

    /**
     * Table data passed at construction; when non-null, enter pushes it into the newly built
     * controller as its last step.
     */
    private final TableData onCreateTableData;
    /**
     * Field initializers run after the superclass constructor, and this value is read only once;
     * it fixes which take-seat machine enter builds and which one getTableActiveState queries, so
     * later config changes do not affect this state.
     */
    private boolean isPortraitMode = gameEntry.appContext.appConfig().isPortraitEnabled();
    int count = 0;

    /**
     * Only records the seating and registers for DisableIAMButtonNotification; exit unregisters it
     * again. No proposal state exists until enter runs.
     */
    public CashGameJoinedState(CashGameTableEntry tableEntry, TableData tableData , ResultQuickSeatRingVo result) {
        super(tableEntry);
        Tracker.trackSeatedAtTable(AppConsts.GameMode.CASH_GAME);

        this.onCreateTableData = tableData;
        resultQuickSeatRing = result;
        NotificationMessageCenter.register(DisableIAMButtonNotification.class, this);
    }

    /**
     * Queries only the take-seat machine that matches the orientation, and returns null before
     * enter has built it or after shutdown has cleared it.
     */
    public BasicStateMachine.State getTableActiveState(){
        if (isPortraitMode)
            if (null != portProposalTakeSeat )
                return portProposalTakeSeat.getActiveState();
            else
                return null;
        else
            if (null != proposalTakeSeat)
                return proposalTakeSeat.getActiveState();
            else
                return null;
    }
    @Override
    public void enter() {

        AppContext appContext = gameEntry.appContext;
        final CashTableInfo tableInfo = gameEntry.tableInfo;

        // The proposal states are built first and added to the center further down; until enter
        // runs, every proposal field is null, which is why the other methods check for null.
        proposalStateIAmBack = new TableActionGameplayIAmBackProposalState(appContext,
                grandLock, gameEntry.center, gameEntry.compositeHandler, false,
                this);

        propsalStateAutoMuckShow = new TableActionGamePlayMuckShowOptionsProposalState(appContext,
                grandLock, gameEntry.center, gameEntry.compositeHandler,false,this);

        propsalStateAutoShowDontShow = new TableActionGamePlayShowDontShowOptionsProposalState(appContext,
                grandLock, gameEntry.center, gameEntry.compositeHandler,false,this);


        playAnotherTableProposalState = new TableActionPlayAnotherTableProposalState(
                appContext,
                grandLock,
                gameEntry.center,
                gameEntry.compositeHandler,
                gameEntry.tableInfo);



        String ownPlayerId = appContext.sessionState().serverUserProfile().getScreenName();

        NumberFormatter fmt = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.spec.moneyType,
                                                                  tableInfo.spec.currencyCode);
        // A protected table gets the casual cash felt; any other protection level uses the regular
        // cash-game felt.
        TableFeltGameMode feltMode;
        if(tableInfo.spec.protectionLevelType == ProtectionLevelType.IS_PROTECTED) {
            feltMode = TableFeltGameMode.CASUAL_CASH_GAME;
        } else {
            feltMode = TableFeltGameMode.CASH_GAME;
        }

        TableFeltConfig config = new TableFeltConfig(feltMode, null);
        GameSettingsVo gameSettings = gameEntry.appContext.sessionState().userSettings().gameSettings();

        // Events are only monitored for real money tables
        ITableEventsMonitor eventsMonitor = null;
        if (tableInfo.spec.moneyType == PokerGameMoneyType.REAL) {
            eventsMonitor = appContext.factoryClub().primitiveFactory()
                    .getTableEventMonitor(appContext, gameEntry.compositeHandler, tableInfo.spec);
        }

        String gameTypeString;
        // The ante text starts with a space so it can follow the stakes directly; the entry name
        // then goes on a second line. For a no-limit Hold'em table with blinds 1/2 and an ante of
        // 0.5, the title reads "NLH - 1/2 <ante label> 0.5" followed by a newline and the entry
        // name; with no ante, the title is "NLH - 1/2" followed by a newline and the entry name.
        String strAppendInfo = appendAnte( tableInfo, fmt);
        strAppendInfo =strAppendInfo + "\n"+gameEntry.getEntryName();
        String tableInfoTitle;
        // Fixed limit is tested first, so a fixed-limit Omaha table also gets the "FLH" prefix and
        // shows stakes instead of blinds.
        if (tableInfo.spec.limitType == PokerBettingLimitType.FIXED_LIMIT){
            gameTypeString = getStakes( tableInfo, fmt);
            tableInfoTitle = "FLH - "+gameTypeString+strAppendInfo;
        }else if (tableInfo.spec.pokerType == PokerGameType.TEXAS_HOLDEM &&
                  tableInfo.spec.limitType == PokerBettingLimitType.NO_LIMIT){
            gameTypeString = getBlindsText( tableInfo, fmt);
            tableInfoTitle = "NLH - "+gameTypeString+strAppendInfo;
        }else if (tableInfo.spec.pokerType == PokerGameType.OMAHA_HI){
            gameTypeString = getBlindsText( tableInfo, fmt);
            tableInfoTitle = "PLO - "+gameTypeString+strAppendInfo;
        }else if (tableInfo.spec.pokerType == PokerGameType.OMAHA_HI_LOW){
            gameTypeString = getBlindsText( tableInfo, fmt);
            tableInfoTitle = "PLO Hi-Lo - "+gameTypeString+strAppendInfo;
        }else if(tableInfo.spec.pokerType == PokerGameType.SHORT_DECK){
            String anteString = fmt.format(tableInfo.spec.ante);
            tableInfoTitle = anteString+" - "+gameEntry.getEntryName()+"\n"+PGPokerData.valueToString(tableInfo.spec.pokerType)+" "+PGPokerData.valueToString(tableInfo.spec.limitType);
            gameTypeString = anteString;
        }else{
            gameTypeString = getBlindsText( tableInfo, fmt);
            tableInfoTitle = gameTypeString+" - "+gameEntry.getEntryName()+"\n"+PGPokerData.valueToString(tableInfo.spec.limitType)+" "+PGPokerData.valueToString(tableInfo.spec.pokerType);
        }
        // The subtitle adds the ring-game label to the stake text; short deck swaps that label for
        // the short-deck one.
        String tableInfoSubTitle = gameTypeString + " " + ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_ring);
        if (tableInfo.spec.pokerType == PokerGameType.SHORT_DECK) {
            tableInfoSubTitle = gameTypeString + " " + ResourcesManager.getString(RR_basepokerapp.string.common_gametype_short_deck);
        }
        // Portrait mode passes null as the controller's subtitle, and landscape passes an empty
        // string.
        String subTitle = appContext.appConfig().isPortraitEnabled() ? null : "";

        // The controller must exist before turn options, the table-controller proposal, rabbit
        // hunt, chat and the table message handler are built, since each of them receives it.
        tableController = BaseTableController.create(gameEntry.viewBridge.getTableViewContainer(),
                gameEntry.center, tableInfo.spec, ownPlayerId, subTitle, config, gameEntry.soundPlayer, gameSettings, eventsMonitor, tableInfoSubTitle, tableInfoTitle, tableInfo.isRealNameDisplay, (int) gameEntry.getGameTableId());

        proposalStateTurnOptions = TableActionGameplayTurnOptionProposalState.create(appContext,
                grandLock, gameEntry.center, gameEntry.compositeHandler, tableInfo.spec,
                tableController);

        // The table-info proposal belongs to the entry and may be null; when present, it gets the
        // current table info.
        if (null != gameEntry.proposalTableInfoState) {
            gameEntry.proposalTableInfoState.setTableInfo(tableInfo);
        }
        proposalStateTableController = new TableActionToTableControllerProposalState(
                tableController);

        if (isPortraitMode) {
            portProposalTakeSeat = new PortTableActionTakeSeatStateMachine(
                    appContext, grandLock, gameEntry.center, gameEntry.compositeHandler,
                    tableInfo, resultQuickSeatRing, gameEntry, this);
        }else {
            proposalTakeSeat = new TableActionTakeSeatStateMachine(appContext,
                    grandLock, gameEntry.center, gameEntry.compositeHandler, tableInfo, resultQuickSeatRing,
                    gameEntry);
        }

        proposalStatePortRabbitHunt = new PortRabbitHuntProposalState(
                appContext,
                grandLock,
                gameEntry.center,
                gameEntry.compositeHandler,
                tableController);

        showPlayNowProposalState = new ShowPlayNowProposalState(appContext, grandLock, gameEntry.center, gameEntry.compositeHandler);

        proposalBuyMoreChips = new TableActionCashRebuyProposalStateMachine(appContext,
                grandLock, gameEntry.center, gameEntry.compositeHandler, tableInfo, gameEntry.currencyRate);

        proposalChatCenter = new TableActionChatCenterProposalState(appContext, grandLock,
                gameEntry.center, tableInfo.spec, gameEntry.compositeHandler, tableController);

        viewRulesDialogueProposalState = new TableActionViewRulesDialogueProposalState(appContext,grandLock,this,gameEntry);

        reduceFundsPropsalStateMachine = new TableActionReduceFundsPropsalStateMachine(
                TableActionReduceFundsPropsalStateMachine.class.getSimpleName(),
                appContext,
                grandLock,
                gameEntry.center,
                gameEntry.compositeHandler,
                tableInfo,
                tableInfo.spec,
                gameEntry.currencyRate,
                ErrorFlowConstants.STACK_BALANCE,
                isPortraitMode
        );

        // Registration with the center follows the build order above. Exactly one take-seat
        // machine is registered, the one that matches the orientation.
        gameEntry.center.addProposalState(proposalStateIAmBack);
        gameEntry.center.addProposalState(propsalStateAutoMuckShow);
        gameEntry.center.addProposalState(propsalStateAutoShowDontShow);
        gameEntry.center.addProposalState(proposalStateTurnOptions);
        gameEntry.center.addProposalState(proposalStateTableController);
        gameEntry.center.addProposalState(proposalStatePortRabbitHunt);
        gameEntry.center.addProposalState(showPlayNowProposalState);

        if (isPortraitMode) {
            gameEntry.center.addProposalState(portProposalTakeSeat);
        } else {
            gameEntry.center.addProposalState(proposalTakeSeat);
        }
        gameEntry.center.addProposalState(proposalBuyMoreChips);
        gameEntry.center.addProposalState(proposalChatCenter);
        gameEntry.center.addProposalState(playAnotherTableProposalState);

        // The view rules dialogue is shown only once, for short deck tables in landscape mode
        if(gameEntry.tableInfo.spec.pokerType == PokerGameType.SHORT_DECK
                && !isPortraitMode && ErrorFlowConstants.DIALOGUE_VIEW_RULES_COUNT == 0){
            gameEntry.center.addProposalState(viewRulesDialogueProposalState);
            ErrorFlowConstants.DIALOGUE_VIEW_RULES_COUNT ++;
        }
        gameEntry.center.addProposalState(reduceFundsPropsalStateMachine);

        // The three PG handlers are tied to the entry's compositeHandler, and shutdown removes
        // them from it.
        tableIdleMessageHandler = new PGCommonInfoOnTableMessageHandler(
                gameEntry.appContext, gameEntry.compositeHandler, gameEntry.center);

        tableExtraDataMessageHandler = new PGCommonExtraDataTableMessageHandler(
                gameEntry.appContext, gameEntry.compositeHandler, gameEntry.center
        );
        tableHandler = PGTableMessageHandler.create(gameEntry.compositeHandler, appContext,
                tableController, tableInfo.spec, fmt, ownPlayerId,
                tableInfo.isRealNameDisplay, playAnotherTableProposalState);

        closeTableListener = new PGCashFFCloseTableListener(appContext,
                gameEntry.compositeHandler, this);

        // Applied last so the initial table data reaches the new controller only after every
        // proposal and handler is in place.
        if (null != onCreateTableData) {
            tableController.replaceTableData(onCreateTableData);
        }
    }

    /**
     * For a lower limit of 2 and an upper limit of 4, this yields "2/4", with each part formatted
     * by fmt.
     */
    private String getStakes(CashTableInfo tableInfo, NumberFormatter fmt) {
        return fmt.format(tableInfo.spec.stakesLowerLimit)+ "/"+ fmt.format(tableInfo.spec.stakesUpperLimit);
    }
    private String getBlindsText( CashTableInfo tableInfo, NumberFormatter fmt) {
        return fmt.format(tableInfo.spec.smallBlind)+ "/"+ fmt.format(tableInfo.spec.bigBlind);
    }
    /**
     * Returns an empty string when the ante cash amount is zero or negative; otherwise it returns
     * a leading space, the ante label, a space and the formatted amount.
     */
    private String appendAnte(CashTableInfo tableInfo, NumberFormatter fmt) {
        StringBuilder stringBuilder = new StringBuilder();
        if(tableInfo.spec.anteCashAmount> 0){
            stringBuilder.append(" ");
            stringBuilder.append(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante));
            stringBuilder.append(" ");
            stringBuilder.append(fmt.format(tableInfo.spec.anteCashAmount));
        }
        return stringBuilder.toString();
    }
    @Override
    public void exit() {
        NotificationMessageCenter.unregister(DisableIAMButtonNotification.class, this);
        shutdown();
    }

    @Override
    protected void connectionLost() {
        leaveTableOnExit = false;
        switchToState(new CashGameDisconnectedState(gameEntry));
    }

    @Override
    public void handleNotification(NotificationMessageCenter.MessageInterface message) {
        if (message instanceof DisableIAMButtonNotification) {
            DisableIAMButtonNotification notification = (DisableIAMButtonNotification) message;

            if (null != proposalStateIAmBack && notification.shouldRemoveIAMBackButton()) {
                gameEntry.center.removeProposalState(proposalStateIAmBack);
            } else {
                gameEntry.center.addProposalState(proposalStateIAmBack);

            }
        }
    }

    /**
     * Each proposal is removed from the center and its field is nulled. The null checks let
     * teardown run even when enter never built a member, for example the take-seat machine of the
     * other orientation.
     */
    private void shutdown() {

        if (null != proposalStateIAmBack) {
            gameEntry.center.removeProposalState(proposalStateIAmBack);
            proposalStateIAmBack = null;
        }
        if (null != viewRulesDialogueProposalState ) {
            gameEntry.center.removeProposalState(viewRulesDialogueProposalState);
            viewRulesDialogueProposalState = null;
        }
        if (null != propsalStateAutoMuckShow ) {
            gameEntry.center.removeProposalState(propsalStateAutoMuckShow);
            propsalStateAutoMuckShow = null;
        }
        if (null != propsalStateAutoShowDontShow ) {
            gameEntry.center.removeProposalState(propsalStateAutoShowDontShow);
            propsalStateAutoShowDontShow = null;
        }

        if (null != proposalStateTableController) {
            gameEntry.center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }
        if (null != proposalStateTurnOptions) {
            gameEntry.center.removeProposalState(proposalStateTurnOptions);
            proposalStateTurnOptions = null;
        }

        if (null != proposalTakeSeat) {
            gameEntry.center.removeProposalState(proposalTakeSeat);
            proposalTakeSeat = null;
        }

        if (null != portProposalTakeSeat) {
            gameEntry.center.removeProposalState(portProposalTakeSeat);
            portProposalTakeSeat = null;
        }

        if (null != proposalBuyMoreChips) {
            gameEntry.center.removeProposalState(proposalBuyMoreChips);
            proposalBuyMoreChips = null;
        }
        if (null != proposalChatCenter) {
            gameEntry.center.removeProposalState(proposalChatCenter);
            proposalChatCenter = null;
        }
        // Handlers are removed only when compositeHandler exists, but their references are dropped
        // either way.
        if (null != gameEntry.compositeHandler && null != tableHandler) {
            gameEntry.compositeHandler.removeHandler(tableHandler);
        }
        tableHandler = null;
        if (null != tableIdleMessageHandler && null != gameEntry.compositeHandler) {
            gameEntry.compositeHandler.removeHandler(tableIdleMessageHandler);
        }
        tableIdleMessageHandler = null;
        if (null != tableExtraDataMessageHandler && null != gameEntry.compositeHandler) {
            gameEntry.compositeHandler.removeHandler(tableExtraDataMessageHandler);
        }
        tableExtraDataMessageHandler = null;
        tableController = null;

        // Disconnects only when the flag is still set and a composite handler exists, which means
        // after a normal leave and not after a lost connection.
        if(leaveTableOnExit && null != gameEntry.compositeHandler) {
            gameEntry.disconnectFromTable();
        }

        if (null != playAnotherTableProposalState) {
            gameEntry.center.removeProposalState(playAnotherTableProposalState);
            playAnotherTableProposalState = null;
        }

        if (null != proposalStatePortRabbitHunt) {
            gameEntry.center.removeProposalState(proposalStatePortRabbitHunt);
            proposalStatePortRabbitHunt = null;
        }

        if (null != showPlayNowProposalState) {
            gameEntry.center.removeProposalState(showPlayNowProposalState);
            showPlayNowProposalState = null;
        }

        if (null != reduceFundsPropsalStateMachine) {
            gameEntry.center.removeProposalState(reduceFundsPropsalStateMachine);
            reduceFundsPropsalStateMachine = null;
        }
    }

    @Override
    public void onUserTriggeredSitoutChange(TableActionGameplayIAmBackProposalState state, boolean newSitoutState) {
        gameEntry.appContext.sessionState().gameManager().universalSitoutFromRingGame(gameEntry, newSitoutState);
    }

    /**
     * Pushes a sit-out state decided outside this class into the I-am-back proposal; it does
     * nothing before enter or after shutdown.
     */
    void forceSitoutState(boolean isSitout) {
        if (null != proposalStateIAmBack) {
            proposalStateIAmBack.externalSetSitoutState(isSitout);
        }
    }

    @Override
    protected void onGameSettingsUpdated(GameSettingsVo gameSettingsVo) {
        if (null != proposalStateTurnOptions) {
            proposalStateTurnOptions.updateGameSettings(gameSettingsVo);
        }
    }

    @Override
    public void onRequestCloseTable(PGCashFFCloseTableListener listener, int cashierRequestId, String message, int result) {
        synchronized (grandLock){
            if (closeTableListener != listener) {
                return;
            }
            if (!StringUtils.isNullOrEmpty(message)) {
                CashGameClosingState state = new CashGameClosingState(gameEntry,
                        ResourcesManager.getString(RR_basepokerapp.string._app_name), message);
                switchToState(state);
            } else {
                gameEntry.closeTableEntry();
            }
        }
    }

    @Override
    public void onGamerulesViewrulesOpen() {
    }

    @Override
    public void onRegulationIconClick(IRegulationIconsView regulationIconsView, Object icon) {
    }

    @Override
    public void onGenericMessageClosed(boolean wasPositive) {
        if (wasPositive) {
            gameEntry.closeTableEntry();
        }
    }


    @Override
    public void attachToContainer(ITableInfoMenuContainer container) {
        this.container = container;
    }

    @Override
    public void detachFromContainer() {

    }

    /**
     * Counts the non-null seats whose player is neither sitting out nor out of the game. For
     * example, six seats with two empty, one sitting out and three playing give 3. The result is 0
     * when no controller exists.
     */
    public int getActiveSeats(){
        int activeSeat = 0;
        if (tableController!=null) {
            SeatData[] seatsData = tableController.getSeatsData();
            for (SeatData seatData : seatsData) {
                if (seatData != null && (seatData.playerState != PlayerState.SIT_OUT && seatData.playerState != PlayerState.NOT_IN_GAME)) {
                    activeSeat++;
                }
            }
        }
        return activeSeat;
    }
    @Override
    public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean toCashier) {

    }

    @Override
    public void onUserTriggeredSitoutChange(TableActionGamePlayMuckShowOptionsProposalState proposalState, boolean newSitoutState) {

    }
}
