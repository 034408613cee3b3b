/*
 * Keeps the user's registrations in an insertion-ordered map by id under one lock and tells
 * listeners on the main thread whenever the map is replaced. setRegistrations replaces the map and
 * always notifies, while the sync path rebuilds it from TournamentsManager and notifies only when
 * the set of ids changed. Adding a listener syncs at once and starts a one-shot timer that re-arms
 * itself while listeners remain. Removing the last listener or a backend disconnect cancels the
 * timer, and a disconnect also empties the map.
 */
package com.zenrino.lobby.mtct.context;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.pg.session.TournamentsManager;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session-wide record of the user's tournament registrations (MTT, sit and go, spins), by
 * tournament (or spins instance) id. The tournament code may report registrations here; while
 * anyone listens, the list is also compared once a second with the registrations the session's
 * TournamentsManager holds. The "my tournaments" lobby and the main menu badge listen to it.
 * Listeners are told on the main thread.
 */
public class PGLobbyMtctMessageComponent implements IComponent {

    public static final String NAME = "PGLobbyMtctMessageComponent";

    public interface RegistrationsListener {
        void registrationsChanged(List<TournamentRegistrationVo> registrations);
    }

    private final AppContext appContext;
    private final Object lock = new Object();
    /**
     * Guarded by lock; the LinkedHashMap keeps the order in which ids were put.
     */
    private final Map<Integer, TournamentRegistrationVo> registrations = new LinkedHashMap<Integer, TournamentRegistrationVo>();
    /**
     * Copy-on-write, so notifyListeners can iterate it on the main thread while listeners are
     * added or removed on other threads without taking the lock.
     */
    private final List<RegistrationsListener> listeners = new CopyOnWriteArrayList<RegistrationsListener>();
    /**
     * Pending one-shot timer, or null; guarded by lock and also compared by identity inside the
     * callback.
     */
    private TimerUtils.Cancelable syncTimer;

    public PGLobbyMtctMessageComponent(AppContext appContext) {
        this.appContext = appContext;
    }

    public List<TournamentRegistrationVo> getRegistrations() {
        synchronized (lock) {
            return new ArrayList<TournamentRegistrationVo>(registrations.values());
        }
    }

    public boolean isRegistered(int tournamentId) {
        synchronized (lock) {
            return registrations.containsKey(tournamentId);
        }
    }

    /**
     * Replaces every registration, e.g. with the list the server sends after login.
     */
    public void setRegistrations(Map<Integer, TournamentRegistrationVo> all) {
        synchronized (lock) {
            registrations.clear();
            if (all != null) {
                registrations.putAll(all);
            }
        }
        // Notifies even when nothing changed, unlike the sync path.
        notifyListeners();
    }

    public void addListener(RegistrationsListener listener) {
        // A null or already added listener is not added again, but the sync and the timer start
        // still run.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        syncWithTournamentsManager();
        // A call made while a timer is pending returns early in startSyncTimer, so only one timer
        // chain runs at a time.
        startSyncTimer();
    }

    public void removeListener(RegistrationsListener listener) {
        listeners.remove(listener);
        // The timer stops only when the last listener leaves; a callback already running checks
        // the listeners itself and then does not re-arm.
        if (listeners.isEmpty()) {
            stopSyncTimer();
        }
    }

    private void startSyncTimer() {
        synchronized (lock) {
            if (syncTimer != null) {
                return;
            }
            // delayMS fires once; the callback re-arms by calling startSyncTimer again, which
            // produces the one-second cycle.
            syncTimer = TimerUtils.delayMS(1000L, new TimerUtils.Callback() {
                @Override
                public void onTimer(TimerUtils.Cancelable timerRef) {
                    synchronized (lock) {
                        // A callback whose timer was cancelled or replaced finds a different
                        // syncTimer and stops, so a stale firing neither syncs nor starts a second
                        // chain.
                        if (syncTimer != timerRef) {
                            return;
                        }
                        // Cleared before re-arming, because startSyncTimer returns early while
                        // syncTimer is set.
                        syncTimer = null;
                    }
                    // The sync runs outside the lock because it takes the lock itself and may
                    // notify.
                    if (!listeners.isEmpty()) {
                        syncWithTournamentsManager();
                        startSyncTimer();
                    }
                }
            });
        }
    }

    private void stopSyncTimer() {
        synchronized (lock) {
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
        }
    }

    /**
     * Takes over the registrations the TournamentsManager holds; listeners hear about it only
     * when the set of tournaments changed.
     */
    private void syncWithTournamentsManager() {
        if (appContext.sessionState() == null) {
            return;
        }
        TournamentsManager manager = appContext.sessionState().tournamentsManager();
        if (manager == null) {
            return;
        }
        Map<Integer, TournamentRegistrationVo> current = new LinkedHashMap<Integer, TournamentRegistrationVo>();
        // MTT registrations are keyed by the manager's map key.
        Map<Integer, PGMtctLobbyEntry> mtcts = manager.getRegisteredMtcts();
        if (mtcts != null) {
            for (Map.Entry<Integer, PGMtctLobbyEntry> entry : mtcts.entrySet()) {
                current.put(entry.getKey(), new TournamentRegistrationVo(entry.getValue()));
            }
        }
        Map<Integer, PGSngJpLobbyEntry> sngJps = manager.getRegisteredSngJps();
        if (sngJps != null) {
            for (Map.Entry<Integer, PGSngJpLobbyEntry> entry : sngJps.entrySet()) {
                // Sit and go ids share the map with MTT ids, so an equal id overwrites the MTT
                // entry put above.
                current.put(entry.getKey(), new TournamentRegistrationVo(entry.getValue(), entry.getKey()));
            }
        }
        boolean changed;
        synchronized (lock) {
            // Only ids are compared, so a registration whose details changed under the same id
            // leaves the map and the listeners as they are. For example, {4, 9} against {4, 9} is
            // no change, while {4} against {4, 9} replaces the map and notifies.
            changed = !registrations.keySet().equals(current.keySet());
            if (changed) {
                registrations.clear();
                registrations.putAll(current);
            }
        }
        if (changed) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The snapshot is taken when the task runs on the main thread, so it shows the
                // latest state, and several queued notifications may each deliver the same list.
                List<TournamentRegistrationVo> snapshot = getRegistrations();
                for (RegistrationsListener listener : listeners) {
                    listener.registrationsChanged(snapshot);
                }
            }
        });
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_DISCONNECTED) {
            stopSyncTimer();
            // Listeners still attached receive an empty list; the timer starts again only when a
            // listener is added.
            setRegistrations(null);
        }
    }
}
