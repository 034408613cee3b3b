/*
 * Keeps the user's balances fresh while the backend is logged in. On login it asks the balance
 * component for an update at once and arms a five-minute timer; each firing repeats the request
 * and re-arms the timer, and a disconnect cancels it. The timer field is guarded by the object's
 * monitor. onTimer checks the timer's identity both before and after the refresh, because the
 * refresh runs outside the lock, and stop() or a new login may have replaced the timer in the
 * meantime.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.components.IComponent;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.utils.TimerUtils;

/**
 * Keeps the logged-in session's data fresh: asks for the user's balances right after login and
 * then every few minutes, until the backend is disconnected.
 */
public class PGRefreshSessionComponent implements IComponent, TimerUtils.Callback {

    /** How often the balances are asked for. */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000L;

    private final AppContext appContext;
    /**
     * The one pending timer, or null when stopped; onTimer compares against it by identity.
     */
    private TimerUtils.Cancelable timer;

    public PGRefreshSessionComponent(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onComponentNotification(Notification message) {
        switch (message) {
            case BACKEND_LOGGED_IN:
                refresh();
                // schedule() cancels any earlier timer, so repeated logins leave only one pending.
                schedule();
                break;
            case BACKEND_DISCONNECTED:
                stop();
                break;
            default:
                break;
        }
    }

    private synchronized void schedule() {
        if (timer != null) {
            timer.cancel();
        }
        // 5 * 60 * 1000 = 300000 ms between requests.
        timer = TimerUtils.delayMS(REFRESH_INTERVAL_MS, this);
    }

    private synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable t) {
        synchronized (this) {
            if (t != timer) {
                return;
            }
        }
        // Called outside the lock so the balance request does not run while holding this object's
        // monitor.
        refresh();
        synchronized (this) {
            if (t != timer) {
                return;
            }
            // Cleared first because this timer has fired; schedule() then arms the next one
            // without cancelling it.
            timer = null;
            schedule();
        }
    }

    private void refresh() {
        SessionState session = appContext.sessionState();
        // With no session or backend nothing is asked, though a firing timer is still re-armed
        // afterwards.
        if (session == null || session.backend() == null) {
            return;
        }
        // Looked up by name on every refresh; if the component is absent, nothing is asked.
        PGUserBalanceHandlerComponent balance = session.componentManager().getComponent(PGUserBalanceHandlerComponent.NAME);
        if (balance != null) {
            balance.requestBalanceUpdate();
        }
    }
}
