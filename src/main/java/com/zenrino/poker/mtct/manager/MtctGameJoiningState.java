/*
 * Joins one tournament table at the server, builds it from the first snapshot and tears it down
 * when the player leaves it. enter binds the entry's handler list to the table id, arms a join
 * timer and sends the join. The inner TableHandler takes the server replies, and the first
 * GameStatus cancels the timer and runs openTable, which creates the controller, seven gameplay
 * proposals and the table message handlers. A failed join answer, the timer, a rank for this
 * tournament or a table close each switch to another state. Handler and timer callbacks run under
 * grandLock and drop events once their handler or timer has been replaced.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.pg.PGCommonInfoOnTableMessageHandler;
import com.zenrino.poker.common.proposals.state.PortRabbitHuntProposalState;
import com.zenrino.poker.common.proposals.state.TableActionChatCenterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGamePlayMuckShowOptionsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayIAmBackProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayTurnOptionProposalState;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.vo.TableActionGamePlayShowDontShowOptionsProposalState;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.pg.handlers.cashtable.PGJoinTableHelper;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

import messages.CloseTable;
import messages.GameStatus;
import messages.JoinTableResponse;
import messages.TourneyRanked;

/**
 * The entry's tournament table: joins it at the server, builds the table from the snapshot and
 * lets the player play there. The player's finish (rank) moves on to the rank states; a closed
 * table waits for the next seat; a lost connection joins the table again once it is back.
 */
class MtctGameJoiningState extends MtctBaseGameTableEntry.State implements TimerUtils.Callback {

    /**
     * The join has 15000 ms (15 s) to bring a first GameStatus; otherwise onTimer closes the entry
     * with the failed-to-join text.
     */
    private static final long JOIN_TIMEOUT_MS = 15000L;

    private final int tableId;
    /**
     * Acts as a token: every TableHandler callback compares itself to this field, so a handler
     * from an earlier enter, or one cleared by exit, ignores its messages.
     */
    private TableHandler tableHandler;
    /**
     * The pending join timer; it is cleared by the first snapshot, by its own firing and by exit.
     */
    private TimerUtils.Cancelable timeout;
    /**
     * Set by every GameStatus and cleared by connectionLost, so connectionRestored sends a new
     * join only if no snapshot came after the loss.
     */
    private boolean joined;

    /**
     * Null until the first snapshot and again after closeTable; onGameStatus uses this to decide
     * whether openTable must build the table.
     */
    private BaseTableController tableController;
    private TableActionGameplayIAmBackProposalState proposalStateIAmBack;
    private TableActionGamePlayMuckShowOptionsProposalState proposalStateMuckShow;
    private TableActionGamePlayShowDontShowOptionsProposalState proposalStateShowDontShow;
    private TableActionGameplayTurnOptionProposalState proposalStateTurnOptions;
    private TableActionToTableControllerProposalState proposalStateTableController;
    private TableActionChatCenterProposalState proposalChatCenter;
    private PortRabbitHuntProposalState proposalStateRabbitHunt;
    private PGTableMessageHandler pgTableHandler;
    private PGCommonInfoOnTableMessageHandler infoOnTableHandler;

    MtctGameJoiningState(MtctBaseGameTableEntry entry, int tableId) {
        super(entry);
        this.tableId = tableId;
    }

    @Override
    public void enter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        // The handler list is reused only if it already serves this table id; otherwise the old
        // table connection is dropped and a fresh list for the money type's domain and this table
        // is registered with the backend.
        if (gameEntry.compositeHandler == null || gameEntry.compositeHandler.getPeerId() != tableId) {
            gameEntry.disconnectFromTable(true);
            gameEntry.compositeHandler = new BaseMessageHandlerList(ToolBox.toDomain(gameEntry.lobbyEntry.getMoneyType()), tableId);
            gameEntry.appContext.sessionState().backend().registerMessageHandler(gameEntry.compositeHandler);
        }
        gameEntry.openedTableId = tableId;
        gameEntry.connectedToTable();
        // A new handler on each enter, so replies addressed to an earlier instance fail the
        // identity check.
        tableHandler = new TableHandler(gameEntry.compositeHandler);
        // The timer is armed before the join goes out, so a quick snapshot finds timeout set and
        // cancels it instead of the timer firing later.
        timeout = TimerUtils.delayMS(JOIN_TIMEOUT_MS, this);
        PGJoinTableHelper.joinTable(gameEntry.compositeHandler);
    }

    @Override
    public void exit() {
        // Cancels the join timer, detaches the table handler from the list so it gets no further
        // messages, then removes the table; the handler list itself stays with the entry.
        if (timeout != null) {
            timeout.cancel();
            timeout = null;
        }
        if (tableHandler != null && gameEntry.compositeHandler != null) {
            gameEntry.compositeHandler.removeHandler(tableHandler);
        }
        tableHandler = null;
        closeTable();
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        synchronized (grandLock) {
            // A cancelled or replaced timer may still fire; only the current one may close the
            // entry.
            if (timer != timeout) {
                return;
            }
            timeout = null;
            switchToState(new MtctGameClosingState(gameEntry, null,
                    ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join)));
        }
    }

    @Override
    protected void connectionLost() {
        // Removes the table and its proposals but keeps tableHandler and the handler list for the
        // rejoin; since tableController becomes null, the next snapshot builds the table again.
        closeTable();
        joined = false;
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
    }

    @Override
    public void connectionRestored() {
        synchronized (grandLock) {
            // Rejoins only while the state is live (tableHandler is set by enter and cleared by
            // exit) and no snapshot arrived since the loss.
            if (!joined && tableHandler != null) {
                PGJoinTableHelper.joinTable(gameEntry.compositeHandler);
            }
        }
    }

    @Override
    protected void onGameSettingsUpdated(GameSettingsVo settings) {
        // Settings reach the turn options only while a table is open.
        if (proposalStateTurnOptions != null) {
            proposalStateTurnOptions.updateGameSettings(settings);
        }
    }

    /**
     * Builds the table and its gameplay proposals the first time the snapshot arrives.
     */
    private void openTable(GameStatus status) {
        AppContext ctx = gameEntry.appContext;
        BaseTableSpec spec = gameEntry.lobbyEntry.getSpec();
        String screenName = ctx.sessionState().serverUserProfile().getScreenName();
        NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(ctx, gameEntry.lobbyEntry.getMoneyType(),
                gameEntry.lobbyEntry.getGameCurrencyCode());
        // Table data comes from the lobby spec and the snapshot, with the empty formatter and the
        // player's own screen name.
        TableData tableData = PokerConverterUtils.toTableData(spec, status, NumberFormatter.EMPTY, screenName,
                gameEntry.lobbyEntry.isRealNameGame());
        // Removes the connecting message shown by enter and connectionLost.
        gameEntry.onTableStatusMessageProposal.removeMessage();
        // With a table already built, only its data is replaced; proposals and handlers are not
        // created a second time.
        if (tableController != null) {
            tableController.replaceTableData(tableData);
            return;
        }
        GameSettingsVo gameSettings = ctx.sessionState().userSettings().gameSettings();
        TableFeltConfig felt = new TableFeltConfig(TableFeltGameMode.CASH_GAME, null);
        // The MTT title for the MTCT category, the sit & go title for any other; it is joined with
        // the buy-in text to form the headline passed to create.
        String typeTitle = gameEntry.lobbyEntry.getMtctCategory() == MtctCategory.MTCT
                ? ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_mtt)
                : ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sng);
        // Two lines: the entry name, then the limit type and poker type joined by a space.
        String title = gameEntry.getEntryName() + "\n" + PGPokerData.valueToString(spec.limitType) + " "
                + PGPokerData.valueToString(spec.pokerType);
        tableController = BaseTableController.create(gameEntry.viewBridge.getTableViewContainer(), gameEntry.center, spec,
                screenName, null, felt, gameEntry.soundPlayer, gameSettings, typeTitle + " "
                        + gameEntry.lobbyEntry.makeBuyInText(formatter, false), title, gameEntry.getMtctId());

        // All proposals and handlers share the entry's handler list and grandLock, so their
        // callbacks are serialised with this state's.
        BaseMessageHandlerList handler = gameEntry.compositeHandler;
        proposalStateIAmBack = new TableActionGameplayIAmBackProposalState(ctx, grandLock, gameEntry.center, handler, true, null);
        proposalStateMuckShow = new TableActionGamePlayMuckShowOptionsProposalState(ctx, grandLock, gameEntry.center, handler, true, null);
        proposalStateShowDontShow = new TableActionGamePlayShowDontShowOptionsProposalState(ctx, grandLock, gameEntry.center,
                handler, true, null);
        proposalStateTurnOptions = TableActionGameplayTurnOptionProposalState.create(ctx, grandLock, gameEntry.center, handler,
                spec, true, tableController);
        proposalStateTableController = new TableActionToTableControllerProposalState(tableController);
        proposalChatCenter = new TableActionChatCenterProposalState(ctx, grandLock, gameEntry.center, spec, handler, tableController);
        proposalStateRabbitHunt = new PortRabbitHuntProposalState(ctx, grandLock, gameEntry.center, handler, tableController);

        // closeTable removes exactly these seven proposals again.
        gameEntry.center.addProposalState(proposalStateIAmBack);
        gameEntry.center.addProposalState(proposalStateMuckShow);
        gameEntry.center.addProposalState(proposalStateShowDontShow);
        gameEntry.center.addProposalState(proposalStateTurnOptions);
        gameEntry.center.addProposalState(proposalStateTableController);
        gameEntry.center.addProposalState(proposalChatCenter);
        gameEntry.center.addProposalState(proposalStateRabbitHunt);

        infoOnTableHandler = new PGCommonInfoOnTableMessageHandler(ctx, handler, gameEntry.center);
        // Entry-level proposal states, when present, register their handlers on this table's list.
        if (gameEntry.proposalInfoOnTableState != null) {
            gameEntry.proposalInfoOnTableState.registerHandlers(handler);
        }
        if (gameEntry.proposalTableInfoState != null) {
            gameEntry.proposalTableInfoState.registerHandlers(handler);
        }
        pgTableHandler = PGTableMessageHandler.create(handler, ctx, tableController, spec, formatter, NumberFormatter.EMPTY,
                screenName, gameEntry.lobbyEntry.isRealNameGame(), gameEntry.getMtctId());
        // The first snapshot is pushed only after every proposal and handler is in place.
        tableController.replaceTableData(tableData);
    }

    /**
     * Undoes openTable: each proposal leaves the center, both table message handlers leave the
     * list and the info-on-table state is handed a null list. Each removal checks for null, so a
     * call with no table built removes nothing.
     */
    private void closeTable() {
        BaseMessageHandlerList handler = gameEntry.compositeHandler;
        if (proposalStateIAmBack != null) {
            gameEntry.center.removeProposalState(proposalStateIAmBack);
            proposalStateIAmBack = null;
        }
        if (proposalStateMuckShow != null) {
            gameEntry.center.removeProposalState(proposalStateMuckShow);
            proposalStateMuckShow = null;
        }
        if (proposalStateShowDontShow != null) {
            gameEntry.center.removeProposalState(proposalStateShowDontShow);
            proposalStateShowDontShow = null;
        }
        if (proposalStateTurnOptions != null) {
            gameEntry.center.removeProposalState(proposalStateTurnOptions);
            proposalStateTurnOptions = null;
        }
        if (proposalStateTableController != null) {
            gameEntry.center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }
        if (proposalChatCenter != null) {
            gameEntry.center.removeProposalState(proposalChatCenter);
            proposalChatCenter = null;
        }
        if (proposalStateRabbitHunt != null) {
            gameEntry.center.removeProposalState(proposalStateRabbitHunt);
            proposalStateRabbitHunt = null;
        }
        if (handler != null) {
            if (pgTableHandler != null) {
                handler.removeHandler(pgTableHandler);
            }
            if (infoOnTableHandler != null) {
                handler.removeHandler(infoOnTableHandler);
            }
        }
        if (gameEntry.proposalInfoOnTableState != null) {
            gameEntry.proposalInfoOnTableState.registerHandlers(null);
        }
        pgTableHandler = null;
        infoOnTableHandler = null;
        // Clearing the controller makes the next snapshot run openTable again.
        tableController = null;
    }

    /**
     * The join answer, the snapshots, the player's finish and the table's closing.
     */
    private class TableHandler extends BaseMessagesHandler {
        TableHandler(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        private void onJoinTableResponse(JoinTableResponse response) {
            synchronized (grandLock) {
                // A response code of 0 is passed over; any other code closes the entry with the
                // server's message, or the default failed-to-join text when that message is null
                // or empty.
                if (tableHandler != this || response.getResponseCode() == 0) {
                    return;
                }
                String message = response.getMessage();
                if (StringUtils.isNullOrEmpty(message)) {
                    message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
                }
                switchToState(new MtctGameClosingState(gameEntry, null, message));
            }
        }

        @MessageHandlerTag
        private void onGameStatus(GameStatus status) {
            synchronized (grandLock) {
                if (tableHandler != this) {
                    return;
                }
                // The first snapshot ends the join timeout.
                if (timeout != null) {
                    timeout.cancel();
                    timeout = null;
                }
                // Only the first snapshot builds the table; later ones just keep joined set.
                boolean first = tableController == null;
                joined = true;
                if (first) {
                    openTable(status);
                }
            }
        }

        @MessageHandlerTag
        private void onTourneyRanked(TourneyRanked ranked) {
            synchronized (grandLock) {
                // A rank for another tournament id is ignored; this one's rank and win amount go
                // to the delayed rank state.
                if (tableHandler != this || ranked.getMtctId() != gameEntry.getMtctId()) {
                    return;
                }
                switchToState(new MtctGameProxyRankWithDelayState(gameEntry, ranked.getRank(), ranked.getWinAmount()));
            }
        }

        @MessageHandlerTag
        private void onCloseTable(CloseTable closeTable) {
            synchronized (grandLock) {
                if (tableHandler != this) {
                    return;
                }
                // The player's table is broken up; the server names his next table.
                gameEntry.disconnectFromTable(true);
                // The table connection is dropped first, so a later join state creates a fresh
                // handler list for the next table.
                switchToState(new MtctGameWaitingSeatingState(gameEntry));
            }
        }
    }
}
