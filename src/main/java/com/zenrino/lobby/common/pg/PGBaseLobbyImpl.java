package com.zenrino.lobby.common.pg;

import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.utils.ThreadUtils;

/**
 * Base of the lobby models fed by the game server. A subclass keeps its data under lock, asks for
 * the feed in subscribeForUpdate and hands the data to its listener in deliverUiUpdate, which
 * always runs on the main thread. Several data messages in a row give one delivery.
 */
public abstract class PGBaseLobbyImpl extends BaseMessagesHandler {

    protected final Object lock = new Object();
    protected BaseLobbyListener listener;
    private boolean uiUpdatePending;

    public PGBaseLobbyImpl(IPGPokerBackend.Domain domain, int peerId) {
        super(domain, peerId);
    }

    /**
     * Sends the requests that start (or restart) the lobby feed.
     */
    protected abstract void subscribeForUpdate();

    /**
     * Runs on the main thread and passes the current data to the listener.
     */
    protected abstract void deliverUiUpdate();

    /**
     * Schedules one deliverUiUpdate on the main thread; calls made before it runs are merged.
     */
    protected void prepareUiUpdate() {
        synchronized (lock) {
            if (uiUpdatePending) {
                return;
            }
            uiUpdatePending = true;
        }
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    uiUpdatePending = false;
                }
                deliverUiUpdate();
            }
        });
    }

    /**
     * The link to the game server was lost: the listener is told on the main thread.
     */
    public void connectionLost() {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                BaseLobbyListener listenerRef;
                synchronized (lock) {
                    listenerRef = listener;
                }
                if (listenerRef != null) {
                    listenerRef.lobbyDisconnected();
                }
            }
        });
    }

    /**
     * The link is back: the feed is requested again if someone still listens.
     */
    public void connectionRestored() {
        boolean listening;
        synchronized (lock) {
            listening = listener != null;
        }
        if (listening) {
            subscribeForUpdate();
        }
    }
}
