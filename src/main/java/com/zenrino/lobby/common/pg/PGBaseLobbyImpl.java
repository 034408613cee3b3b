package com.zenrino.lobby.common.pg;

import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import messages.RequestLobbyUpdate;

/**
 * Base of the lobby models fed by the game server. A subclass keeps its data under lock, asks for
 * the feed in subscribeForUpdate and hands the data to its listener in deliverUiUpdate, which
 * always runs on the main thread. Several data messages in a row give one delivery. As a handler
 * list it hears when the backend loses and regains the connection of its peer: the listener is
 * told about the loss, and the feed is asked for again once the link is back.
 */
public abstract class PGBaseLobbyImpl extends BaseMessageHandlerList {

    /**
     * Lobby kinds of RequestLobbyUpdate.
     */
    public static final int LOBBY_TYPE_RING = 1;
    public static final int LOBBY_TYPE_POOL = 2;
    public static final int LOBBY_TYPE_MTT = 3;
    public static final int LOBBY_TYPE_SNG = 4;
    public static final int LOBBY_TYPE_CLUB = 5;

    protected final Object lock = new Object();
    protected BaseLobbyListener listener;
    private boolean uiUpdatePending;

    public PGBaseLobbyImpl(IPGPokerBackend.Domain domain, int peerId) {
        super(domain, peerId);
        setListener(new BaseMessageHandlerList.Listener() {
            @Override
            public void connectionLost(BaseMessageHandlerList list) {
                PGBaseLobbyImpl.this.connectionLost();
            }

            @Override
            public void connectionRestored(BaseMessageHandlerList list) {
                PGBaseLobbyImpl.this.connectionRestored();
            }
        });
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
     * Asks the game server to start (subscribe) or stop the feed of one lobby kind for the given
     * tabs (for club tables: club ids) in this model's domain.
     */
    protected void sendLobbyUpdateRequest(int lobbyType, List<Integer> tabIds, boolean subscribe) {
        send(new RequestLobbyUpdate(PGPokerData.toServer(getPeerDomain()), lobbyType,
                tabIds == null ? new ArrayList<Integer>() : new ArrayList<Integer>(tabIds), subscribe));
    }

    /**
     * Whether a lobby response names this model's domain.
     */
    protected boolean isOwnDomain(int serverDomain) {
        return serverDomain == getPeerDomain().getId();
    }

    protected PokerGameMoneyType moneyType() {
        return getPeerDomain() == IPGPokerBackend.Domain.Play ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL;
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
