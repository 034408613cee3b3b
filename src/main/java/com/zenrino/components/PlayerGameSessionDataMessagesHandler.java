/*
 * Three balance messages feed one path, onRealBalance. The first value seeds the session start
 * balance, and the first strictly higher value after it fires the profit signal once per instance.
 * That signal sets two NativeUtilityFactory flags and calls the registered listener outside the
 * lock. For example, with a start of 1000, later balances of 900 and 1000 do nothing, 1200 fires,
 * and 1500 does nothing because notified is already true. A backend disconnect detaches the
 * handler and drops the listener but keeps the start balance and the notified flag.
 */
package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.LoggerD;

import messages.NetRealBalance;
import messages.ResponseNetUserBalanceInfo;
import messages.ResponseUserBalanceInfo;

/**
 * Follows the real-money balance during the session. The first balance the server reports is the
 * session's start; once a later one is higher the player is in profit, which arms the "rate our
 * app" prompt (NativeUtilityFactory player profit/status) and tells the registered screen.
 */
public class PlayerGameSessionDataMessagesHandler extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "PlayerGameSessionDataMessagesHandler";

    /**
     * Status flag stored with NativeUtilityFactory.setPlayerStatus when the session is in profit.
     */
    public static final int STATUS_SESSION_IN_PROFIT = 1;

    public interface IRateUSInterface {
        void notifyYes();
    }

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    private final AppContext appContext;

    /**
     * One listener at a time; register replaces any earlier one.
     */
    private IRateUSInterface listener;
    /**
     * Boxed so that null means no balance has arrived yet.
     */
    private Long sessionStartBalance;
    /**
     * Once set, it stays true for the life of this instance; nothing here resets it.
     */
    private boolean notified;

    public PlayerGameSessionDataMessagesHandler(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
        appContext.sessionState().backend().registerMessageHandler(this);
    }

    public synchronized void register(IRateUSInterface listener) {
        this.listener = listener;
    }

    public synchronized void unregister(IRateUSInterface listener) {
        // Clears only when the caller's listener is still the current one, so a closing screen
        // cannot remove a newer screen's listener.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @MessageHandlerTag
    private void onNetRealBalance(NetRealBalance balance) {
        onRealBalance(balance.getNetAccountBalance());
    }

    @MessageHandlerTag
    private void onNetBalanceInfo(ResponseNetUserBalanceInfo response) {
        // Messages without a net real balance are ignored and do not seed the start balance.
        if (response.getNetRealBalance() != null) {
            onRealBalance(response.getNetRealBalance().getNetAccountBalance());
        }
    }

    @MessageHandlerTag
    private void onBalanceInfo(ResponseUserBalanceInfo response) {
        if (response.getRealBalance() != null) {
            onRealBalance(response.getRealBalance().getAccountBalance());
        }
    }

    private void onRealBalance(long balance) {
        IRateUSInterface l = null;
        synchronized (this) {
            // The first balance only records the start and is never compared.
            if (sessionStartBalance == null) {
                sessionStartBalance = balance;
                return;
            }
            // Strictly greater: a balance equal to the start is not profit.
            if (balance > sessionStartBalance && !notified) {
                notified = true;
                if (log.isLoggableD()) log.d("session in profit: " + sessionStartBalance + " -> " + balance);
                NativeUtilityFactory nuf = NativeUtilityFactory.instance();
                if (nuf != null) {
                    nuf.setPlayerProfit(true);
                    nuf.setPlayerStatus(STATUS_SESSION_IN_PROFIT, true);
                }
                // Captured under the lock and called after release. If no listener is registered
                // at this moment, it never gets this signal, because notified is already true.
                l = listener;
            }
        }
        if (l != null) {
            l.notifyYes();
        }
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_DISCONNECTED) {
            SessionState session = appContext.sessionState();
            if (session != null && session.backend() != null) {
                session.backend().unregisterMessageHandler(this);
            }
            synchronized (this) {
                // sessionStartBalance and notified are kept, so profit is still measured against
                // the first balance seen.
                listener = null;
            }
        }
    }
}
