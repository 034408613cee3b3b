/*
 * Runs one player's entry in a fast-forward pool game. It owns a proposal center and view bridge
 * for the UI, a state machine whose states are the Pool*State classes, and a message handler for
 * whichever game table the pool has placed the player on. With no entry status, construction shows
 * a PayPal transfer dialog and then starts joining; with a status, it restores the entry and
 * enters the matching state. Pool callbacks, connection events and user actions mostly take
 * grandLock, drop the current table handler, then switch state. closePoolEntry undoes everything:
 * the table, the pool registration, the state, the proposals and the listeners.
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.common.proposals.state.StatePayPalTransfer;
import com.zenrino.poker.common.proposals.state.TableActionFFTableInfoProposalState;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTablePokerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTurnAreaStatusMessageState;
import com.zenrino.poker.common.proposals.state.vo.TableExtraInfoDataVo;
import com.zenrino.poker.fastforward.data.PoolEntryStatus;
import com.zenrino.poker.fastforward.data.PoolPlayerEntryStatus;
import com.zenrino.poker.fastforward.pg.IPoolEntryEventListener;
import com.zenrino.poker.fastforward.proposals.state.PoolTableActionRebuyProposalStateMachine;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.table.vo.SeatData;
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

public class PoolGameTableEntry extends BasicStateMachine.Machine<PoolGameTableEntry.State> implements IGameTableEntry,
		TableActionLeaveTableProposalState.Listener, NotificationListener<NotificationGeneric>, IPoolEntryEventListener,
		BaseMessageHandlerList.Listener, StatePayPalTransfer.Listener {
	
	/**
	 * Base for every pool state. It keeps the owning entry, its shared lock and its log.
	 * switchToState passes this state as the first argument, where the entry's own callers pass
	 * activeState.
	 */
	public static abstract class State extends BasicStateMachine.State {
		protected final PoolGameTableEntry gameEntry;
		protected final Object grandLock;
		protected final LoggerD.Log log;
		
		public State(PoolGameTableEntry gameEntry) {
			this.gameEntry = gameEntry;
			this.grandLock = gameEntry.grandLock;
			this.log = gameEntry.log;
		}
		
		protected void switchToState(State newState) {
			gameEntry.switchToState(this, newState);
		}		
		
		/**
		 * No-op by default; onNotification calls it on the active state after the sound and view
		 * settings have been applied.
		 */
		protected void onGameSettingsUpdated(GameSettingsVo newGameSettings) {}
	}
	
	/**
	 * The single monitor shared by the proposal center, each proposal state and each State. It is
	 * created before them in the constructor, so they can all capture it.
	 */
	final Object grandLock;
	final AppContext appContext;
	final String gameEntryUniqueId;
	/**
	 * Handler for the current game table, or null when no table is connected. connectTable
	 * replaces it and disconnectTable clears it.
	 */
	BaseMessageHandlerList compositeTableHandler;
	final PoolGameManager pool;
	final PoolTableInfo poolInfo;
    /**
     * Not final: joinedPoolEntry replaces it with the joined id, and leavePoolEntry sets it to -1,
     * which also makes a later leave a no-op.
     */
    long poolEntryId;
    private String previousHandID;
    private boolean isAutoRebuyEnabledOnMenu;
    
    final PokerSoundPlayer soundPlayer;
	
	final TableViewBridge viewBridge;
	final TableActionProposalCenter center;
	/**
	 * Grey table built by displayDummyTable; a successful rebuy refreshes its own seat's balance
	 * while the entry is not playing.
	 */
	BaseTableController dummyTableController;

	TableActionIdleStatusMessageState onTableStatusMessageProposal;
	TableActionTurnAreaStatusMessageState turnAreaStatusMessageState;
	
	private boolean fromQs;
	
	public PoolGameTableEntry(AppContext appContext,
			String gameEntryUniqueId,
    		PoolGameManager pool,
    		long poolEntryId, 
    		PoolEntryStatus entryStatus, 
    		boolean fromQs) {
    	this.appContext = appContext;
    	// Must exist before the center, the proposal states and the Pool states, because each of
    	// them captures it.
    	this.grandLock = new Object();
    	this.gameEntryUniqueId = gameEntryUniqueId;
    	this.pool = pool;
    	this.poolInfo = pool.poolInfo;
    	this.poolEntryId = poolEntryId;
    	this.soundPlayer = new PokerSoundPlayer(this.pool.appContext);
    	
    	this.fromQs = fromQs;
    	// Initial avatar taken from the pool; joinedPoolEntry overwrites it with the value it is
    	// given.
    	this.playerImage = this.pool.getImageName();
    	
    	// Set before joinedPoolEntry and the table-info state run, since both use it to build and
    	// show amounts.
    	this.formatter = ToolBox.gameCurrencyNumberFormatter(appContext, poolInfo.spec.moneyType, 
    			poolInfo.spec.currencyCode);
    	
		final UserSettings userSettings = (UserSettings) this.appContext.sessionState().userSettings();
    	this.soundPlayer.setEnabled(userSettings.gameSettings().isSoundEnabled());
    	this.soundPlayer.setVibrateEnabled(userSettings.gameSettings().isVibrateEnabled());
    	
    	// Makes onNotification receive settings changes; closePoolEntry removes this listener
    	// again.
    	this.appContext.sessionState().userSettings().addListener(this);
    	
    	this.viewBridge = new TableViewBridge();
    	this.center = new TableActionProposalCenter(grandLock, this, this.viewBridge.getTableViewContainer());
    	
    	this.onTableStatusMessageProposal = new TableActionIdleStatusMessageState(grandLock, center);
    	this.center.addProposalState(onTableStatusMessageProposal);
    	// The idle area shows CONNECTING until a state changes the message.
    	this.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
    	
    	this.turnAreaStatusMessageState = new TableActionTurnAreaStatusMessageState(grandLock, center);
    	this.center.addProposalState(turnAreaStatusMessageState);
    	
    	this.proposalLeaveTable = new TableActionLeaveTableProposalState(grandLock, false, this);
    	this.center.addProposalState(proposalLeaveTable);
  
    	
    	String currencyRate = ToolBox.currencyRateForRegTableInfo(appContext, poolInfo.spec.moneyType, 
    			poolInfo.spec.currencyCode);
    	String screenName = this.appContext.sessionState().serverUserProfile().getScreenName();
    	
		proposalTableInfoState = new TableActionFFTableInfoProposalState(this.appContext, grandLock,
				pool.getPoolId(),
				pool.poolInfo.spec.limitType,
				poolInfo.spec.pokerType,
				pool.poolInfo.name,
				screenName,
				formatter,
				currencyRate,
				this.appContext.sessionState().userSettings(),
				center,
				pool.poolInfo);
    	    	
    	this.center.addProposalState(proposalTableInfoState);		
		this.proposalTableInfoState.setTableInfo(pool.poolInfo.spec.smallBlind,
				pool.poolInfo.spec.bigBlind, pool.poolInfo.spec.moneyType);
		
		this.proposalInfoOnTableState =  new TableActionInfoOnTablePokerProposalState(appContext, grandLock, pool.getPoolId(), center,
				poolInfo.spec);
		this.center.addProposalState(this.proposalInfoOnTableState);
		
		// A null status means a new entry: the PayPal transfer dialog comes first, and
		// onPayPalTransfer later starts PoolJoiningState. Otherwise the entry already exists. It
		// is registered again under its own id, and the server status picks the first state.
		if (entryStatus == null) {
			statePayPalTransfer = new StatePayPalTransfer(this,
									  appContext, 
									  grandLock, 
									  center, 
									  getGameMoneyType(), 
									  false);

			this.center.addProposalState(statePayPalTransfer);
			statePayPalTransfer.showDialog();
		} else {
			joinedPoolEntry(poolEntryId, 
							entryStatus.getCurrencyRate(),
							entryStatus.getBalance(), 
							playerImage);
			if (entryStatus.getEntryStatus() == PoolPlayerEntryStatus.ON_GAME_TABLE) {
				// The table handler is connected before the playing state is entered, so the state
				// finds a live handler.
				connectTable(entryStatus.getActiveTableId());
				this.switchToState(null, new PoolPlayingTableState(this, entryStatus.getActiveTableId(), null, poolInfo));
			} else if (entryStatus.getEntryStatus() == PoolPlayerEntryStatus.SITTING_OUT) {
				this.switchToState(null, new PoolSitOutState(this, null));
			} else if (entryStatus.getEntryStatus() == PoolPlayerEntryStatus.WAITING_FOR_PLAYERS) {
				this.switchToState(null, new PoolWaitingPlayersState(this));
			} else {
				// Any other status goes straight to closing, with the status named in the message.
				this.switchToState(null, new PoolClosingState(this, "Error", "Usupported state " + entryStatus.getEntryStatus()));
			}			
		}
    }
    
	@Override
	public void onUserClickLeaveTable() {
		// Same path as quitEntry: close the whole entry while holding the shared lock.
		synchronized (grandLock) {
			closePoolEntry();
		}
	}

	@Override
	public void quitEntry() {
		synchronized (grandLock) {
			closePoolEntry();
		}
	}

	@Override
	public PokerGameType getPokerGameType() {
		return poolInfo.spec.pokerType;
	}

	@Override
	public BaseMessageHandlerList getBaseMessageHandlerList() {
		return compositeTableHandler;
	}
	
	@Override
	public void setPreviousHandID(String handId) {
		previousHandID = handId;
	}

	@Override
	public String getPreviousHandId() {
		return previousHandID;
	}
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	public boolean isAutoRebuyEnabledOnMenu() {
		return isAutoRebuyEnabledOnMenu;
	}

	public void setAutoRebuyEnabledOnMenu(boolean autoRebuy) {
		isAutoRebuyEnabledOnMenu = autoRebuy;
	}
	
	/**
	 * Returns the pool entry id, not a table id. Its value changes after joinedPoolEntry and
	 * becomes -1 after leaving.
	 */
	@Override
	public long getGameTableId(){
		return poolEntryId;
	}

	
	/**
	 * Called with grandLock held by every caller in this class. Order: leave the table (sending
	 * leave), leave the pool, end the active state with no successor, remove each proposal state,
	 * then drop the settings listener and the game-manager registration. On a second call the
	 * table and pool steps do nothing, because the handler is null and the id is -1.
	 */
	public void closePoolEntry() {
		disconnectTable();
		leavePoolEntry();
		
        // A null next state ends the machine; later checks for activeState == null then treat the
        // entry as finished.
        switchToState(activeState, null);
        
        if (proposalLeaveTable != null) {
        	center.removeProposalState(proposalLeaveTable);
        }
        
        if(onTableStatusMessageProposal != null) {
			center.removeProposalState(onTableStatusMessageProposal);
        }
        if(turnAreaStatusMessageState!= null) {
			center.removeProposalState(turnAreaStatusMessageState);
		}
        if(proposalTableInfoState != null) {
			center.removeProposalState(proposalTableInfoState);
        }

        if(proposalInfoOnTableState != null) {
 			center.removeProposalState(proposalInfoOnTableState);
        }
        if (statePayPalTransfer != null) {
			center.removeProposalState(statePayPalTransfer);
        }
        if (proposalPoolRebuy != null) {
			center.removeProposalState(proposalPoolRebuy);
        }
        appContext.sessionState().userSettings().removeListener(this);
        appContext.sessionState().gameManager().removeFastForwardPoolEntry(this); 
	}

	/**
	 * Ignores notifications from any sender other than UserSettings. It copies sound and vibrate
	 * flags to the player, pushes the changed and full game settings, deck colors and raise bar to
	 * the view, then lets the active state react.
	 */
	@Override
	public void onNotification(NotificationGeneric n, Object sender) {
		synchronized (grandLock) {
			if (!(sender instanceof UserSettings))
				return;
			GameSettingsVo gameSettings = 	((UserSettings) sender).gameSettings();
	    	soundPlayer.setEnabled(gameSettings.isSoundEnabled());
	    	soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());
	    	this.viewBridge.getTableViewContainer().updateGameSettings(((UserSettings) sender).getDeltaGameSettingsChanges(), gameSettings);
	    	this.viewBridge.getTableViewContainer().updateTableSettings(gameSettings.isFourColorDeck());
	    	this.viewBridge.getTableViewContainer().updateRaiseBarSettings(gameSettings.isRaiseBarEnabled());
	    	
	    	
	    	if (activeState != null)
	    		activeState.onGameSettingsUpdated(gameSettings);
		}
	}
	
	// == poolInfo entry parameters
	PokerLong currentUserStack;
	/**
	 * Rate received when the entry was joined; the rebuy proposal is built with it.
	 */
	CurrencyRate currencyRate;

	private String playerImage;
	
	private NumberFormatter formatter;
	
	/**
	 * Records the rate and stack, moves the entry to the new id in the pool, and shows the buy-in
	 * button. It then builds the rebuy proposal with the new id and stack and subscribes to pool
	 * events under that id. The field must hold the new id before the rebuy state and the
	 * registration read it.
	 */
	void joinedPoolEntry(long poolEntryId,
			 			 CurrencyRate currencyRate,
			 			 long balance,
			 			 String playerImage) {
		
		this.currencyRate = currencyRate;
		this.currentUserStack = PokerLong.get(balance, formatter);
		this.playerImage = playerImage;
		
		// the pool keys entries by id, so re-register this entry under its new id
		final long tempPoolEntryId = this.poolEntryId;
		this.poolEntryId = poolEntryId;
		
		// The old id is read into a local first, because the field already holds the new one by
		// this point.
		pool.remapPoolEntry(this, tempPoolEntryId);
		center.handleEvent(this, TableProposalEventType.INFO_SHOW_BUY_IN_BUTTON, true);
		
		proposalPoolRebuy = new PoolTableActionRebuyProposalStateMachine(appContext, 
									  		grandLock, 
									  		center,
																			pool.poolCompositeHandler,
																			pool.entryRefillMessageDispatcher,
									  		this.poolEntryId, 
									  		poolInfo,
									  		this.currencyRate, 
									  		this.currentUserStack.value);
		this.center.addProposalState(proposalPoolRebuy);
		
		pool.registerPoolEntryEventListener(this.poolEntryId, this);
	}
	
	/**
	 * Acts only for a positive id: it unsubscribes, tells the pool to leave and close this entry,
	 * then marks the id -1 so repeated calls are skipped.
	 */
	void leavePoolEntry() {
		if (poolEntryId > 0) {
			pool.unregisterPoolEntryEventListener(poolEntryId);
			pool.leavePoolEntry(poolEntryId);
			pool.closePoolEntry(this);
			poolEntryId = -1;
		}
	}

	
	// ==== GREY TABLE
	
	void displayDummyTable() {
		// Builds a grey fast-forward table with only the user in seat 0, sitting in, with
		// currentUserStack. That stack is set by joinedPoolEntry and by each successful rebuy.
		BaseTableSpec spec = poolInfo.spec;
		String ownScreenName = this.appContext.sessionState().serverUserProfile().getScreenName();
		
		TableFeltConfig feltConfig = new TableFeltConfig(TableFeltGameMode.FASTFORWARD, null);
		GameSettingsVo gameSettings = appContext.sessionState().userSettings().gameSettings(); 
		this.dummyTableController = BaseTableController.create(this.viewBridge.getTableViewContainer(), this.center, 
				spec, ownScreenName, "", feltConfig, soundPlayer, gameSettings, "", "", 0);
		
		final int SEAT0 = 0;
		
		SeatData seatData = new SeatData(ownScreenName, currentUserStack, PlayerState.SIT_IN, this.playerImage);
		dummyTableController.addPlayer(SEAT0, seatData);
	}

	
	public long getPoolEntryId(){
		return poolEntryId;
	}
	
	@Override
	public String getUniqueId() { return gameEntryUniqueId; }	

	@Override
	public void connectToUiTableContainer(String reasonId,
			ITableViewContainer container) {
		viewBridge.attachTableView(reasonId, container);
	}	

	@Override
	public void disconnectFromUiTableContainer(ITableViewContainer container) {
		viewBridge.removeTableView(container);
	}

	@Override
	public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
		// Takes the center's current cooked proposals and returns the one matched by
		// PROPOSAL_WITH_TIMER, cast to its timer data.
		ITableActionProposal[] proposals = center.getAllCookedProposal();
		ITableActionProposal.ITimerData proposalWithTimer = (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, proposals);
		return proposalWithTimer;
	}
	
	@Override
	public PokerGameMoneyType getGameMoneyType() {
		return poolInfo.spec.moneyType;
	}
	
	@Override
	public String getEntryName() {
		return poolInfo.name;
	}

	@Override
	public PokerGameEntryType getTableEntryType() {
		return PokerGameEntryType.FF;
	}

	public PoolTableInfo getPoolInfo () {
		return poolInfo;
	}

	@Override
	public String getShortDescription() {
		// Produces the localized fast-forward label, a space, the blinds label, ": ", then the
		// small and big blind formatted in the pool currency and joined by "/".
		String desc = ResourcesManager.getString(RR_basepokerapp.string.common_fast_forward) + " ";
		
		NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(pool.appContext, poolInfo.spec.moneyType, 
				poolInfo.spec.currencyCode);
		
		desc += ResourcesManager.getString(RR_basepokerapp.string.common_blinds) + ": "
				+ formatter.format(poolInfo.spec.smallBlind) + "/"
				+ formatter.format(poolInfo.spec.bigBlind);
		
		return desc;		
	}
	
	//=== Pool Callback ===
	
	@Override
	public void onGameStarted(int tableId) {
		// The pool moved the player to a new table: leave the old one (sending leave), attach a
		// handler for tableId, and start a fresh playing state.
		synchronized (grandLock) { 
			disconnectTable();
			connectTable(tableId);
			this.switchToState(activeState, new PoolPlayingTableState(this, tableId, null, poolInfo));
		}
	}
	
	@Override
	public void onGameClosed(int tableId) {
		// A closed game ends the whole pool entry, not just the table.
		synchronized (grandLock) {
			this.closePoolEntry();
		}
	}
	
	@Override
	public void onGameFinished(int tableId) {
		// The table is always dropped. The state is changed only when there is one and it is not
		// already waiting. The check compares exact classes.
		synchronized (grandLock) { 
			disconnectTable();		
			if (activeState == null || ((State) activeState).getClass() == PoolWaitingPlayersState.class) {
				return;
			}
			this.switchToState(activeState, new PoolWaitingPlayersState(this));
		}
	}
	
	@Override
	public void onWaitNotification() {
		// Handled exactly like onGameFinished: drop the table and move to waiting unless already
		// there or already ended.
		synchronized (grandLock) { 
			disconnectTable();		
			if (activeState == null || ((State) activeState).getClass() == PoolWaitingPlayersState.class) {
				return;
			}
			this.switchToState(activeState, new PoolWaitingPlayersState(this));
		}
	}
	
	@Override
	public void onPoolSitOut(SitOutReason sitOutReason) {
		// Drops the table (sending leave) and enters sit-out with the pool's reason, whatever the
		// current state.
		synchronized (grandLock) {
			disconnectTable();
			this.switchToState(activeState, new PoolSitOutState(this, sitOutReason));
		}

	}
	
	
	@Override
	public void onPoolBalanceUpdate(long newBalance, long newPayIn, long nextRebuyAmount) {
		synchronized (grandLock) { 
			// The rebuy proposal exists only after joinedPoolEntry; balance updates that arrive
			// earlier are dropped.
			if (proposalPoolRebuy != null)	{
				proposalPoolRebuy.onPoolBalanceUpdate(newBalance, newPayIn, nextRebuyAmount);			
			}
		}
	}

	@Override
	public void onPoolRebuyResponse(RebuyStatus status, String message, long balance) {
		synchronized (grandLock) { 
			// On success the new balance becomes the stored stack. The grey table is refreshed
			// only outside the playing state and only once it has been built. Every response,
			// successful or not, is still passed on to the rebuy proposal.
			if (status == RebuyStatus.SUCCESS) {
				currentUserStack = new PokerLong(balance, this.formatter);
				if (activeState == null || ((State) activeState).getClass() != PoolPlayingTableState.class) {
					if (dummyTableController != null) {
						dummyTableController.setPlayerBalance(this.dummyTableController.getOwnSeat(), currentUserStack);
					}
				}				
			}
			
			if (proposalPoolRebuy != null) {
				proposalPoolRebuy.onPoolRebuyResponse(status, message, balance);
			}
		}
	}

	
	
	@Override
	public void onPoolKickOut(String kickMessage) {
		// Drops the table and closes with the localized fast-forward title and kicked-out message.
		synchronized (grandLock) { 
			disconnectTable();
			String title = ResourcesManager.getString(RR_basepokerapp.string.common_fast_forward);
			String message = ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_kicked_out);
			
			this.switchToState(activeState, new PoolClosingState(this, title, message));
		}
	}

	@Override
	public void onItaliaAuthorizationCodes(String authCode1, String authCode2) {
		synchronized (grandLock) { 
			// Wraps both codes in one extra-data object and broadcasts it to the proposal states
			// as a table update.
			TableExtraInfoDataVo.ItaliaVo vo = new TableExtraInfoDataVo.ItaliaVo(authCode1, authCode2);
			this.center.handleEvent(this, TableProposalEventType.TABLE_EXTRA_DATA_UPDATE, vo);
		}
	}

	//	=== Table Connection ===

	void disconnectTable(boolean clientLeave) {
		// No-op without a handler. When clientLeave is true, a leave-table request goes through
		// the handler before it is unregistered. The listener is then cleared, so the handler
		// stops calling this entry.
		if (compositeTableHandler != null) {
			if (clientLeave) {
				PGCommonTableActionHelper.leaveTable(compositeTableHandler);
			}
			appContext.sessionState().backend().unregisterMessageHandler(compositeTableHandler);
			compositeTableHandler.setListener(null);
			compositeTableHandler = null;
		}
	}

	/**
	 * Default form: always sends the leave request while a handler exists.
	 */
	void disconnectTable() {
		disconnectTable(true);
	}
	
	/**
	 * Replaces any current handler, leaving the old table first. It builds a handler for the money
	 * type's domain and tableId, registers it with the backend, and only then installs this entry
	 * as its listener.
	 */
	private void connectTable(int tableId) {
		disconnectTable();
		
		IPGPokerBackend.Domain domain = ToolBox.toDomain(poolInfo.spec.moneyType);
		compositeTableHandler = new BaseMessageHandlerList(domain, tableId);
		this.appContext.sessionState().backend().registerMessageHandler(compositeTableHandler);
		compositeTableHandler.setListener(this);
	}	

	@Override
	public void connectionLost(BaseMessageHandlerList caller) {
		// Only the playing state reacts, by moving to the disconnected-table state; other states
		// ignore the loss.
		synchronized (grandLock) { 
			if (activeState != null && ((State) activeState).getClass() == PoolPlayingTableState.class) {
				this.switchToState(activeState, new PoolDisconnectedTableState(this));
			}
		}
	}

	@Override
	public void connectionRestored(BaseMessageHandlerList caller) {
		// Only the disconnected-table state reacts, by moving to reconnecting; a restore in any
		// other state changes nothing.
		synchronized (grandLock) { 
			if (activeState != null && ((State) activeState).getClass() == PoolDisconnectedTableState.class) {
				this.switchToState(activeState, new PoolReconnectingTableState(this));
			}
		}
	}

	/**
	 * Takes no lock itself. It does nothing with no state or while joining, and acts only from the
	 * three disconnected or reconnecting states. For a null status it closes with a disconnected
	 * message. For ON_GAME_TABLE it compares tables: if the handler's peer is 12 and the status
	 * says 12, it goes to reconnecting (unless already there); if the status says 15, it calls
	 * onGameStarted(15).
	 */
	void onPoolReconnectResponse(PoolEntryStatus entryStatus) {
		if (activeState == null || ((State) activeState).getClass() == PoolJoiningState.class) {
			return;
		}
		
		if (((State) activeState).getClass() == PoolDisconnectedEntryState.class
				|| ((State) activeState).getClass() == PoolDisconnectedTableState.class
				|| ((State) activeState).getClass() == PoolReconnectingTableState.class) { 
			if (entryStatus == null) {
				if (((State) activeState).getClass() != PoolClosingState.class) {
					String title = ResourcesManager.getString(RR_basepokerapp.string.common_error);
					String message = ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_disconnected);
					this.switchToState(activeState, new PoolClosingState(this, title, message));					
				}
			} else if (entryStatus.getEntryStatus() == PoolPlayerEntryStatus.ON_GAME_TABLE) {
				if (compositeTableHandler != null && compositeTableHandler.getPeerId() == entryStatus.getActiveTableId()) {
					if (((State) activeState).getClass() != PoolReconnectingTableState.class) {
						this.switchToState(activeState, new PoolReconnectingTableState(this));						
					}
				} else {
					// Another table: onGameStarted leaves the old one, connects to the new one and
					// starts playing.
					this.onGameStarted(entryStatus.getActiveTableId());
				}
			} else if (entryStatus.getEntryStatus() == PoolPlayerEntryStatus.SITTING_OUT) {
				if (((State) activeState).getClass() != PoolSitOutState.class) {
					this.switchToState(null, new PoolSitOutState(this, null));
				}
			} else if (entryStatus.getEntryStatus() == PoolPlayerEntryStatus.WAITING_FOR_PLAYERS) {
				if (((State) activeState).getClass() != PoolWaitingPlayersState.class) {
					this.switchToState(null, new PoolWaitingPlayersState(this));
				}
			} else {
				this.switchToState(null, new PoolClosingState(this, "Error", "Usupported state " + entryStatus.getEntryStatus()));
			}			
		}
	}

	/**
	 * The pool connection dropped. It is ignored with no state or when already in the
	 * disconnected-entry state. A joining state fails with the join-failed text. Otherwise the
	 * table handler is removed without sending a leave request, and the entry waits in the
	 * disconnected-entry state.
	 */
	public void onPoolPeerDisconnected() {
		if (activeState == null || ((State) activeState).getClass() == PoolDisconnectedEntryState.class) {
			return;
		}

		if (((State) activeState).getClass() == PoolJoiningState.class) {
			((PoolJoiningState) activeState).internalFailure(
					ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join));
		} else {
			disconnectTable(false);
			this.switchToState(activeState, new PoolDisconnectedEntryState(this));	
		}
	}

	/**
	 * Proposal states added to the center; closePoolEntry removes each one that is not null. The
	 * rebuy state stays null until joinedPoolEntry runs.
	 */
	TableActionLeaveTableProposalState proposalLeaveTable;
	TableActionFFTableInfoProposalState proposalTableInfoState; 
	TableActionInfoOnTablePokerProposalState proposalInfoOnTableState;
	PoolTableActionRebuyProposalStateMachine proposalPoolRebuy;

	@Override
	public void onPayPalTransfer(boolean purchased) {
		// Whatever the purchased flag says, the dialog's state is removed and joining starts with
		// the quick-seat flag given at construction.
		center.removeProposalState(statePayPalTransfer);
		this.switchToState(null, new PoolJoiningState(this, fromQs));
	}
	private StatePayPalTransfer statePayPalTransfer;

	@Override
	public AppConsts.GameMode getGameMode() {
		return AppConsts.GameMode.FF;
	}

	@Override
	public int getTableSeatCount() {
		return poolInfo.spec.tableSeatCount;
	}

	/**
	 * Casino, background, game-type and seat-offer queries get fixed answers here: null, 0 or
	 * false.
	 */
	@Override
	public Object getCasinoWebView() {
		return null;
	}

	@Override
	public int getGameType() {
		return 0;
	}

	@Override
	public boolean getIsCasinoActive() {
		return false;
	}

	@Override
	public boolean getIsCasinoGameAlive() {
		return false;
	}

	@Override
	public String getTableBackgroundImage() {
		return null;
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
