/*
 * Drives one attempt to join a spins table as a state of the entry's state machine. enter creates
 * a JoinHandler on the entry's handler list, starts a 15-second timer and sends the join request.
 * The next state is decided by whichever comes first: a refusal, the GameStatus snapshot or the
 * timer. exit removes the handler and cancels the timer. Every callback checks under grandLock
 * that it still belongs to the current attempt, so late answers from an abandoned attempt are
 * dropped.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.pg.handlers.cashtable.PGJoinTableHelper;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

import messages.GameStatus;
import messages.JoinTableResponse;

/**
 * Joins the spins table of the registration: asks to join on the registration's handler list
 * and builds the table from the snapshot the server sends; a refusal or no answer closes the
 * entry with the reason.
 */
class SngJpGameJoiningTableState extends SngJpGameTableEntry.State implements TimerUtils.Callback {

    /**
     * If neither a refusal nor a game status arrives within 15000 ms, onTimer closes the entry
     * with the generic join failure text.
     */
    private static final long JOIN_TIMEOUT_MS = 15000L;

    private final int registrationId;
    private JoinHandler joinHandler;
    private TimerUtils.Cancelable timeout;

    SngJpGameJoiningTableState(SngJpGameTableEntry gameEntry, int registrationId) {
        super(gameEntry);
        this.registrationId = registrationId;
    }

    @Override
    public void enter() {
        // The connecting message is shown before the null check, so it is already up even when the
        // entry goes straight to closing.
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        BaseMessageHandlerList handlerList = gameEntry.compositeHandler;
        if (handlerList == null) {
            fail(ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join));
            return;
        }
        // The handler is created before the join request is sent, so that a quick reply finds it
        // listening.
        joinHandler = new JoinHandler(handlerList);
        timeout = TimerUtils.delayMS(JOIN_TIMEOUT_MS, this);
        PGJoinTableHelper.joinTable(handlerList);
    }

    @Override
    public void exit() {
        if (joinHandler != null) {
            // The handler list may already be gone when the state is left. The field is still
            // cleared so that the handler's own identity check rejects any later message.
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
            // A timer that exit cancelled can still fire, and comparing it with the live reference
            // makes such a call do nothing.
            if (timer != timeout) {
                return;
            }
            timeout = null;
            fail(ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join));
        }
    }

    private void fail(String message) {
        switchToState(new SngJpGameClosingState(gameEntry, null, message));
    }

    private class JoinHandler extends BaseMessagesHandler {
        JoinHandler(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        private void onJoinTableResponse(JoinTableResponse response) {
            synchronized (grandLock) {
                // A zero response code is not treated as a refusal. The state then keeps waiting
                // for the GameStatus snapshot or the timer.
                if (joinHandler != this || response.getResponseCode() == 0) {
                    return;
                }
                String message = response.getMessage();
                if (StringUtils.isNullOrEmpty(message)) {
                    message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
                }
                fail(message);
            }
        }

        @MessageHandlerTag
        private void onGameStatus(GameStatus status) {
            synchronized (grandLock) {
                if (joinHandler != this) {
                    return;
                }
                // The snapshot is converted with the lobby entry's spec and the player's own
                // screen name. The controller is created before the state switch, and that
                // switch's exit then removes this handler and cancels the timer.
                String screenName = gameEntry.appContext.sessionState().serverUserProfile().getScreenName();
                TableData tableData = PokerConverterUtils.toTableData(gameEntry.lobbyEntry.getSpec(), status,
                        gameEntry.numberFormatter, screenName, gameEntry.lobbyEntry.isRealNameGame());
                gameEntry.joinedTableCreateController(tableData);
                switchToState(new SngJpGameJoinedState(gameEntry));
            }
        }
    }
}
