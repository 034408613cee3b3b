/*
 * Manages one jackpot sit-and-go table as a state machine whose states are the SngJpGame*State
 * classes, from registration through joining, play, disconnection and closing. The constructor
 * wires the sound player, view bridge, proposal center and the first proposal states. It then
 * either starts in a registration state or, when a registration id already exists, goes straight
 * to onEntryHasRegistration, which opens a backend message-handler list and enters the joining
 * state. After joining, joinedTableCreateController hangs the table controller and message
 * handlers on that list, disconnectTableController removes them again, and closeTableEntry tears
 * everything down and drops the entry from the game manager. All shared state is guarded by
 * grandLock, which the proposal center, every proposal state and every state also use.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.common.proposals.pg.PGCommonExtraDataTableMessageHandler;
import com.zenrino.poker.common.proposals.pg.PGCommonInfoOnTableMessageHandler;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTableTournamentsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionSngJpInfoProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToasterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTurnAreaStatusMessageState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.pg.session.TournamentsManager;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

public class SngJpGameTableEntry extends BasicStateMachine.Machine<SngJpGameTableEntry.State>  implements IGameTableEntry ,
        TableActionLeaveTableProposalState.Listener , NotificationListener<NotificationGeneric>,
        BaseMessageHandlerList.Listener
{

    /**
     * Base for every state of this entry; copies the entry's lock and log at construction, so a
     * state must only be built once the entry's grandLock exists.
     */
    abstract static class State extends BasicStateMachine.State
    {
        protected final SngJpGameTableEntry gameEntry;
        protected final Object grandLock;
        protected final LoggerD.Log log;

        public State(SngJpGameTableEntry gameEntry) {
            this.gameEntry = gameEntry;
            this.grandLock = gameEntry.grandLock;
            this.log = gameEntry.log;
        }

        /**
         * Delegates to the entry's machine, passing this state as the one being left.
         */
        protected void switchToState(State newState) {
            gameEntry.switchToState(this, newState);
        }
        /**
         * Uses an exact class comparison, so only the closing and rank-with-replay states count as
         * finished; onFinishedWithMessage relies on this to avoid replacing a state that is
         * already ending.
         */
        public boolean isFinished() {
            return getClass() == SngJpGameClosingState.class || getClass() == SngJpGameRankWithReplayState.class;
        }
        /**
         * Hook called from onNotification while grandLock is held, whenever the user's game
         * settings change.
         */
        protected void onGameSettingsUpdated(GameSettingsVo gameSettings) {
            // Do nothing by default
        }
    }


    /**
     * Single monitor shared with the proposal center, all proposal states and all states; the
     * listener callbacks below take it before touching any field.
     */
    final Object grandLock = new Object();

    final String gameEntryUniqueId;
    final AppContext appContext;
    /**
     * Not final: onEntryHasRegistration may replace it with the id reported for the registration,
     * and the game manager is then remapped from the old id.
     */
    int sngJpInstanceId;
    final PGSngJpLobbyEntry lobbyEntry;
    final TournamentsManager tournamentsManager;
    final PokerSoundPlayer soundPlayer;
    private boolean isTableInPortrait;
    final TableViewBridge viewBridge;
    final TableActionProposalCenter center;
    TableActionIdleStatusMessageState onTableStatusMessageProposal;
    TableActionTurnAreaStatusMessageState turnAreaStatusMessageState;
    TableActionLeaveTableProposalState proposalLeaveTable;

    /**
     * Null until onEntryHasRegistration runs and null again after disconnectFromTable;
     * connectionLost and disconnectTableController check it for that reason.
     */
    BaseMessageHandlerList compositeHandler;


    NumberFormatter numberFormatter;
    TableActionSngJpInfoProposalState proposalTableInfoState;

    BaseTableController tableController;
    private PGTableMessageHandler tableHandler;
    private PGCommonInfoOnTableMessageHandler tableIdleMessageHandler;
    private PGCommonExtraDataTableMessageHandler tableExtraDataMessageHandler;
    private String tableBackgroundImage;
    private TableActionToTableControllerProposalState proposalStateTableController;

    TableActionInfoOnTableTournamentsProposalState proposalInfoOnTableState;
    TableActionToasterProposalState proposalToasterState;


    /**
     * registrationId below zero means no registration exists yet, so the entry starts by
     * registering; otherwise it joins the existing sit-and-go at once.
     */
    public SngJpGameTableEntry(
            String gameEntryUniqueId, AppContext context, PGSngJpLobbyEntry lobbyEntry, int initialSngJpId, int registrationId, boolean isTablePortrait)
    {
        this.gameEntryUniqueId = gameEntryUniqueId;
        this.appContext = context;
        this.sngJpInstanceId = initialSngJpId;
        this.lobbyEntry = lobbyEntry;
        this.tournamentsManager = appContext.sessionState().tournamentsManager();

        this.soundPlayer = new PokerSoundPlayer(appContext);
        this.isTableInPortrait = isTablePortrait;
        // The cast is needed because gameSettings is read through the concrete UserSettings type
        // here.
        UserSettings userSettings = (UserSettings)appContext.sessionState().userSettings();
        this.soundPlayer.setEnabled(userSettings.gameSettings().isSoundEnabled());
        this.soundPlayer.setVibrateEnabled(userSettings.gameSettings().isVibrateEnabled());
        // Registers this entry for settings notifications; the matching removeListener call is in
        // closeTableEntry.
        appContext.sessionState().userSettings().addListener(this);

        this.viewBridge = new TableViewBridge();
        // The center receives the shared lock and this entry as its owner, so proposals it runs
        // synchronize on the same monitor as the entry.
        this.center = new TableActionProposalCenter(this.grandLock, this, viewBridge.getTableViewContainer());
        onTableStatusMessageProposal = new TableActionIdleStatusMessageState(grandLock, center);
        center.addProposalState(onTableStatusMessageProposal);
        turnAreaStatusMessageState = new TableActionTurnAreaStatusMessageState(this.grandLock, center);
        center.addProposalState(turnAreaStatusMessageState);
        proposalLeaveTable = new TableActionLeaveTableProposalState(grandLock, true, this);
        center.addProposalState(proposalLeaveTable);

        // The currency rate and formatter both depend on the lobby entry's money type and currency
        // code, and the formatter is kept in a field for later proposal states.
        String currencyRate = ToolBox.currencyRateForRegTableInfo(
                appContext, this.lobbyEntry.getMoneyType(), this.lobbyEntry.getGameCurrencyCode());
        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        numberFormatter = ToolBox.gameCurrencyNumberFormatter(appContext,
                this.lobbyEntry.getMoneyType(), this.lobbyEntry.getGameCurrencyCode());
        proposalTableInfoState = new TableActionSngJpInfoProposalState(
                appContext, grandLock, initialSngJpId, lobbyEntry.getName(), screenName,numberFormatter, currencyRate,
                MtctCategory.SNG_JP, appContext.sessionState().userSettings(), center);
        center.addProposalState(proposalTableInfoState);
        // Starts the info proposal with no table data until the server supplies some.
        proposalTableInfoState.setTableInfoData(null);

        if ( registrationId < 0) {
            switchToState(activeState,  new SngJpGameRegisterSameEntryState(this));
        }
        else {
            // this means the entry has been created for an existing sit-n-go
            // and this sitgo would transform itself to join entry immediately
            onEntryHasRegistration(this.sngJpInstanceId, registrationId);
        }
    }

    /**
     * Example: an entry created with id 100 whose registration reports id 105 first stores 105,
     * then asks the game manager to remap from 100; equal ids skip the remap.
     */
    void onEntryHasRegistration(int sngJpId , int registrationId) {
        int oldSitGoInstanceId = this.sngJpInstanceId;
        this.sngJpInstanceId = sngJpId;
        if ( this.sngJpInstanceId != oldSitGoInstanceId) {
            appContext.sessionState().gameManager().remapSngJpGame(this, oldSitGoInstanceId);
        }
        onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        // The handler list is bound to the backend domain derived from the money type and to the
        // registration id, and is registered with the backend before any state starts using it.
        IPGPokerBackend.Domain domain = ToolBox.toDomain(this.lobbyEntry.getMoneyType());
        this.compositeHandler = new BaseMessageHandlerList(domain, registrationId);
        appContext.sessionState().backend().registerMessageHandler(this.compositeHandler);

        // The toaster and info-on-table proposals are created after the id update, so they carry
        // the possibly remapped sngJpInstanceId.
        proposalToasterState = new TableActionToasterProposalState(appContext, grandLock, sngJpInstanceId, center);
        center.addProposalState(proposalToasterState);

        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        String buyInText = ToolBox.gameCurrencyNumberFormatter(
                appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode()).format( lobbyEntry.getBuyIn());
        proposalInfoOnTableState = new TableActionInfoOnTableTournamentsProposalState(appContext, grandLock, sngJpInstanceId,
                numberFormatter, screenName, MtctCategory.SNG_JP, center, lobbyEntry.getSpec(), buyInText, lobbyEntry.getName());
        center.addProposalState(proposalInfoOnTableState);

        // Passes null as the state being left.
        switchToState(null, new SngJpGameJoiningTableState(this, registrationId));
    }


    /**
     * Reacts only to notifications whose intent is UserSettings; other intents are ignored before
     * anything changes.
     */
    @Override
    public void onNotification(NotificationGeneric notification, Object intent) {

        synchronized (grandLock) {
            if (!(intent instanceof UserSettings)) {
                return;
            }

            GameSettingsVo gameSettings = ((UserSettings)intent).gameSettings();
            soundPlayer.setEnabled(gameSettings.isSoundEnabled());
            soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());
            // Pushes the delta of changed settings and the full settings to the view, then deck
            // colors and raise bar separately, before the active state gets its own chance to
            // react.
            this.viewBridge.getTableViewContainer().updateGameSettings(
                    ((UserSettings) intent).getDeltaGameSettingsChanges(), gameSettings);
            this.viewBridge.getTableViewContainer().updateTableSettings(gameSettings.isFourColorDeck());
            this.viewBridge.getTableViewContainer().updateRaiseBarSettings(gameSettings.isRaiseBarEnabled());
            if (activeState != null) {
                activeState.onGameSettingsUpdated(gameSettings);
            }
        }

    }

    @Override
    public void onUserClickLeaveTable() {
        synchronized (grandLock) {
            closeTableEntry();
        }
    }

    @Override
    public void quitEntry() {
        synchronized (grandLock) {
            closeTableEntry();
        }
    }

    @Override
    public PokerGameType getPokerGameType() {
        return this.lobbyEntry.getSpec().pokerType;
    }

    /**
     * Stays 0 until the first bounty payout info arrives, and returns to 0 when
     * disconnectTableController clears payoutInfo.
     */
    @Override
    public long getGameTableId() {
        return payoutInfo != null ? payoutInfo.sngJpID : 0;
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return this.compositeHandler;
    }

    public boolean isTablePortrait() {
        return this.isTableInPortrait;
    }

    public void setTableMode( boolean isTableInPortrait) {
        this.isTableInPortrait = isTableInPortrait;
    }

    /**
     * Requires onEntryHasRegistration to have run, because it uses compositeHandler and
     * proposalInfoOnTableState without null checks; it also makes this entry the listener for
     * connection lost and restored events.
     */
    void joinedTableCreateController(TableData tableData) {
        this.compositeHandler.setListener(this);

        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        BaseTableSpec spec = lobbyEntry.getSpec();
        NumberFormatter pocketFormatter = ToolBox.gameCurrencyNumberFormatter(appContext,
                lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode());
        NumberFormatter totalPotFormatter = NumberFormatter.EMPTY;
        String potLabel = null;
        TableFeltConfig feltConfig;
        String jpText;
        // Ultra mode selects both a different felt and a different jackpot label; the label is
        // appended to the buy-in text below.
        if (lobbyEntry.getUltraClicked()){
            feltConfig = new TableFeltConfig(TableFeltGameMode.SPINS_ULTRA, null);
            jpText = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot_title);
        } else {
            feltConfig = new TableFeltConfig(TableFeltGameMode.SNGJP, null);
            jpText = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot);
        }
        GameSettingsVo gameSettings = this.appContext.sessionState().userSettings().gameSettings();


        String gameCurrencyCode = this.lobbyEntry.getGameCurrencyCode();
        boolean isPlayMoneyGame = this.lobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
        // The buy-in shown on the table is formatted with the backend's formatter for this
        // currency and money type, not with the formatter used for pockets.
        NumberFormatter numbFormatter =
                this.appContext.sessionState().backendDataState().numberFormatterMap().formatterForEntry(
                        gameCurrencyCode, isPlayMoneyGame);
        String buyInText = lobbyEntry.makeBuyInText(numbFormatter, false);
        String buyInPlusJpText;
        // Example: a buy-in of 0 yields the localized free label followed by the jackpot label;
        // any other buy-in yields the formatted buy-in text followed by the jackpot label.
        if (lobbyEntry.getBuyIn() == 0) {
            buyInPlusJpText = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free) + " " + jpText;
        } else {
            buyInPlusJpText = buyInText + " " + jpText;
        }
        // Two-line title: the entry name, then the limit type and poker type joined by a space.
        String topLeftTitle = getEntryName() + "\n" + PGPokerData.valueToString(spec.limitType) + " " + PGPokerData.valueToString(spec.pokerType);
        tableController = BaseTableController.create(this.viewBridge.getTableViewContainer(),
                this.center, spec, screenName, potLabel, feltConfig, this.soundPlayer,
                gameSettings, buyInPlusJpText, topLeftTitle, lobbyEntry.getSngJpId());
        // The controller proposal is added to the center only after the controller exists, so
        // proposals are never routed to a missing controller.
        proposalStateTableController = new TableActionToTableControllerProposalState(tableController);
        center.addProposalState(proposalStateTableController);

        this.tableIdleMessageHandler = new PGCommonInfoOnTableMessageHandler(appContext, this.compositeHandler, center);
        this.proposalInfoOnTableState.registerHandlers(compositeHandler);

        this.tableExtraDataMessageHandler = new PGCommonExtraDataTableMessageHandler(appContext, this.compositeHandler, center);

        // The table handler gets the pocket formatter and the empty pot formatter set up above,
        // plus the real-name flag and jackpot id from the lobby entry.
        tableHandler = PGTableMessageHandler.create(compositeHandler, appContext, tableController,
                spec, pocketFormatter, totalPotFormatter, screenName, lobbyEntry.isRealNameGame(), lobbyEntry.getSngJpId());

        // Table data already received while joining replaces the controller's initial data; null
        // leaves the controller as created.
        if (tableData != null) {
            tableController.replaceTableData(tableData);
        }
    }

    /**
     * Undoes joinedTableCreateController but keeps compositeHandler registered with the backend,
     * so the entry can join a table again over the same handler list.
     */
    void disconnectTableController() {
        if (proposalStateTableController != null) {
            this.center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }
        if ( tableHandler != null && compositeHandler != null) {
            compositeHandler.removeHandler(tableHandler);
        }
        tableHandler = null;
        tableController = null;
        if (tableIdleMessageHandler != null && compositeHandler != null) {
            compositeHandler.removeHandler(tableIdleMessageHandler);
        }
        tableIdleMessageHandler = null;
        if (tableExtraDataMessageHandler != null && compositeHandler != null) {
            compositeHandler.removeHandler(tableExtraDataMessageHandler);
        }
        tableExtraDataMessageHandler = null;

        if (this.proposalTableInfoState != null)  {
            this.proposalTableInfoState.showDisconnectedState();
        }
        // Detaching the info proposal's handlers before clearing it stops further messages from
        // refilling it.
        if (this.proposalInfoOnTableState != null) {
            this.proposalInfoOnTableState.registerHandlers(null);
            this.proposalInfoOnTableState.clear();
        }
        // Clearing payoutInfo lets the next table accept its first payout info again and resets
        // getGameTableId to 0.
        payoutInfo = null;

    }

    SngJpBountyPayoutInfoVo payoutInfo;
    /**
     * Requires tableController to be set whenever the payout names a bounty player, because the
     * seats are read from it.
     */
    void bountyPayoutInfoReceived( SngJpBountyPayoutInfoVo payoutInfo) {
        // only the first payout info is taken into account
        if ( this.payoutInfo != null) {
            return;
        }
        this.payoutInfo = payoutInfo;

        if ( this.payoutInfo.bountyInfo != null
             && this.payoutInfo.bountyInfo.bountyPlayerScrName != null ) {
            SeatData [] seatsData = tableController.getSeatsData();
            String bountyPlayerScrName = this.payoutInfo.bountyInfo.bountyPlayerScrName;
            // The index counts null seats too, so it matches the seat's position in the array; if
            // no seat has the bounty player's name, no seat is marked.
            int i = 0;
            for (SeatData seatData: seatsData) {
                if ( seatData != null && bountyPlayerScrName.equals(seatData.nickName)) {
                    this.tableController.setJpBountySeat(i);
                    break;
                }
                ++i;
            }
        }
    }

    /**
     * Sends leave-table, unregisters the list from the backend and detaches this listener; the
     * null check makes a second call do nothing.
     */
    void disconnectFromTable() {
        if (compositeHandler != null) {
            PGCommonTableActionHelper.leaveTable(this.compositeHandler);
            appContext.sessionState().backend().unregisterMessageHandler(compositeHandler);
            compositeHandler.setListener(null);
            compositeHandler = null;
        }
    }

    /**
     * Ends the active state first by switching to null, then removes every proposal, leaves the
     * table and unregisters listeners; each step is null-checked so it holds from any state.
     * Callers hold grandLock.
     */
    void closeTableEntry()
    {
        switchToState(activeState, null);

        if ( proposalLeaveTable != null) {
            this.center.removeProposalState(proposalLeaveTable);
            proposalLeaveTable = null;
        }
        if ( onTableStatusMessageProposal != null) {
            center.removeProposalState(this.onTableStatusMessageProposal);
            this.onTableStatusMessageProposal = null;
        }

        if ( this.turnAreaStatusMessageState != null) {
            center.removeProposalState(this.turnAreaStatusMessageState);
        }

        if (proposalStateTableController != null) {
            this.center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }
        if ( proposalTableInfoState != null) {
            this.center.removeProposalState(this.proposalTableInfoState);
            this.proposalTableInfoState = null;
        }
        if ( proposalInfoOnTableState != null) {
            proposalInfoOnTableState.registerHandlers(null);
            this.center.removeProposalState(proposalInfoOnTableState);
            proposalInfoOnTableState = null;
        }
        if (proposalToasterState != null) {
            center.removeProposalState(proposalToasterState);
            proposalToasterState = null;
        }
        disconnectFromTable();
        this.appContext.sessionState().userSettings().removeListener(this);
        tableHandler = null;
        tableIdleMessageHandler = null;
        tableController = null;

        // Removing the entry from the game manager is the last step, after all backend and
        // settings links are gone.
        this.appContext.sessionState().gameManager().removeSngJpGame(this);
    }

    // ****   IGameTableEntry implementation *****

    public PGSngJpLobbyEntry getLobbyEntry() {
        return this.lobbyEntry;
    }

    @Override
    public String getUniqueId() {
        return gameEntryUniqueId;
    }

    @Override
    public void connectToUiTableContainer(String tableDesign, ITableViewContainer viewContainer) {
        this.viewBridge.attachTableView(tableDesign, viewContainer);
    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer viewContainer) {
        this.viewBridge.removeTableView(viewContainer);
    }

    /**
     * Looks only at the center's cooked proposals and returns the one matching the timer filter,
     * cast to its timer view.
     */
    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        ITableActionProposal[] tableActionProposals = this.center.getAllCookedProposal();
        return (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(
                TableProposalUtils.PROPOSAL_WITH_TIMER, tableActionProposals);
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return lobbyEntry.getMoneyType();
    }

    @Override
    public String getEntryName() {
        return lobbyEntry.getName();
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.SNG_JP;
    }

    @Override
    public String getShortDescription() {
        String title = ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sngjp);
        NumberFormatter displayFormatter = ToolBox.gameCurrencyNumberFormatter(this.appContext,
                this.lobbyEntry.getMoneyType(), this.lobbyEntry.getGameCurrencyCode());
        return title + " " + lobbyEntry.makeBuyInText(displayFormatter, true);
    }


    /**
     * Returns the id boxed as an Integer.
     */
    public Integer getSngJpInstanceId() {
        return sngJpInstanceId;
    }

    // **** BaseMessageHandlerList.Listener impl
    @Override
    public void connectionLost(BaseMessageHandlerList who) {
        synchronized (grandLock) {
            if (compositeHandler != null) {
                switchToState(activeState, new SngJpGameDisconnectedState(this));
            }
        }
    }

    /**
     * Forwarded only when the active state is exactly the disconnected state; in any other state
     * the restore is ignored.
     */
    @Override
    public void connectionRestored(BaseMessageHandlerList who) {
        synchronized (grandLock) {
            if (activeState != null
                    && activeState.getClass() == SngJpGameDisconnectedState.class) {
                ((SngJpGameDisconnectedState) activeState).connectionRestored();
            }
        }
    }

    @Override
    public void setPreviousHandID(String handId) {
        previousHandID = handId;
    }

    @Override
    public String getPreviousHandId() {
        return previousHandID;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.SNG_JP;
    }

    @Override
    public int getTableSeatCount() {
        return lobbyEntry.getSpec().tableSeatCount;
    }

    private String previousHandID;

    /**
     * Moves to the closing state with the given message unless there is no active state or it is
     * already finished, so repeated calls only close once.
     */
    public void onFinishedWithMessage( String messageString) {
        synchronized (grandLock) {
            if (activeState != null && !activeState.isFinished()) {
                switchToState(this.activeState, new SngJpGameClosingState(this, null, messageString));
            }
        }
    }

    @Override
    public String getTableBackgroundImage() {
        return tableBackgroundImage;
    }

    /**
     * A null path is ignored and the previous image kept; otherwise the game manager posts an
     * action that makes the table activity refresh its background.
     */
    void setTableBackgroundImage(String imagePath) {
        if ( imagePath == null) {
            return;
        }
        this.tableBackgroundImage = imagePath;
        this.appContext.sessionState().gameManager().postTableStateAction(
            new ITableActivityStateAction() {
            @Override
            public void performAction(TableActivityState activity) {
                activity.refreshTableBackgroundImage();
            }
        });

    }

    /**
     * Builds a felt config for the given mode and applies it with this entry's poker type.
     */
    void setTablefelt(TableFeltGameMode tableFeltGameMode) {
        TableFeltConfig feltConfig = new TableFeltConfig(tableFeltGameMode, null);
        viewBridge.getTableViewContainer().updateTableFelt(feltConfig, getPokerGameType());
    }

    /**
     * Returns only the buy-in text of an MTCT lobby entry, passing false for the flag that
     * getShortDescription passes as true.
     */
    private String formingMiniTableIdentifierString(PGMtctLobbyEntry lobbyEntry, NumberFormatter nf){
        String buyInText = lobbyEntry.makeBuyInText(nf, false);
        return buyInText;
    }

    /**
     * Fixed value for every jackpot sit-and-go entry.
     */
    @Override
    public int getGameType() {
        return 3;
    }


    /**
     * The casino and seat-offer hooks return constant values: no casino view, never active, no
     * seat offer.
     */
    @Override
    public boolean getIsCasinoGameAlive() {
        return false;
    }

    @Override
    public Object getCasinoWebView() {
        return null;
    }

    @Override
    public boolean getIsCasinoActive() {
        return false;
    }


    @Override
    public boolean isTableInSeatOfferState() {
        return false;
    }

    @Override
    public boolean offerSeatIfAllowed() {
        return false;
    }
}
