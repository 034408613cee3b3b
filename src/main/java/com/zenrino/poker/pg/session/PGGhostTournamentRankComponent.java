/*
 * Lets a spins or tournament rank that arrives outside any table still reach the games manager.
 * One TourneyRanked handler per money domain (Real and Play) is registered on the backend, either
 * at construction or on login, and all of them are dropped on disconnect. Each rank is moved to
 * the main thread and wrapped as a one-entry map from tournament id to rank. If the tournaments
 * manager lists that id as a registered spins, it is marked ranked there and the map goes as the
 * second argument, with an empty first map. Otherwise the map goes as the first argument, with
 * null as the second.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import messages.TourneyRanked;

/**
 * Ranks of tournaments that reach the session rather than a table (the player finished while
 * his table was not open, e.g. sat out or disconnected): the games manager ends the matching
 * tournament and spins entries with the result.
 */
public class PGGhostTournamentRankComponent implements IComponent {

    private final AppContext appContext;
    /**
     * Keyed by domain: the containsKey check in register() keeps at most one handler per domain,
     * so repeated login notifications do not register duplicates.
     */
    private final Map<IPGPokerBackend.Domain, RankHandler> handlers = new HashMap<IPGPokerBackend.Domain, RankHandler>();

    public PGGhostTournamentRankComponent(AppContext appContext) {
        this.appContext = appContext;
        // Covers a backend that is already up at construction; if there is none yet, registration
        // waits for BACKEND_LOGGED_IN.
        register();
    }

    private void register() {
        IPGPokerBackend backend = appContext.sessionState() != null ? appContext.sessionState().backend() : null;
        if (backend == null) {
            return;
        }
        for (IPGPokerBackend.Domain domain : new IPGPokerBackend.Domain[] {IPGPokerBackend.Domain.Real, IPGPokerBackend.Domain.Play}) {
            if (!handlers.containsKey(domain)) {
                RankHandler handler = new RankHandler(domain);
                handlers.put(domain, handler);
                backend.registerMessageHandler(handler);
            }
        }
    }

    private void unregister() {
        IPGPokerBackend backend = appContext.sessionState() != null ? appContext.sessionState().backend() : null;
        for (RankHandler handler : handlers.values()) {
            if (backend != null) {
                backend.unregisterMessageHandler(handler);
            }
        }
        // Cleared even when no backend is left, so the next register() builds fresh handlers
        // instead of skipping every domain.
        handlers.clear();
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_LOGGED_IN) {
            register();
        } else if (message == Notification.BACKEND_DISCONNECTED) {
            unregister();
        }
    }

    private void onRanked(final TourneyRanked ranked) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; with no session or games manager the rank is dropped.
                GamesManager gamesManager = appContext.sessionState() != null ? appContext.sessionState().gameManager() : null;
                if (gamesManager == null) {
                    return;
                }
                Map<Integer, Integer> rank = new HashMap<Integer, Integer>();
                rank.put(ranked.getMtctId(), ranked.getRank());
                TournamentsManager tournamentsManager = appContext.sessionState().tournamentsManager();
                // getRegisteredSngJps() returns a copy taken under the manager's lock, so this
                // check does not hold that lock.
                boolean isSngJp = tournamentsManager != null
                        && tournamentsManager.getRegisteredSngJps().containsKey(ranked.getMtctId());
                if (isSngJp) {
                    // The instance leaves the registered spins before the games manager hears of
                    // it.
                    tournamentsManager.tournamentWasRankedSngJp(ranked.getMtctId());
                    gamesManager.tournamentsWereRanked(new HashMap<Integer, Integer>(), rank);
                } else {
                    // A plain tournament rank goes in the first map; the second is null.
                    gamesManager.tournamentsWereRanked(rank, null);
                }
            }
        });
    }

    private class RankHandler extends BaseMessagesHandler {
        RankHandler(IPGPokerBackend.Domain domain) {
            super(domain, 0);
        }

        @MessageHandlerTag
        private void onTourneyRanked(TourneyRanked ranked) {
            onRanked(ranked);
        }
    }
}
