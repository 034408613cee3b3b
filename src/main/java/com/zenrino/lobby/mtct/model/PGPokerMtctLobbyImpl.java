/*
 * Tracks the tournament entries of one domain and one lobby kind, either MTT or sit and go, and
 * pushes filtered snapshots to a listener. A start call records the listener, the kind and a copy
 * of the tab ids under the lock. It then replays a non-empty cache and sends a subscribe request.
 * Server responses that match the domain and kind are converted, merged into the shared map, and
 * passed to the details component one entry at a time before a UI update is prepared.
 * deliverUiUpdate copies the matching entries under the lock and calls the listener outside it,
 * and stopUpdate sends the unsubscribe request.
 */
package com.zenrino.lobby.mtct.model;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.model.PGLobbyDetailsMessageComponent;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.IPGPokerBackend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.LobbyMtct;
import messages.ResponseLobbyMtctUpdate;

/**
 * Keeps the tournaments (MTT, or sit and go) of the lobby tabs that the game server reports for
 * one domain. The entries live in the given LobbyCache map, so the last list is shown at once when
 * the lobby opens again, and other screens (details, tables) find the entries by id.
 */
public class PGPokerMtctLobbyImpl extends PGBaseLobbyImpl {

    /**
     * Each delivery gets a new list, but its entries are the same objects that sit in the cache.
     */
    public interface Listener extends BaseLobbyListener {
        void mtctLobbyWasUpdated(List<PGMtctLobbyEntry> entries);
    }

    private final AppContext appContext;
    /**
     * Supplied by the caller and kept by reference, so other holders of the map see every change
     * made here; all writes happen under the lock.
     */
    private final Map<Integer, PGMtctLobbyEntry> cache;
    /**
     * Always a private copy; a null list passed to startUpdate becomes an empty list.
     */
    private List<Integer> tabIds = new ArrayList<Integer>();
    /**
     * Chooses LOBBY_TYPE_SNG or LOBBY_TYPE_MTT, both for outgoing requests and for filtering
     * incoming responses.
     */
    private boolean sng;

    public PGPokerMtctLobbyImpl(AppContext appContext, IPGPokerBackend.Domain domain, Map<Integer, PGMtctLobbyEntry> cache) {
        super(domain, 0);
        this.appContext = appContext;
        this.cache = cache;
    }

    public void startUpdateMtct(List<Integer> tabIds, Listener listener) {
        startUpdate(tabIds, listener, false);
    }

    public void startUpdateSng(List<Integer> tabIds, Listener listener) {
        startUpdate(tabIds, listener, true);
    }

    /**
     * Listener, kind and tabs change together under the lock, so a response handled concurrently
     * never sees a new kind with the old tabs. Cached entries are replayed before subscribing, so
     * the screen has a list while it waits for the server. An empty cache skips the replay.
     */
    private void startUpdate(List<Integer> tabIds, Listener listener, boolean sng) {
        synchronized (lock) {
            this.listener = listener;
            this.sng = sng;
            // The copy keeps later changes to the caller's list out of the subscribe and
            // unsubscribe requests.
            this.tabIds = tabIds == null ? new ArrayList<Integer>() : new ArrayList<Integer>(tabIds);
        }
        if (!cache.isEmpty()) {
            prepareUiUpdate();
        }
        subscribeForUpdate();
    }

    /**
     * The listener is cleared first, so responses that arrive after stopping still update the
     * cache but reach no one.
     */
    public void stopUpdate() {
        synchronized (lock) {
            this.listener = null;
        }
        // Uses the same type and tab ids as subscribeForUpdate, with the flag false instead of
        // true, so it matches the kind and tabs of the last start call.
        sendLobbyUpdateRequest(isSngLobby() ? LOBBY_TYPE_SNG : LOBBY_TYPE_MTT, getTabIds(), false);
    }

    public boolean isSngLobby() {
        synchronized (lock) {
            return sng;
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while a start call replaces
     * the field.
     */
    public List<Integer> getTabIds() {
        synchronized (lock) {
            return new ArrayList<Integer>(tabIds);
        }
    }

    @Override
    protected void subscribeForUpdate() {
        sendLobbyUpdateRequest(isSngLobby() ? LOBBY_TYPE_SNG : LOBBY_TYPE_MTT, getTabIds(), true);
    }

    @MessageHandlerTag
    private void onResponseLobbyMtctUpdate(ResponseLobbyMtctUpdate response) {
        int ownType = isSngLobby() ? LOBBY_TYPE_SNG : LOBBY_TYPE_MTT;
        // Drops responses for the other domain or the other kind, for example an SNG response
        // while this instance runs as an MTT lobby. This keeps the cache limited to its own kind.
        if (!isOwnDomain(response.getDomain()) || response.getLobbyType() != ownType) {
            return;
        }
        List<PGMtctLobbyEntry> changed = new ArrayList<PGMtctLobbyEntry>();
        // Null entries count as no changes, but the full-update flag and the deletions still
        // apply; a full update with null entries empties the cache.
        if (response.getEntries() != null) {
            for (LobbyMtct mtct : response.getEntries()) {
                changed.add(LobbyConverterUtils.toMtctEntry(mtct, moneyType()));
            }
        }
        // Conversion runs outside the lock; only the merge in updateEntries takes it.
        updateEntries(response.getIsFullUpdate(), changed, response.getDeletedIds());
    }

    /**
     * Adds or replaces tournaments and drops deleted ones; a full update first empties the cache.
     */
    protected void updateEntries(boolean isFullUpdate, Collection<PGMtctLobbyEntry> changed, Collection<Integer> deletedIds) {
        synchronized (lock) {
            // Clearing before the puts makes a full update leave exactly the entries it carries,
            // minus any deleted ids.
            if (isFullUpdate) {
                cache.clear();
            }
            if (changed != null) {
                // Looked up once per batch; it is null without a session or component manager, and
                // the cache is still updated.
                PGLobbyDetailsMessageComponent details = detailsComponent();
                for (PGMtctLobbyEntry entry : changed) {
                    // An entry with an id already present replaces the older one; within one batch
                    // the last duplicate wins.
                    cache.put(entry.getMtctId(), entry);
                    if (details != null) {
                        details.entryUpdated(entry);
                    }
                }
            }
            // Deletions run after additions, so an id that is both changed and deleted in the same
            // response ends up removed.
            if (deletedIds != null) {
                for (Integer id : deletedIds) {
                    cache.remove(id);
                }
            }
        }
        // Called outside the lock, after the merge is complete.
        prepareUiUpdate();
    }

    private PGLobbyDetailsMessageComponent detailsComponent() {
        if (appContext.sessionState() == null || appContext.sessionState().componentManager() == null) {
            return null;
        }
        return appContext.sessionState().componentManager().getComponent(PGLobbyDetailsMessageComponent.NAME);
    }

    /**
     * The cache holds only this lobby kind's tournaments (the responses are filtered by lobby
     * type); spins instances never show here.
     */
    private boolean belongsHere(PGMtctLobbyEntry entry) {
        // Entries of category SNG_JP stay in the cache but are skipped when the list is built for
        // the listener.
        return entry.getMtctCategory() != MtctCategory.SNG_JP;
    }

    @Override
    protected void deliverUiUpdate() {
        // The snapshot is taken under the lock and the callback runs after the lock is released. A
        // listener that calls back into this lobby therefore does not run while the lock is held.
        Listener listenerRef;
        List<PGMtctLobbyEntry> list = null;
        synchronized (lock) {
            listenerRef = (Listener) this.listener;
            // With no listener, no list is built and nothing is delivered.
            if (listenerRef != null) {
                list = new ArrayList<PGMtctLobbyEntry>();
                for (PGMtctLobbyEntry entry : cache.values()) {
                    if (belongsHere(entry)) {
                        list.add(entry);
                    }
                }
            }
        }
        if (listenerRef != null) {
            listenerRef.mtctLobbyWasUpdated(list);
        }
    }
}
