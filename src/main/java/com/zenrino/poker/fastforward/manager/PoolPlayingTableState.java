/*
 * Runs the seated phase of a fast-forward pool entry. The constructor records the table id, the
 * optional table data and the table info, tracks seating, and registers for
 * DisableIAMButtonNotification. enter builds the real table controller with its proposal states
 * and message handlers, and exit unregisters and tears them down. While attached, the notification
 * toggles the I-am-back proposal, and settings updates reach the turn-options proposal. A close
 * request from the PGPoolCloseTableListener leaves the pool entry. Detaching copies the player's
 * own stack into the entry and slides to the dummy table when none is shown.
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.DisableIAMButtonNotification;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.poker.common.pg.PGPoolCloseTableListener;
import com.zenrino.poker.common.proposals.pg.PGCommonInfoOnTableMessageHandler;
import com.zenrino.poker.common.proposals.state.TableActionChatCenterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGamePlayMuckShowOptionsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayIAmBackProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayTurnOptionProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.vo.TableActionGamePlayShowDontShowOptionsProposalState;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.regulations.handrecorder.ITableEventsMonitor;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.utils.NumberFormatter;

public class PoolPlayingTableState extends PoolGameTableEntry.State 
		implements NotificationMessageCenter.CommonHandlerInterface, PGPoolCloseTableListener.Callback {
	private TableActionChatCenterProposalState proposalChatCenter;
	private TableActionGameplayIAmBackProposalState proposalStateIAmBack;
	private TableActionToTableControllerProposalState proposalStateTableController;
	private TableActionGameplayTurnOptionProposalState proposalStateTurnOptions;
	private TableActionGamePlayMuckShowOptionsProposalState propsalStateAutoMuckShow;
	private TableActionGamePlayShowDontShowOptionsProposalState propsalStateShowDontShow;
	private PGCommonInfoOnTableMessageHandler tableIdleMessageHandler;
	private PGPoolCloseTableListener closeTableListener;
	private PGTableMessageHandler tableHandler;
	/**
	 * Supplies the spec used for the stakes label. The table controller itself is built from
	 * gameEntry.poolInfo.spec.
	 */
	private PoolTableInfo tableInfo;
	private int onCreateTableId;
	/**
	 * May be null; attachRealTable only replaces the controller's data when it is present.
	 */
	private final TableData onCreateTableData;
	private BaseTableController tableController;
	private NumberFormatter formatter;

	public PoolPlayingTableState(PoolGameTableEntry gameEntry, int tableId, TableData tableData, PoolTableInfo aTableInfo) {
		super(gameEntry);
		
		Tracker.trackSeatedAtTable(AppConsts.GameMode.FF);
		onCreateTableId = tableId;
		onCreateTableData = tableData;
		tableInfo = aTableInfo;
		
        // Registration happens here rather than in enter and is undone in exit, so the state
        // receives notifications from construction onward.
        NotificationMessageCenter.register(DisableIAMButtonNotification.class,this);
	}
	
	@Override
	public void enter() {
		attachRealTable(onCreateTableId, onCreateTableData);
	}

	@Override
	public void exit() {
		NotificationMessageCenter.unregister(DisableIAMButtonNotification.class,this);
		detachRealTable();
	}
	
	@Override
	protected void onGameSettingsUpdated( GameSettingsVo newSettings )
	{
		// The field is null before attach and after detach, so settings updates in those windows
		// are ignored.
		if (proposalStateTurnOptions!=null)
			proposalStateTurnOptions.updateGameSettings(newSettings);
	}

    @Override
    public void handleNotification( NotificationMessageCenter.MessageInterface notification ) {
        if (notification instanceof DisableIAMButtonNotification) {
            DisableIAMButtonNotification d = (DisableIAMButtonNotification) notification;
            // The else binds to the inner if, so the button is added or removed only while
            // proposalStateIAmBack exists.
            if( proposalStateIAmBack != null )
	            if( d.shouldRemoveIAMBackButton() )
		            gameEntry.center.removeProposalState(proposalStateIAmBack);
	            else
		            gameEntry.center.addProposalState(proposalStateIAmBack);
        }
    }


	/**
     * tableData==null in case of resuming an already attached table
     */
	private void attachRealTable(int tableId, TableData tableData) {
		// Order matters here: the proposals that need no controller are built first, then the
		// controller, then the proposals that depend on it. All of them are registered with the
		// center before the message handlers and initial table data are set up.
		AppContext appContext = gameEntry.appContext;
		BaseTableSpec spec = gameEntry.poolInfo.spec;
        formatter = ToolBox.currencyFormatterForCode(gameEntry.appContext, spec.currencyCode);

        // just in case the pooling log in proposal was up for some reason.
        gameEntry.onTableStatusMessageProposal.removeMessage();
        
        // These three are created now but only added to the center further down, after the
        // controller exists.
        proposalStateIAmBack = new TableActionGameplayIAmBackProposalState(appContext, grandLock, 
        		gameEntry.center, gameEntry.compositeTableHandler, false, null);
        propsalStateAutoMuckShow = new TableActionGamePlayMuckShowOptionsProposalState( appContext, grandLock, 
        		gameEntry.center, gameEntry.compositeTableHandler, false, null );
        propsalStateShowDontShow = new TableActionGamePlayShowDontShowOptionsProposalState( appContext, grandLock,
        		gameEntry.center, gameEntry.compositeTableHandler, false, null );
        
        String userNickname = appContext.sessionState().serverUserProfile().getScreenName();

		TableFeltConfig config = new TableFeltConfig(TableFeltGameMode.FASTFORWARD, null); //no felt selection mode for FF 
        GameSettingsVo gameSettings = gameEntry.appContext.sessionState().userSettings().gameSettings();
        
        // Only real-money tables get an events monitor; play money passes null to the controller.
        ITableEventsMonitor eventsMonitor =  null;
		if(spec.moneyType == PokerGameMoneyType.REAL) {
			eventsMonitor = appContext.factoryClub().primitiveFactory().getTableEventMonitor(appContext,
					gameEntry.compositeTableHandler, spec, tableId,
					gameEntry.pool.getPoolId());
		}
        // This default uses the pool spec. For NLH, PLO and PLO Hi-Lo it is replaced from
        // tableInfo's spec, and stakesStr becomes, for example, "NLH - 1/2" plus any ante text, a
        // newline and the entry name. Other game types keep an empty stakesStr.
        String stakes = formatter.format(spec.smallBlind) + "/" + formatter.format(spec.bigBlind);
		String stakesStr = "";

		if(tableInfo.spec.pokerType == PokerGameType.TEXAS_HOLDEM && tableInfo.spec.limitType == PokerBettingLimitType.NO_LIMIT) {
			stakes = formatter.format(tableInfo.spec.smallBlind) + "/" + formatter.format(tableInfo.spec.bigBlind);
			stakesStr = "NLH - " + stakes + appendAnte(tableInfo, formatter) + "\n" + gameEntry.getEntryName();
		} else if(tableInfo.spec.pokerType == PokerGameType.OMAHA_HI) {
			stakes = formatter.format(tableInfo.spec.smallBlind) + "/" + formatter.format(tableInfo.spec.bigBlind);
			stakesStr = "PLO - " + stakes + appendAnte(tableInfo, formatter) + "\n" + gameEntry.getEntryName();
		} else if(tableInfo.spec.pokerType == PokerGameType.OMAHA_HI_LOW) {
			stakes = formatter.format(tableInfo.spec.smallBlind) + "/" + formatter.format(tableInfo.spec.bigBlind);
			stakesStr = "PLO Hi-Lo - " + stakes + appendAnte(tableInfo, formatter) + "\n" + gameEntry.getEntryName();
		}
		// Uses whichever stakes string won above, followed by the localized fast-forward label.
		String tableName = stakes + " " + ResourcesManager.getString( RR_basepokerapp.string.main_menu_fastforward_btn );
        
        tableController = BaseTableController.create(gameEntry.viewBridge.getTableViewContainer(), gameEntry.center, spec, userNickname, 
        		null, config, gameEntry.soundPlayer, gameSettings, eventsMonitor, tableName, stakesStr,  false, (int) gameEntry.getGameTableId() );
        // The turn-options proposal is bound to the new controller, so it can only be created once
        // the controller exists.
        proposalStateTurnOptions = TableActionGameplayTurnOptionProposalState.create(appContext, grandLock, 
        		gameEntry.center, gameEntry.compositeTableHandler, spec, tableController);
        
        // from now on, use the real table
        gameEntry.dummyTableController = null;

        proposalStateTableController = new TableActionToTableControllerProposalState( tableController );
        proposalChatCenter = new TableActionChatCenterProposalState(
                appContext, grandLock, gameEntry.center, spec, gameEntry.compositeTableHandler, tableController);
        
        // Registers every proposal built above. detachRealTable removes each of them again.
        gameEntry.center.addProposalState(proposalStateIAmBack);
        gameEntry.center.addProposalState(proposalStateTurnOptions);
        gameEntry.center.addProposalState(proposalStateTableController);
        gameEntry.center.addProposalState(proposalChatCenter);
        gameEntry.center.addProposalState(propsalStateAutoMuckShow);
        gameEntry.center.addProposalState(propsalStateShowDontShow);
        
        // notify the registered party
		gameEntry.proposalTableInfoState.updateTableId( tableId );
        
		tableIdleMessageHandler = new PGCommonInfoOnTableMessageHandler(
                gameEntry.appContext, gameEntry.compositeTableHandler, gameEntry.center );
		
        // Register the game table message handler.
		PlayerState playerState = PlayerState.SIT_IN;
		tableHandler = PGTableMessageHandler.create(gameEntry.compositeTableHandler, gameEntry.appContext,
				tableController, spec, formatter, userNickname, playerState);
		
		// Table data is applied after the message handler is created.
		if (tableData!=null)
			tableController.replaceTableData(tableData);
		
		// registering for table info...
		gameEntry.proposalTableInfoState.setTableInfo( spec.smallBlind, spec.bigBlind, spec.moneyType );
		
		// the manager will call us back with close table information.
		closeTableListener = new PGPoolCloseTableListener(gameEntry.appContext, gameEntry.compositeTableHandler, this);
	}
	
	/**
	 * Everything except the dummy-table switch is skipped when no controller was attached.
	 */
	private void detachRealTable() {
	    // Get the own player stack size before we leave the table to sync it with game entry
        // and show it in the game entry access panel.
		if (tableController!=null) {
			//handle pool game end notification
			tableController.onPoolGameEndNotification();

			// The own seat index is bounds-checked before reading the stack. With 6 seats, index 5
			// is read, while index 6 or a negative index leaves currentUserStack unchanged.
			if (tableController.getSeatsData()!=null && tableController.getOwnSeat()>=0 && tableController.getSeatsData().length > tableController.getOwnSeat()) {
				SeatData s = tableController.getSeatsData()[tableController.getOwnSeat()];
				gameEntry.currentUserStack = s.stack;
			}
			
			gameEntry.center.removeProposalState(proposalStateIAmBack);
			proposalStateIAmBack = null;
			
			gameEntry.center.removeProposalState(proposalStateTableController);
			proposalStateTableController = null;
			
			gameEntry.center.removeProposalState(proposalStateTurnOptions);
			proposalStateTurnOptions = null;

			gameEntry.center.removeProposalState(propsalStateShowDontShow);
			propsalStateShowDontShow = null;

			gameEntry.center.removeProposalState(propsalStateAutoMuckShow);
			propsalStateAutoMuckShow = null;
			
			// Resets the published table id to 0 once the player is no longer at a real table.
			gameEntry.proposalTableInfoState.updateTableId(0);
			gameEntry.proposalInfoOnTableState.clear();
			
			// Handlers are removed only when the composite handler still exists. tableHandler is
			// nulled either way below.
			if ( tableIdleMessageHandler!=null && gameEntry.compositeTableHandler!=null)
				gameEntry.compositeTableHandler.removeHandler(tableIdleMessageHandler);
			
			if ( proposalChatCenter!=null )
			{
				gameEntry.center.removeProposalState(proposalChatCenter);
				proposalChatCenter = null;
			}
				
            if (tableHandler != null && gameEntry.compositeTableHandler != null ) {
				gameEntry.compositeTableHandler.removeHandler(tableHandler);
			}
            tableHandler = null;
            tableController = null;
		}
		
        // attachRealTable cleared dummyTableController, so after a normal attach and detach the
        // slide animation runs and the dummy table comes back.
        if( gameEntry.dummyTableController == null )
        {
	        gameEntry.viewBridge.getTableViewContainer().animateTableTransition(
	                ITableViewContainer.TransitionType.SLIDE);
        	gameEntry.displayDummyTable();
        }
	}

	@SuppressWarnings("unused")
	private String formingMiniTableIdentifierString( BaseTableSpec spec, NumberFormatter formatter )
	{
		String minidentifier = formatter.format(spec.stakesLowerLimit) + "/" + formatter.format(spec.stakesUpperLimit);
		minidentifier += " " + ResourcesManager.getString( RR_basepokerapp.string.common_fast_forward );
		return minidentifier;
	}
	
	@Override
	public void onRequestCloseTable(PGPoolCloseTableListener host, int reason, String text) 
	{
		synchronized (grandLock) {
			// Requests from any listener other than the one created in attachRealTable are
			// ignored.
			if (closeTableListener!=host)
				return;

			gameEntry.leavePoolEntry();
		}
	}

	/**
	 * Returns an empty string when the ante is zero or less. Otherwise it returns a space, the
	 * localized ante label, a space and the formatted ante amount.
	 */
	private String appendAnte( PoolTableInfo aTableData, NumberFormatter aFormatter )
	{
		StringBuilder s = new StringBuilder();

		if (aTableData.spec.anteCashAmount > 0) {
			s.append(" ");
			s.append(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante));
			s.append(" ");
			s.append(aFormatter.format(aTableData.spec.anteCashAmount));
		}

		return s.toString();
	}
}
