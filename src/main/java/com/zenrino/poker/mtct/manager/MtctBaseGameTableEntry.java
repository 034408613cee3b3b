/*
 * Runs one tournament's table on the client: it owns the table view bridge, a sound player kept in
 * step with user settings, and a proposal center holding six proposal states, and it drives a
 * state machine whose states join a table, wait for a seat or close. The constructor wires all of
 * this and enters a joining state when a table id above zero is given, otherwise a
 * waiting-for-seat state. Server and UI callbacks take grandLock before touching activeState.
 * switchTable and onFinishedWithMessage move between states, and closeTableEntry undoes the
 * constructor's setup and removes the entry from the game manager.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.common.proposals.events.TableShowBountyToasterEventVo;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTableTournamentsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToasterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTournamentInfoProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTurnAreaStatusMessageState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.session.TournamentsManager;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Strings;

abstract public class MtctBaseGameTableEntry extends BasicStateMachine.Machine<MtctBaseGameTableEntry.State>
		implements IGameTableEntry, TableActionLeaveTableProposalState.Listener, NotificationListener<NotificationGeneric>,
		BaseMessageHandlerList.Listener {
	/**
	 * Single lock shared with the proposal center, every proposal state and every State, so all
	 * callbacks that change table or state data run one at a time.
	 */
	final Object grandLock = new Object();

	// - creation parameters
	final AppContext appContext;
	final TournamentsManager tournamentsManager;
	final String gameEntryUniqueId;
	final PGMtctLobbyEntry lobbyEntry;
	final PokerSoundPlayer soundPlayer;
	final TableViewBridge viewBridge;
	final TableActionProposalCenter center;

	/**
	 * Message handler list of the table currently joined; null while no table is connected.
	 * disconnectFromTable clears it, and the connection callbacks ignore any other list.
	 */
	BaseMessageHandlerList compositeHandler;

	private String previousHandID;

	/**
	 * Order matters here: the center must exist before proposal states are added, and onCreate
	 * runs before the first state switch so the view already has deck and raise bar settings. For
	 * example, openedTableId 12 starts a joining state for table 12, while 0 or -1 starts waiting
	 * for a seat.
	 */
	public MtctBaseGameTableEntry(String gameEntryUniqueId, AppContext appContext, PGMtctLobbyEntry pg, int openedTableId) {
		this.gameEntryUniqueId = gameEntryUniqueId;

		this.appContext = appContext;
		this.lobbyEntry = pg;

		tournamentsManager = this.appContext.sessionState().tournamentsManager();

		soundPlayer = new PokerSoundPlayer(this.appContext);
		UserSettings userSettings = (UserSettings) (this.appContext.sessionState().userSettings());
		soundPlayer.setEnabled(userSettings.gameSettings().isSoundEnabled());
		soundPlayer.setVibrateEnabled(userSettings.gameSettings().isVibrateEnabled());
        // Registers for settings notifications so onNotification keeps sound, vibration and deck
        // style current; closeTableEntry removes this listener.
        this.appContext.sessionState().userSettings().addListener(this);

        viewBridge = new TableViewBridge();

		center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());

		onTableStatusMessageProposal = new TableActionIdleStatusMessageState(grandLock, center);
		center.addProposalState(onTableStatusMessageProposal);
		// The table shows the connecting message until a later state replaces it.
		onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);

		turnAreaStatusMessageState = new TableActionTurnAreaStatusMessageState(grandLock, center);
		center.addProposalState(turnAreaStatusMessageState);

		proposalLeaveTable = new TableActionLeaveTableProposalState(grandLock, true, this);
		center.addProposalState(proposalLeaveTable);

		// Proposal Table info
		final String rateStr = ToolBox.currencyRateForRegTableInfo(this.appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode());

		final String myUserName = appContext.sessionState().serverUserProfile().getScreenName();

		final NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), pg.getGameCurrencyCode());

		proposalTableInfoState = new TableActionTournamentInfoProposalState(this.appContext,
															grandLock,
															pg,
															myUserName,
															formatter,
															rateStr,
														    center,
															tournamentsManager.getTournamentInfoGetter(),
															viewBridge.getTableViewContainer(),
															this);

		center.addProposalState(proposalTableInfoState);

		// Proposal showing Toaster on table
		proposalToasterState = new TableActionToasterProposalState(appContext, grandLock, pg.getMtctId(), center);

		center.addProposalState(proposalToasterState);

		// Buy-in text uses the same money type and currency code as the shared formatter, so it
		// matches the other amounts shown on the table.
		final String buyInText = ToolBox.gameCurrencyNumberFormatter(this.appContext, lobbyEntry.getMoneyType(), pg.getGameCurrencyCode()).format(lobbyEntry.getBuyIn());

		proposalInfoOnTableState = new TableActionInfoOnTableTournamentsProposalState(appContext,
				grandLock,
                pg.getMtctId(),  formatter, myUserName,
				pg.getMtctCategory(),
				pg.getMixMaxInfo(),
				center,
				this.lobbyEntry.getTemplate().spec,
				buyInText,
				this.lobbyEntry.getEntryName());

		center.addProposalState(proposalInfoOnTableState);
		// go for init
		onCreate();

        // Stored before the first switch so the new state and getGameTableId already see the table
        // id.
        this.openedTableId = openedTableId;
        if(this.openedTableId > 0) {
            switchToState(null, new MtctGameJoiningState(this, openedTableId));
        } else {
            switchToState(null, new MtctGameWaitingSeatingState(this));
        }

    }

	@Override
	public void onNotification(NotificationGeneric notificationGeneric, Object src) {
		// Sources other than UserSettings are ignored. Sound, vibration and four-color deck
		// settings are pushed to the player and view, and then the active state may react.
		synchronized (grandLock) {
			if (!(src instanceof UserSettings)) {
				return;
			}
			UserSettings userSettings = (UserSettings) src;

            GameSettingsVo gameSettings = userSettings.gameSettings();
			soundPlayer.setEnabled(gameSettings.isSoundEnabled());
            soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());

            viewBridge.getTableViewContainer().updateTableSettings(gameSettings.isFourColorDeck());

            if (activeState != null) {
                activeState.onGameSettingsUpdated(gameSettings);
            }

		}
	}

	@Override
	public void onUserClickLeaveTable() {
		// The active state is told first because closeTableEntry then passes null as the next
		// state.
		synchronized (grandLock) {
			if (activeState != null) {
				activeState.onClosingByUserAciton();
			}
			closeTableEntry();
		}
	}

	@Override
	public void quitEntry() {
		synchronized (grandLock) {
			closeTableEntry();
		}
	}

	/**
	 * The table starts with the player's current deck and raise bar settings; later changes come
	 * through the settings notifications.
	 */
	protected void onCreate() {
		viewBridge.getTableViewContainer().updateTableSettings(
				appContext.sessionState().userSettings().gameSettings().isFourColorDeck());
		viewBridge.getTableViewContainer().updateRaiseBarSettings(
				appContext.sessionState().userSettings().gameSettings().isRaiseBarEnabled());
	}

	/**
	 * Hook that subclasses may extend; closeTableEntry calls it after all proposals are removed.
	 */
	protected void onShutdown() {
		viewBridge.getTableViewContainer().makeTableEmpty();
	}

	@Override
	public Object getCasinoWebView() {
		return null;
	}

	@Override
	public int getTableSeatCount() {
		return lobbyEntry.getTableSeatCount();
	}

	@Override
	public PokerGameType getPokerGameType() {
		return lobbyEntry.getPokerGameType();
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
	public long getGameTableId() {
		// Maps the -1 left by disconnectFromTable, and any other value not above zero, to 0.
		return openedTableId > 0 ? openedTableId : 0;
	}


	// - implementations of subclass
	void connectedToTable() {
		if (compositeHandler != null) {
			compositeHandler.setListener(this);
		}
	}

	void disconnectFromTable() {
		disconnectFromTable(true);
	}

	/**
	 * Does nothing without a handler. Otherwise it sends the leave-table request through the
	 * handler, unregisters it from the backend, detaches the listener and drops the reference. The
	 * slide animation is optional, and openedTableId becomes -1 so getGameTableId reports 0.
	 */
	void disconnectFromTable(boolean withAniamtion) {
		if (compositeHandler != null) {
			PGCommonTableActionHelper.leaveTable(compositeHandler);

			appContext.sessionState().backend().unregisterMessageHandler(compositeHandler);
			compositeHandler.setListener(null); // delisten from notif
			compositeHandler = null;
			if (withAniamtion)
				slideToEmptyTable();

			openedTableId = -1;
		}
	}

	void slideToEmptyTable() {
		viewBridge.getTableViewContainer().animateTableTransition(ITableViewContainer.TransitionType.SLIDE);
		viewBridge.getTableViewContainer().makeTableEmpty();
	}

	/**
	 * Callers in this class hold grandLock. Ending the active state comes first, then the
	 * proposals are removed, each guarded by a null check, before the view is emptied and the
	 * backend link is cut.
	 */
	void closeTableEntry() {
		switchToState(activeState,  null);

		if (proposalLeaveTable != null) {
			center.removeProposalState(proposalLeaveTable);
			proposalLeaveTable = null;
		}
		if (onTableStatusMessageProposal != null) {
			center.removeProposalState(onTableStatusMessageProposal);
			onTableStatusMessageProposal = null;
		}
		if (turnAreaStatusMessageState != null) {
			center.removeProposalState(turnAreaStatusMessageState);
		}
		if (proposalTableInfoState != null) {
			// Detaches the info proposal from message handlers before it leaves the center.
			proposalTableInfoState.registerHandlers(null);
			center.removeProposalState(proposalTableInfoState);
			proposalTableInfoState = null;
		}

		if (proposalToasterState != null) {
			center.removeProposalState(proposalToasterState);
			proposalToasterState = null;
		}

		if (proposalInfoOnTableState != null) {
			center.removeProposalState(proposalInfoOnTableState);
			proposalInfoOnTableState = null;
		}

		onShutdown();

		appContext.sessionState().userSettings().removeListener(this);

		// No slide animation here, because onShutdown has already emptied the table view.
		disconnectFromTable(false);

		// Last step: the game manager stops tracking this entry once all its resources are
		// released.
		appContext.sessionState().gameManager().removeMtctGame(this);

	}

	@Override
	public void connectionLost(BaseMessageHandlerList baseMessageHandlerList) {
		synchronized (grandLock) {
			// Identity check so that late events from a previous table's handler list do not reach
			// the current state.
			if (baseMessageHandlerList != compositeHandler) {
				return;
			}
			if (activeState != null) {
				activeState.connectionLost();
			}
		}
	}

	@Override
	public void connectionRestored(BaseMessageHandlerList baseMessageHandlerList) {
		synchronized (grandLock) {
			if (baseMessageHandlerList != compositeHandler) {
				return;
			}
			if (activeState != null) {
				activeState.connectionRestored();
			}
		}
	}

	@Override
	public String getUniqueId() {
		return gameEntryUniqueId;
	}

	public PGMtctLobbyEntry getLobbyEntry() {
		return lobbyEntry;
	}

	@Override
	public void connectToUiTableContainer(String key, ITableViewContainer tableViewContainer) {
		viewBridge.attachTableView(key, tableViewContainer);
	}

	@Override
	public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
		// Scans the center's cooked proposals for the first one matching the timer predicate and
		// returns it as timer data.
		ITableActionProposal[] allProposals = center.getAllCookedProposal();
		return (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(
				TableProposalUtils.PROPOSAL_WITH_TIMER, allProposals);
	}

	@Override
	public void disconnectFromUiTableContainer(ITableViewContainer tableViewContainer) {
		viewBridge.removeTableView(tableViewContainer);
	}

	@Override
	public PokerGameMoneyType getGameMoneyType() {
		return lobbyEntry.getMoneyType();
	}

	@Override
	public String getEntryName() {
		return lobbyEntry.getEntryName();
	}

	@Override
	public String getShortDescription() {
		// The MTCT category gets the multi-table title and every other category gets the
		// sit-and-go title. A space and the buy-in text formatted in the lobby entry's currency
		// follow.
		String typeStr = lobbyEntry.getMtctCategory() == MtctCategory.MTCT ?
				ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_mtt) :
				ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sng);

		final NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode());
		String result = typeStr  + " " + lobbyEntry.makeBuyInText(formatter, true);
		return result;
	}

	@Override
	public void setPreviousHandID(String handId) {
		previousHandID = handId;
	}

	@Override
	public String getPreviousHandId() {
		return previousHandID;
	}

	public int getMtctId() {
		return lobbyEntry.getMtctId();
	}

	@Override
	public BaseMessageHandlerList getBaseMessageHandlerList() {
		return compositeHandler;
	}

	@Override
	public String getTableBackgroundImage() {
		return null;
	}


	@Override
	public boolean isTableInSeatOfferState() {
		//Not implemented for MTCT
		return false;
	}

	/**
	 * Always returns false stub
	 */
	@Override
	public boolean offerSeatIfAllowed()
	{
		//Not implemented for MTCT
		return false;
	}



	// - navigation state representation
	TableActionIdleStatusMessageState onTableStatusMessageProposal;
	TableActionTurnAreaStatusMessageState turnAreaStatusMessageState;
	TableActionLeaveTableProposalState proposalLeaveTable;
	TableActionTournamentInfoProposalState proposalTableInfoState;
	TableActionToasterProposalState proposalToasterState;
	TableActionInfoOnTableTournamentsProposalState  proposalInfoOnTableState;

    /**
     * Id of the table joined or being joined; -1 after disconnectFromTable, or any negative id
     * passed to switchTable.
     */
    int openedTableId;

    /**
     * Ignored once no state is active or the state is finished, and also when tableId equals the
     * current one. Otherwise a non-empty message is shown as a toaster with duration value 5, the
     * id is stored, and a negative id waits for a seat while any other id, 0 included, starts
     * joining. For example, moving from table 7 to 9 shows the toaster and joins table 9.
     */
    public void switchTable(int tableId, String message) {
		synchronized (grandLock) {
			if (activeState == null || activeState.isFinished() ) return;
            if (openedTableId != tableId) {
				if (!Strings.isNullOrEmpty(message)) {
					TableShowBountyToasterEventVo event = new TableShowBountyToasterEventVo(message, 5L);
					center.handleEvent(this, TableProposalEventType.SHOW_TOASTER_ON_TABLE, event);
				}
                openedTableId = tableId;
                if (tableId < 0) {
                    switchToState(activeState, new MtctGameWaitingSeatingState(this));
                } else {
                    switchToState(activeState, new MtctGameJoiningState(this, tableId));
                }
            }

		}
	}

	/**
	 * Skipped when a finished state is already active, so a rank or closing state is never
	 * replaced. Otherwise it moves to a closing state that carries the message.
	 */
	public void onFinishedWithMessage(String message) {
		synchronized (grandLock) {
			if (activeState == null || activeState.isFinished()) return;
			switchToState(activeState, new MtctGameClosingState(this, null, message));
		}
	}

	/**
	 * Base for the entry's states. It keeps the owning entry, its lock and its log, and
	 * switchToState passes this state as the current one so the machine can check who is
	 * switching.
	 */
	static abstract class State extends BasicStateMachine.State {

		public	 State(MtctBaseGameTableEntry entry) {
			this.gameEntry = entry;
			this.grandLock = entry.grandLock;
			this.log = entry.log;
		}

		protected final MtctBaseGameTableEntry gameEntry;
		protected final Object grandLock;
		protected final LoggerD.Log log;

		protected void switchToState(State state) {
			gameEntry.switchToState(this, state);
		}



		/**
		 * Compares exact classes, so only the closing state and the listed rank states count as
		 * finished; subclasses of them do not.
		 */
		public boolean isFinished() {
			return this.getClass() == MtctGameClosingState.class || this.getClass() == MtctGameGenericRankState.class
					|| this.getClass() == MtctGameMttRankWithReentryState.class
					|| this.getClass() == MtctGameGenericRankState.class
					|| this.getClass() == MtctGameProxyRankWithDelayState.class
					|| this.getClass() == MtctGameSngRankWithHuRematchState.class
					|| this.getClass() == MtctGameSngRankWithReplayState.class
					;
		}

		/**
		 * Default hooks do nothing; states override the ones they need. The entry calls them while
		 * holding grandLock.
		 */
		protected void onClosingByUserAciton() {}

		protected void connectionLost() {}
		public void connectionRestored() {}

		protected void onGameSettingsUpdated(GameSettingsVo updateVo) { }
	}
}
