/*
 * Asks the server to refill play chips for a pool and reports the outcome to a listener at most
 * once. requestBuyMoreChipsToPool stores the listener and starts a 10 second timer under the
 * shared guard, then sends. Whichever comes first, the response or the timer, takes the listener
 * and clears it under the guard, so the other finds null; cancel clears it too. Listeners are
 * called outside the guard.
 */
package com.zenrino.poker.cashgame.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

import messages.RefillPlayMoney;
import messages.RefillPlayMoneyResponse;

/**
 * Asks the server to refill the player's play chips (from the buy-in dialog of a play money
 * table or pool) and reports the new balance or the reason it failed, once.
 */
public class PGRefillPlayMoneyHelper extends BaseMessagesHandler implements TimerUtils.Callback {

    public interface Listener {
        void onRefillPlayMoneySuccess(PGRefillPlayMoneyHelper helper, long actualBalance);

        void onRefillPlayMoneyError(PGRefillPlayMoneyHelper helper, String warning);
    }

    private static final long TIMEOUT_MS = 10000L;

    /**
     * Lock supplied by the caller; listener and timeout are only read and written while holding
     * it.
     */
    private final Object guard;
    private Listener listener;
    private TimerUtils.Cancelable timeout;

    public PGRefillPlayMoneyHelper(BaseMessageHandlerList handlerList, Object guard) {
        super(handlerList);
        this.guard = guard;
    }

    public void requestBuyMoreChipsToPool(Listener listener, int poolId) {
        synchronized (guard) {
            this.listener = listener;
            timeout = TimerUtils.delayMS(TIMEOUT_MS, this);
        }
        // Sent after the listener and timer are in place, so even an immediate response finds its
        // listener.
        send(new RefillPlayMoney(poolId));
    }

    /**
     * No callback comes after this.
     */
    public void cancel() {
        synchronized (guard) {
            listener = null;
            if (timeout != null) {
                timeout.cancel();
                timeout = null;
            }
            if (handlerList != null) {
                handlerList.removeHandler(this);
            }
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        Listener l;
        synchronized (guard) {
            // Only the timer of the latest request counts; once a response or cancel has cleared
            // timeout, a late timer does nothing.
            if (timer != timeout) {
                return;
            }
            timeout = null;
            l = listener;
            listener = null;
        }
        if (l != null) {
            l.onRefillPlayMoneyError(this, ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general));
        }
    }

    @MessageHandlerTag
    private void onRefillPlayMoneyResponse(RefillPlayMoneyResponse response) {
        Listener l;
        synchronized (guard) {
            l = listener;
            listener = null;
            if (timeout != null) {
                timeout.cancel();
                timeout = null;
            }
        }
        if (l == null) {
            return;
        }
        // Code 0 is success and carries the new balance; any other code reports the server's
        // message, or the general cashier error when it has none.
        if (response.getResponseCode() == 0) {
            l.onRefillPlayMoneySuccess(this, response.getBalance());
        } else {
            String warning = response.getMessage();
            if (StringUtils.isNullOrEmpty(warning)) {
                warning = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general);
            }
            l.onRefillPlayMoneyError(this, warning);
        }
    }
}
