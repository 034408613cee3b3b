/*
 * Joins the entry's table at the game server, then hands over to the next state. On enter it shows
 * a connecting message, registers a JoinHandler, starts a timer and sends the join request. A
 * refusal or the timer leads to the closing state, a lost connection to the disconnected state,
 * and the first game status snapshot to the joined state. Callbacks run under grandLock and check
 * that they still belong to the current handler or timer.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.cashgame.pg.PGCashGameErrorMessageBuilder;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

import messages.GameStatus;
import messages.JoinTable;
import messages.JoinTableResponse;

/**
 * Joins the entry's table at the game server: sends the join request on the table's handler list
 * and waits for the answer and the table's snapshot, which the joined state starts from. A
 * refusal or no answer in time closes the entry with the reason.
 */
public class CashGameJoiningState extends CashGameTableEntry.State implements TimerUtils.Callback {

    /**
     * If neither a refusal nor a snapshot arrives within 15000 ms, the timer closes the entry.
     */
    private static final long JOIN_TIMEOUT_MS = 15000L;

    /**
     * Passed on unchanged to the joined state; null when built with the one-argument constructor,
     * as on a rejoin after the connection was restored.
     */
    private final ResultQuickSeatRingVo quickSeatResult;
    /**
     * Set in enter and cleared in exit; the handler's callbacks compare themselves to it and
     * ignore messages meant for an earlier join.
     */
    private JoinHandler joinHandler;
    private TimerUtils.Cancelable timeout;

    public CashGameJoiningState(CashGameTableEntry gameEntry) {
        this(gameEntry, null);
    }

    public CashGameJoiningState(CashGameTableEntry gameEntry, ResultQuickSeatRingVo quickSeatResult) {
        super(gameEntry);
        this.quickSeatResult = quickSeatResult;
    }

    @Override
    public void enter() {
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        }
        BaseMessageHandlerList handlerList = gameEntry.compositeHandler;
        // With no handler list there is nowhere to send the request, so the entry closes at once
        // with the failed-to-join text.
        if (handlerList == null) {
            fail(ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join));
            return;
        }
        joinHandler = new JoinHandler(handlerList);
        timeout = TimerUtils.delayMS(JOIN_TIMEOUT_MS, this);
        joinHandler.send(new JoinTable(gameEntry.tableInfo.tableId));
    }

    @Override
    public void exit() {
        // Removes the handler from the list and cancels the timer; the null checks cover an enter
        // that closed early before setting either.
        if (joinHandler != null) {
            if (gameEntry.compositeHandler != null) {
                gameEntry.compositeHandler.removeHandler(joinHandler);
            }
            joinHandler = null;
        }
        if (timeout != null) {
            timeout.cancel();
            timeout = null;
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        synchronized (grandLock) {
            // Any timer other than the current one, including every timer after exit has cleared
            // timeout, is ignored.
            if (timer != timeout) {
                return;
            }
            timeout = null;
            fail(ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join));
        }
    }

    @Override
    protected void connectionLost() {
        switchToState(new CashGameDisconnectedState(gameEntry));
    }

    private void fail(String message) {
        switchToState(new CashGameClosingState(gameEntry, ResourcesManager.getString(RR_basepokerapp.string.common_error), message));
    }

    private void onJoinResponse(JoinTableResponse response) {
        // Code 0 means accepted: the state keeps waiting for the snapshot, with the timer still
        // running.
        if (response.getResponseCode() == 0) {
            return;
        }
        String message = response.getMessage();
        // When the server sends no text, the club's error message builder derives one from the
        // response code.
        if (StringUtils.isNullOrEmpty(message)) {
            PGCashGameErrorMessageBuilder builder = gameEntry.appContext.factoryClub().primitiveFactory()
                    .createCashTableErrorMessageBuilder(gameEntry.appContext);
            message = builder.messageForBlockSeatResponse(response.getResponseCode(), 0);
        }
        fail(message);
    }

    /**
     * Builds TableData from the snapshot, formatting amounts in the spec's money type and currency
     * and marking the player by screen name; switching states runs exit, which unregisters this
     * handler.
     */
    private void onSnapshot(GameStatus status) {
        String screenName = gameEntry.appContext.sessionState().serverUserProfile().getScreenName();
        NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(gameEntry.appContext,
                gameEntry.tableInfo.spec.moneyType, gameEntry.tableInfo.spec.currencyCode);
        TableData tableData = PokerConverterUtils.toTableData(gameEntry.tableInfo.spec, status, formatter, screenName,
                gameEntry.tableInfo.isRealNameDisplay);
        if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.removeMessage();
        }
        gameEntry.onConnectedToTable(gameEntry.tableInfo);
        switchToState(new CashGameJoinedState(gameEntry, tableData, quickSeatResult));
    }

    /**
     * The join answer and the first snapshot of the table.
     */
    private class JoinHandler extends BaseMessagesHandler {
        JoinHandler(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        private void onJoinTableResponse(JoinTableResponse response) {
            synchronized (grandLock) {
                if (joinHandler != this) {
                    return;
                }
                onJoinResponse(response);
            }
        }

        @MessageHandlerTag
        private void onGameStatus(GameStatus status) {
            synchronized (grandLock) {
                if (joinHandler != this) {
                    return;
                }
                onSnapshot(status);
            }
        }
    }
}
