/*
 * Caches the latest prize pool for each tournament id from the backend's prize-pool change events
 * and pushes each change to the single listener registered for that id. A listener added after an
 * event gets the cached value at once, so a table screen opened late still shows the current pool.
 * Both maps are guarded by the object lock. Event callbacks run outside that lock, while the
 * replay in addListener runs inside it. A backend disconnect detaches the handler and empties both
 * maps.
 */
package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;
import java.util.Map;

import messages.LSMTCTPrizePoolChangeEvent;

/**
 * Keeps the prize-pool data of the tournaments the session hears about, for the tournament tab of
 * a table: total prize pool and places paid per tournament, as the server last reported them.
 */
public class PGTableTourneyTabInfoHelperComponent extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "PGTableTourneyTabInfoHelperComponent";

    public interface Listener {
        void onTourneyPrizePoolChanged(int mtctId, long totalPrizePool, int placesPaid);
    }

    /**
     * The prize pool of one tournament.
     */
    public static class PrizePoolInfo {
        public final int mtctId;
        public final long totalPrizePool;
        public final int placesPaid;

        PrizePoolInfo(int mtctId, long totalPrizePool, int placesPaid) {
            this.mtctId = mtctId;
            this.totalPrizePool = totalPrizePool;
            this.placesPaid = placesPaid;
        }
    }

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    private final AppContext appContext;
    /**
     * Keyed by mtctId. Each event replaces the entry for its id, and entries stay until the
     * backend disconnects.
     */
    private final Map<Integer, PrizePoolInfo> prizePools = new HashMap<>();
    /**
     * At most one listener per mtctId; a later addListener for the same id replaces the earlier
     * one.
     */
    private final Map<Integer, Listener> listeners = new HashMap<>();

    public PGTableTourneyTabInfoHelperComponent(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
        appContext.sessionState().backend().registerMessageHandler(this);
    }

    /**
     * One listener per tournament (a table of that tournament).
     */
    public synchronized void addListener(int mtctId, Listener listener) {
        // A null listener is stored as well, which leaves the id with no callback, just as
        // removeListener does.
        listeners.put(mtctId, listener);
        PrizePoolInfo info = prizePools.get(mtctId);
        if (info != null && listener != null) {
            // The replay runs on the caller's thread while this object's lock is held.
            listener.onTourneyPrizePoolChanged(info.mtctId, info.totalPrizePool, info.placesPaid);
        }
    }

    public synchronized void removeListener(int mtctId) {
        listeners.remove(mtctId);
    }

    @MessageHandlerTag
    private void onPrizePoolChange(LSMTCTPrizePoolChangeEvent event) {
        if (log.isLoggableD()) log.d("prize pool " + event.getMtctId() + ": " + event.getTotalPrizePool());
        Listener l;
        synchronized (this) {
            // Caching and listener lookup happen in one locked step, so an addListener running at
            // the same time either sees this value in its replay or is found here.
            prizePools.put(event.getMtctId(), new PrizePoolInfo(event.getMtctId(), event.getTotalPrizePool(), event.getPlacesPaid()));
            l = listeners.get(event.getMtctId());
        }
        if (l != null) {
            // Called after the lock is released, with the event's own values; a listener removed
            // in between may still get this one call.
            l.onTourneyPrizePoolChanged(event.getMtctId(), event.getTotalPrizePool(), event.getPlacesPaid());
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
                // Listeners are dropped too, so tables must add theirs again after reconnecting.
                prizePools.clear();
                listeners.clear();
            }
        }
    }
}
