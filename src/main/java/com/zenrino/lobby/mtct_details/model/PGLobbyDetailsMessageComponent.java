package com.zenrino.lobby.mtct_details.model;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Session-wide feed for tournament details screens: a details screen watches one tournament id,
 * and whenever a lobby model stores a newer entry for it, the watcher gets it on the main thread.
 */
public class PGLobbyDetailsMessageComponent implements IComponent {

    public static final String NAME = "PGLobbyDetailsMessageComponent";

    public interface DetailsListener {
        void lobbyDetailsUpdated(PGMtctLobbyEntry entry);
    }

    private final AppContext appContext;
    private final Map<Integer, DetailsListener> watchers = new ConcurrentHashMap<Integer, DetailsListener>();

    public PGLobbyDetailsMessageComponent(AppContext appContext) {
        this.appContext = appContext;
    }

    public void watchTournament(int mtctId, DetailsListener listener) {
        watchers.put(mtctId, listener);
    }

    public void stopWatching(int mtctId, DetailsListener listener) {
        watchers.remove(mtctId, listener);
    }

    /**
     * The newest entry the lobby knows for the id, or null.
     */
    public PGMtctLobbyEntry currentEntry(int mtctId) {
        return LobbyCache.getValueFromTournyCache(mtctId);
    }

    /**
     * Called by the lobby models with every tournament entry they store.
     */
    public void entryUpdated(final PGMtctLobbyEntry entry) {
        final DetailsListener listener = watchers.get(entry.getMtctId());
        if (listener == null) {
            return;
        }
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (watchers.get(entry.getMtctId()) == listener) {
                    listener.lobbyDetailsUpdated(entry);
                }
            }
        });
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_DISCONNECTED) {
            watchers.clear();
        }
    }
}
