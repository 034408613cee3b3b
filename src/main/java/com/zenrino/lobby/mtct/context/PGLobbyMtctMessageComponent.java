package com.zenrino.lobby.mtct.context;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session-wide record of the user's tournament registrations (MTT, sit and go, spins), by
 * tournament id. The tournament code reports registrations and unregistrations here; the "my
 * tournaments" lobby and the main menu badge listen to it. Listeners are told on the main thread.
 */
public class PGLobbyMtctMessageComponent extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "PGLobbyMtctMessageComponent";

    public interface RegistrationsListener {
        void registrationsChanged(List<TournamentRegistrationVo> registrations);
    }

    private final AppContext appContext;
    private final Object lock = new Object();
    private final Map<Integer, TournamentRegistrationVo> registrations = new LinkedHashMap<Integer, TournamentRegistrationVo>();
    private final List<RegistrationsListener> listeners = new CopyOnWriteArrayList<RegistrationsListener>();

    public PGLobbyMtctMessageComponent(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
        if (appContext.sessionState() != null && appContext.sessionState().backend() != null) {
            appContext.sessionState().backend().registerMessageHandler(this);
        }
    }

    public List<TournamentRegistrationVo> getRegistrations() {
        synchronized (lock) {
            return new ArrayList<TournamentRegistrationVo>(registrations.values());
        }
    }

    public TournamentRegistrationVo getRegistration(int tournamentId) {
        synchronized (lock) {
            return registrations.get(tournamentId);
        }
    }

    public boolean isRegistered(int tournamentId) {
        synchronized (lock) {
            return registrations.containsKey(tournamentId);
        }
    }

    /**
     * Adds or replaces the registration of a tournament.
     */
    public void putRegistration(int tournamentId, TournamentRegistrationVo registration) {
        synchronized (lock) {
            registrations.put(tournamentId, registration);
        }
        notifyListeners();
    }

    public void removeRegistration(int tournamentId) {
        boolean removed;
        synchronized (lock) {
            removed = registrations.remove(tournamentId) != null;
        }
        if (removed) {
            notifyListeners();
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
        notifyListeners();
    }

    public void addListener(RegistrationsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RegistrationsListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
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
            setRegistrations(null);
        }
    }
}
