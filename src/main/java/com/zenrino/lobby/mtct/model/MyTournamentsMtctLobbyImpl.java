/*
 * Bridges one lobby listener to the session's registration component. startUpdate finds the
 * component, registers this object and posts the current list to the main thread, and
 * registrationsChanged forwards later lists. stopUpdate unregisters this object and drops the
 * listener, so deliveries that run after it reach nobody.
 */
package com.zenrino.lobby.mtct.model;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.context.PGLobbyMtctMessageComponent;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's tournament registrations as a lobby list: it follows the session's
 * PGLobbyMtctMessageComponent and hands the listener the whole list on every change (and once at
 * start).
 */
public class MyTournamentsMtctLobbyImpl implements PGLobbyMtctMessageComponent.RegistrationsListener {

    public interface Listener {
        void mtctLobbyWasUpdated(List<TournamentRegistrationVo> entries);
    }

    private final AppContext appContext;
    private PGLobbyMtctMessageComponent component;
    private Listener listener;

    public MyTournamentsMtctLobbyImpl(AppContext appContext) {
        this.appContext = appContext;
    }

    public void startUpdate(Listener listener) {
        this.listener = listener;
        // With no session or no component manager, component stays null and the listener gets one
        // empty list and nothing more.
        component = findComponent();
        if (component != null) {
            // addListener syncs at once and may notify, so the listener can receive the list twice
            // at start: once from that notification and once from the post below.
            component.addListener(this);
        }
        final List<TournamentRegistrationVo> current = component != null
                ? component.getRegistrations() : new ArrayList<TournamentRegistrationVo>();
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                deliver(current);
            }
        });
    }

    public void stopUpdate() {
        if (component != null) {
            component.removeListener(this);
            component = null;
        }
        listener = null;
    }

    @Override
    public void registrationsChanged(List<TournamentRegistrationVo> registrations) {
        deliver(registrations);
    }

    private void deliver(List<TournamentRegistrationVo> registrations) {
        // The listener is read once into a local, so a stopUpdate in between cannot turn it null
        // between the check and the call.
        Listener listenerRef = listener;
        if (listenerRef != null) {
            listenerRef.mtctLobbyWasUpdated(registrations);
        }
    }

    private PGLobbyMtctMessageComponent findComponent() {
        if (appContext.sessionState() == null || appContext.sessionState().componentManager() == null) {
            return null;
        }
        return appContext.sessionState().componentManager().getComponent(PGLobbyMtctMessageComponent.NAME);
    }
}
