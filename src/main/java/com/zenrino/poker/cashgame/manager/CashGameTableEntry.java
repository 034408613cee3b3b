/*
 * Runs one cash table as a state machine, with states that share the entry's grandLock and log.
 * The constructor builds the proposal center and its always-present status and leave-table states,
 * registers for settings changes, then calls connectTable. connectTable either shows a PayPal
 * transfer dialog, whose callback enters CashGameQuickSeatState, or connects straight to the
 * stored table. Connecting registers a per-table message handler and enters the joining state.
 * onConnectedToTable then adds the table-info states and routes connection-lost and
 * connection-restored events to the active state. closeTableEntry undoes all of this and removes
 * the entry from the game manager.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.cashgame.proposals.state.PortTableActionTakeSeatStateMachine;
import com.zenrino.poker.cashgame.proposals.state.TableActionTakeSeatStateMachine;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.common.proposals.state.StatePayPalTransfer;
import com.zenrino.poker.common.proposals.state.TableActionCashTableInfoProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGenericMessageProposalState;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTablePokerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTurnAreaStatusMessageState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

public class CashGameTableEntry
        extends BasicStateMachine.Machine<CashGameTableEntry.State> 
        implements IGameTableEntry, TableActionLeaveTableProposalState.Listener, 
        NotificationListener<NotificationGeneric>, BaseMessageHandlerList.Listener, StatePayPalTransfer.Listener
{
    /**
     * Base for every state of this entry. It copies the entry's lock and log so that states and
     * proposal states synchronize on the same object.
     */
    public static abstract class State extends BasicStateMachine.State {
        protected final CashGameTableEntry gameEntry;
        protected final Object grandLock;
        protected final LoggerD.Log log;

        public State(CashGameTableEntry gameEntry) {
            this.gameEntry = gameEntry;
            this.grandLock = gameEntry.grandLock;
            this.log = gameEntry.log;
        }
        
        /**
         * Passes this state as the current one along with the new one, so a state can only move
         * the entry on from itself.
         */
        protected void switchToState(State newState) {
            gameEntry.switchToState(this, newState);
        }
        
        /**
         * These hooks do nothing by default, so a state overrides only the events it cares about.
         */
        protected void connectionLost() {}
        public void connectionRestored() {}
        protected void onGameSettingsUpdated(GameSettingsVo settings) {}
    }

    /**
     * One lock shared by the entry, every state, the proposal center and each proposal state.
     * Notification, click and connection callbacks below all take it.
     */
    final Object grandLock = new Object();
    final String gameEntryUniqueId;
    final AppContext appContext;
    /**
     * Not final: connectToTable and connectToTableQs overwrite tableId in place, and
     * onConnectedToTable replaces the whole object with the server's version.
     */
    CashTableInfo tableInfo;
    final PokerSoundPlayer soundPlayer;

    protected boolean isQuickSeat;
    final TableViewBridge viewBridge;
    final TableActionProposalCenter center;
    /**
     * Message handler for the current table. It is null before the first connection and again
     * after disconnectFromTable, and the connection callbacks compare against it to drop events
     * from an older handler.
     */
    BaseMessageHandlerList compositeHandler;

    TableActionIdleStatusMessageState onTableStatusMessageProposal;
    TableActionTurnAreaStatusMessageState turnAreaStatusMessageState;
    TableActionCashTableInfoProposalState proposalTableInfoState;
    TableActionInfoOnTablePokerProposalState proposalInfoOnTableState;
    TableActionLeaveTableProposalState proposalLeaveTable;
    private TableActionGenericMessageProposalState viewRulesproposalState;
    int openedTableId;    
    protected boolean isPortraitTableEnabled;
    protected boolean isRestoreTable;
    
    private boolean isAutoRebuyEnabledOnMenu;
    private String previousHandID;
    protected StatePayPalTransfer statePayPalTransfer;
    CurrencyRate currencyRate;
	private int clubId;
    
    /**
     * Order matters here: viewBridge must exist before center, which takes its view container. The
     * CONNECTING message is shown before any connection starts. connectTable runs last and can be
     * overridden, so an override sees only what this constructor has already set.
     */
    public CashGameTableEntry(final String gameEntryUniqueId, final AppContext appContext, 
            CashTableInfo tableInfo, boolean isQuickSeat, boolean isPortraitTableEnabled, boolean isRestoreTable,int clubId)
    {
        this.gameEntryUniqueId = gameEntryUniqueId;
        this.appContext = appContext;
        this.tableInfo = tableInfo;
        
        this.soundPlayer = new PokerSoundPlayer(this.appContext);
        this.clubId=clubId;
        
        this.isQuickSeat = isQuickSeat;
        this.isPortraitTableEnabled = isPortraitTableEnabled;
        this.isRestoreTable = isRestoreTable;
        
        // Sound and vibration start from the current settings. Later changes arrive through
        // onNotification because the entry registers itself as a listener just below.
        UserSettings userSettings = (UserSettings) this.appContext.sessionState().userSettings();
        soundPlayer.setEnabled(userSettings.gameSettings().isSoundEnabled());
        soundPlayer.setVibrateEnabled(userSettings.gameSettings().isVibrateEnabled());        

        this.appContext.sessionState().userSettings().addListener(this);

        viewBridge = new TableViewBridge();
        center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());

        onTableStatusMessageProposal = new TableActionIdleStatusMessageState(grandLock, center);
        center.addProposalState(onTableStatusMessageProposal);
        onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        
        turnAreaStatusMessageState = new TableActionTurnAreaStatusMessageState(grandLock, center);
        center.addProposalState(turnAreaStatusMessageState);

        // Created before connectTable so that connectToTable can register it with the new message
        // handler.
        proposalLeaveTable = new TableActionLeaveTableProposalState(grandLock, false, this, this);
        center.addProposalState(proposalLeaveTable);
        
        connectTable();
    }
    
    @Override
    public boolean isTableInSeatOfferState() {
        // True only when joined and the inner take-seat machine sits in its seat-offer state. The
        // portrait config flag picks which of the two machine classes to test.
        return ((activeState instanceof CashGameJoinedState) &&
        	    (appContext.appConfig().isPortraitEnabled() ? ((CashGameJoinedState)activeState).getTableActiveState() instanceof PortTableActionTakeSeatStateMachine.StateSeatOffer
        	     : ((CashGameJoinedState)activeState).getTableActiveState() instanceof TableActionTakeSeatStateMachine.StateSeatOffer));	    
    }
    
    
    protected void connectTable() {
        // A quick-seat or portrait entry first goes through the PayPal transfer dialog, unless the
        // table is being restored. A restored entry always connects directly to its stored
        // tableId, even when isQuickSeat is set.
        if(!isRestoreTable && (isQuickSeat || isPortraitTableEnabled)) {
            statePayPalTransfer = new StatePayPalTransfer(this, appContext, grandLock, center, getGameMoneyType(), isPortraitTableEnabled);
            center.addProposalState(statePayPalTransfer);
            statePayPalTransfer.showDialog();
        } else {
        connectToTable(tableInfo.tableId);
        }
    }

    /**
     * Matches by simple class name and returns -1 whenever the entry is not in the joined state.
     */
    public int getActiveSeats(){
        if(activeState != null && activeState.getClass().getSimpleName().equals(CashGameJoinedState.class.getSimpleName()))
            return ((CashGameJoinedState) activeState).getActiveSeats();
        else
            return -1;
    }
    
    @Override	    
    public void onPayPalTransfer(boolean isPortraitEnabled) {
        // The dialog state is removed before quick-seat begins, and the new state's enter() starts
        // the seat request.
        center.removeProposalState(statePayPalTransfer);
        switchToState(activeState, new CashGameQuickSeatState(this, isPortraitEnabled));
    }
    
    
    void connectToTable(int tableId) {
        // The game manager is remapped only when the id really changes. For example, moving from
        // 12 to 34 calls remapCashGame(this, 12) after tableInfo already holds 34.
        int prevTableId = tableInfo.tableId;
        tableInfo.tableId =  tableId;
        if(tableId != prevTableId) {
            appContext.sessionState().gameManager().remapCashGame(this, prevTableId);
        }
        
        // A new handler is built for this money domain and table id. It is registered with the
        // backend and the leave-table state before the joining state starts, so both see the
        // table's messages.
        compositeHandler = new BaseMessageHandlerList(ToolBox.toDomain(tableInfo.spec.moneyType), tableId);
        appContext.sessionState().backend().registerMessageHandler(compositeHandler);
        if (proposalLeaveTable != null) {
            proposalLeaveTable.registerMessageHandler(compositeHandler);
        }
        switchToState(null, new CashGameJoiningState(this));
   }
    
    /**
     * Same steps as connectToTable, but the table id comes from the quick-seat response, which is
     * also handed to the joining state.
     */
    void connectToTableQs(ResultQuickSeatRingVo responseVo) {
        int prevTableId = tableInfo.tableId;
        tableInfo.tableId =  responseVo.getTableId();
        if(responseVo.getTableId() != prevTableId) {
            appContext.sessionState().gameManager().remapCashGame(this, prevTableId);
        }
        compositeHandler = new BaseMessageHandlerList(ToolBox.toDomain(tableInfo.spec.moneyType), tableInfo.tableId);
        appContext.sessionState().backend().registerMessageHandler(compositeHandler);
        if (proposalLeaveTable != null) {
            proposalLeaveTable.registerMessageHandler(compositeHandler);
        }
        switchToState(null, new CashGameJoiningState(this, responseVo));
    }
    
    /* ********************** NOTIFICATIONS ********************* */
    @Override
    public void onNotification(NotificationGeneric notification, Object obj) {
        // Only UserSettings payloads count. Sound, vibration, deck colours and raise bar are
        // pushed to the view first, then the active state can react.
        synchronized (grandLock) {
            if (!(obj instanceof UserSettings)) {
                return;
            }
            GameSettingsVo gameSettings = ((UserSettings) obj).gameSettings();
            
            soundPlayer.setEnabled(gameSettings.isSoundEnabled());
            soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());
            viewBridge.getTableViewContainer().updateGameSettings(((UserSettings) obj).getDeltaGameSettingsChanges(), gameSettings);
            viewBridge.getTableViewContainer().updateTableSettings(gameSettings.isFourColorDeck());
            viewBridge.getTableViewContainer().updateRaiseBarSettings(gameSettings.isRaiseBarEnabled());
            
            if (activeState != null) {
                activeState.onGameSettingsUpdated(gameSettings);
            }
        }
    }
    
    @Override
    public void onUserClickLeaveTable() {
        // A leave click and quitEntry both close the entry under the shared lock.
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
    
    /* GAME TABLE ENTRY INTERFACE */
    @Override
    public PokerGameType getPokerGameType() {
        return tableInfo.spec.pokerType;
    }

    @Override
    public int getTableSeatCount() {
        return tableInfo.spec.tableSeatCount;
    }
    
    @Override
    public long getGameTableId() {
        // Returns 0 when no table info is set.
        return (tableInfo != null) ? tableInfo.tableId : 0;
    }
    
    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return compositeHandler;
    }
    
    /* **************** CONNECTION INFO ************** */
    void onConnectedToTable(CashTableInfo tableInfo) {
        // The info states are created once and reused after later reconnects, with setTableInfo
        // refreshing their data each time. The listener is set last, so connection events reach
        // the active state only after the first successful connect.
        this.tableInfo = tableInfo;

        if (proposalTableInfoState == null) {
            String cashier = ToolBox.currencyRateForRegTableInfo(appContext, this.tableInfo.spec.moneyType, this.tableInfo.spec.currencyCode);
            String localUserName = appContext.sessionState().serverUserProfile().getScreenName();
            NumberFormatter numberFormatter = ToolBox.gameCurrencyNumberFormatter(appContext, this.tableInfo.spec.moneyType, this.tableInfo.spec.currencyCode);
            proposalTableInfoState = new TableActionCashTableInfoProposalState(appContext, grandLock, tableInfo.tableId, tableInfo.name, localUserName, numberFormatter, cashier, appContext.sessionState().userSettings(), center, this.tableInfo.spec.pokerType);
            center.addProposalState(proposalTableInfoState);
        }
        proposalTableInfoState.setTableInfo(tableInfo);

        if (proposalInfoOnTableState == null) {
            proposalInfoOnTableState = new TableActionInfoOnTablePokerProposalState(appContext, grandLock, tableInfo.tableId, center, this.tableInfo.spec);
            center.addProposalState(proposalInfoOnTableState);
        }
        
        compositeHandler.setListener(this);
    }
    
    /**
     * Sends leave for the table, then unregisters and detaches the handler. Once compositeHandler
     * is null, a second call does nothing.
     */
    void disconnectFromTable() {
        if (compositeHandler != null) {
            PGCommonTableActionHelper.leaveTable(compositeHandler);
            appContext.sessionState().backend().unregisterMessageHandler(compositeHandler);
            compositeHandler.setListener(null);
            compositeHandler = null;
        }
    }
    
    public void closeTableEntry() {
        // Switching to no state first runs the active state's exit, which for quick-seat cancels a
        // pending request. The null checks are needed because the info states exist only after a
        // connection and the PayPal state exists only on the dialog path. The game manager is told
        // last.
        switchToState(activeState, null);
        if (proposalLeaveTable != null) {
            center.removeProposalState(proposalLeaveTable);
        }
        if (onTableStatusMessageProposal != null) {
            center.removeProposalState(onTableStatusMessageProposal);
        }
        if (turnAreaStatusMessageState != null) {
            center.removeProposalState(turnAreaStatusMessageState);
        }
        if (proposalTableInfoState != null) {
            center.removeProposalState(proposalTableInfoState);
        }
        if (proposalInfoOnTableState != null) {
            center.removeProposalState(proposalInfoOnTableState);
        }
        if(statePayPalTransfer != null) {
            center.removeProposalState(statePayPalTransfer);
        }
        
        appContext.sessionState().userSettings().removeListener(this);
        disconnectFromTable();
        appContext.sessionState().gameManager().removeCashGame(this);
    }
    
    @Override
    public void connectionLost(BaseMessageHandlerList listener) {
        synchronized (grandLock) {
            // Events from a handler other than the current one are ignored.
            if (listener == compositeHandler) {
                if (activeState != null) {
                    activeState.connectionLost();
                }
            }
        }
    }
    
    @Override
    public void connectionRestored(BaseMessageHandlerList listener) {
        synchronized (grandLock) {
            if (listener == compositeHandler) {
                if (activeState != null) {
                    activeState.connectionRestored();
                }
            }
        }
    }
    
    @Override
    public String getUniqueId() {
        return gameEntryUniqueId;
    }
    
    @Override
    public void connectToUiTableContainer(String tableType, ITableViewContainer uiContainer) {
        viewBridge.attachTableView(tableType, uiContainer);
    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer uiContainer) {
        viewBridge.removeTableView(uiContainer);
    }

	@Override
	public Object getCasinoWebView()
	{
		return null;
	}

	@Override
	public String getTableBackgroundImage()
	{
		return null;
	}
    
    public Integer getTableId() {
        return tableInfo.tableId;
    }
    
    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        // Searches the cooked proposals for the one that carries a timer and returns it as timer
        // data.
        ITableActionProposal[] cookedProposals = center.getAllCookedProposal();
        ITableActionProposal proposalTimerData = TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, cookedProposals);
        return (ITableActionProposal.ITimerData) proposalTimerData;
    }
    
    @Override
    public int getGameType(){
        return 0;
    }
    
    @Override
    public boolean getIsCasinoActive(){
        return false;
    }
    
    @Override
    public boolean getIsCasinoGameAlive(){
        return false;
    }
    
    /**
     * The cooked proposal array is indexed by proposal type ordinal. The TAKE_SEAT slot is
     * preferred over the RANDOM_SEATING_JOIN_TABLE slot, and the result is null when neither holds
     * a sit-here proposal.
     */
    public TableActionTakeSeatSitHereProposal getActiveTableActionTakeSeatSitHereProposal() {
       ITableActionProposal[] cookedProposals = center.getAllCookedProposal();
       int takeSeatPosition = TableActionProposalType.TAKE_SEAT.ordinal();
       int randomSeatingPosition = TableActionProposalType.RANDOM_SEATING_JOIN_TABLE.ordinal();
       TableActionTakeSeatSitHereProposal proposal = null;
       if(cookedProposals.length > takeSeatPosition && (cookedProposals[takeSeatPosition] instanceof TableActionTakeSeatSitHereProposal ||
    		   cookedProposals[randomSeatingPosition] instanceof TableActionTakeSeatSitHereProposal)) {
    	   boolean isPresent = cookedProposals[takeSeatPosition] instanceof TableActionTakeSeatSitHereProposal;
    	   if(isPresent)
    		   proposal = (TableActionTakeSeatSitHereProposal) cookedProposals[takeSeatPosition];    	   
    	   else 
    		   proposal = (TableActionTakeSeatSitHereProposal) cookedProposals[randomSeatingPosition];
       }
       return proposal;
    }
    
    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return tableInfo.spec.moneyType;
    }
    
    @Override
    public String getEntryName() {
        return tableInfo.name;
    }
    
    @Override
    public String getShortDescription() {
        NumberFormatter nf = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.spec.moneyType, tableInfo.spec.currencyCode);
        // Short deck tables show the ante, and every other type shows small/big blinds. For
        // example, with blinds 1 and 2 the text ends in "1/2", formatted in the table's currency.
        if (tableInfo.spec.pokerType != PokerGameType.SHORT_DECK) {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_ring) + " " +
            ResourcesManager.getString(RR_basepokerapp.string.common_blinds) + ": " + nf.format(tableInfo.spec.smallBlind) + "/" + nf.format(tableInfo.spec.bigBlind);            
        } else {
            return ResourcesManager.getString(RR_basepokerapp.string.common_gametype_short_deck) + " " +
            ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante)+ ": " + nf.format(tableInfo.spec.ante);
        }
    }
    
    public CashTableInfo getTableInfo() {
        return tableInfo;
    }
    
    public void forceSitoutState(boolean forceSitout) {
        synchronized (grandLock) {
            // Requires an exact class match, so a subclass of CashGameJoinedState is skipped.
            if (activeState != null && activeState.getClass() == CashGameJoinedState.class) {
                ((CashGameJoinedState) activeState).forceSitoutState(forceSitout);
            }
        }
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.CASH;
    }

    @Override
    public boolean offerSeatIfAllowed() {
        // Returns false unless a seat offer is showing and a sit-here proposal is present.
        boolean isOfferTaken = false;
        if (isTableInSeatOfferState() == false) {
            return isOfferTaken;
        }
        
        TableActionTakeSeatSitHereProposal takeSeatProposal = getActiveTableActionTakeSeatSitHereProposal();
        if (takeSeatProposal == null) {
            return isOfferTaken;
        }

        // this will show all available seats. We need to get the first seat which can be taken
        boolean[] canBeTaken = takeSeatProposal.getSeatsOpen();
        int seatToTake = -1;
        // Takes the lowest-index open seat. For example, open flags [false, true, true] pick seat
        // 1.
        for (int i=0; i<canBeTaken.length; i++) {
            if (canBeTaken[i]) {
                seatToTake = i;
                isOfferTaken = true;
                break;
            }
        }
        
        if (isOfferTaken) {
            // Answers through the proposal's own response listener, the same path a user's seat
            // choice takes.
            ITableActionResponse response = takeSeatProposal.makeResponse(seatToTake);
            takeSeatProposal.getResponseListener().handleTableActionResponse(response);
        }

        return isOfferTaken;
    }

	@Override
	public void setPreviousHandID(String previousHandID) {
		// The entry only stores this id for callers of getPreviousHandId.
		this.previousHandID = previousHandID;
	}

	@Override
	public String getPreviousHandId() {
		return previousHandID;
	}
	
	@Override
	public AppConsts.GameMode getGameMode()
	{
	      return AppConsts.GameMode.CASH_GAME;
	}
	  
	public boolean isAutoRebuyEnabledOnMenu() {
		return isAutoRebuyEnabledOnMenu;
	}

	public void setAutoRebuyEnabledOnMenu(boolean isAutoRebuyEnabledOnMenu) {
		this.isAutoRebuyEnabledOnMenu = isAutoRebuyEnabledOnMenu;
	}
	
	public void setClubId(int clubId) {
		this.clubId=clubId;
	}
	
	public int getClubId() {
		return clubId;
	}
   
}
