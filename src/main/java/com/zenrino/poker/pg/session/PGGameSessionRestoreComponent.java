/*
 * Keeps a record of the player's games across a backend reconnect. While connected, it listens to
 * the games manager and keeps openCashTables in step with the open cash table entries. On
 * BACKEND_DISCONNECTED it snapshots those tables plus the registered tournaments and spins from
 * the tournaments manager. On BACKEND_LOGGED_IN it hands copies of that snapshot to the session's
 * games manager and empties it. The lists are touched only by methods synchronized on the
 * component, so list updates, snapshot and restore do not interleave.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.session.vo.RestoreMtctTableVo;
import com.zenrino.poker.pg.session.vo.SngJpRegistrationVo;
import com.zenrino.poker.table.vo.CashTableInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Brings back the games of a session after the backend reconnects and logs in again: the cash
 * tables the player sat at, his tournaments and spins registrations are handed to the new games
 * manager, which reopens their tables.
 */
public class PGGameSessionRestoreComponent implements IComponent, GamesManager.Listener {

    private final AppContext appContext;
    private final List<CashTableInfo> cashTables = new ArrayList<CashTableInfo>();
    private final List<RestoreMtctTableVo> mtctTables = new ArrayList<RestoreMtctTableVo>();
    private final List<SngJpRegistrationVo> sngJpRegistrations = new ArrayList<SngJpRegistrationVo>();
    /**
     * The live list; cashTables is the copy frozen at the last disconnect.
     */
    private final List<CashTableInfo> openCashTables = new ArrayList<CashTableInfo>();

    public PGGameSessionRestoreComponent(AppContext appContext) {
        this.appContext = appContext;
        GamesManager gamesManager = appContext.sessionState() != null ? appContext.sessionState().gameManager() : null;
        if (gamesManager != null) {
            gamesManager.addNotificationListener(this, false);
        }
    }

    /**
     * Follows the cash tables that are open, so they are known when the connection drops.
     */
    @Override
    public synchronized void onNotification(GameManagerNotification notification, Object data) {
        if (notification != GameManagerNotification.GAME_LIST_CHANGED || !(data instanceof GamesManager.UpdateNotification)) {
            return;
        }
        // Rebuilt from scratch on every change, so closed tables drop out; a notification with
        // null entries leaves the list empty.
        openCashTables.clear();
        List<IGameTableEntry> all = ((GamesManager.UpdateNotification) data).allEntries;
        if (all != null) {
            for (IGameTableEntry entry : all) {
                // Only cash entries are kept; tournaments come from the tournaments manager at
                // disconnect instead.
                if (entry instanceof CashGameTableEntry) {
                    openCashTables.add(((CashGameTableEntry) entry).getTableInfo());
                }
            }
        }
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_DISCONNECTED) {
            // The snapshot is taken at disconnect, while the old session can still be read, and
            // replayed only at the next login.
            remember();
        } else if (message == Notification.BACKEND_LOGGED_IN) {
            restore();
        }
    }

    /**
     * Notes what the player is in while the session still knows it.
     */
    private synchronized void remember() {
        // Without session state the previous snapshot is kept untouched.
        if (appContext.sessionState() == null) {
            return;
        }
        TournamentsManager tournamentsManager = appContext.sessionState().tournamentsManager();
        // Each disconnect replaces the earlier snapshot, so two disconnects without a login in
        // between keep only the later one.
        cashTables.clear();
        mtctTables.clear();
        sngJpRegistrations.clear();
        cashTables.addAll(openCashTables);
        if (tournamentsManager != null) {
            for (Map.Entry<Integer, PGMtctLobbyEntry> e : tournamentsManager.getRegisteredMtcts().entrySet()) {
                mtctTables.add(new RestoreMtctTableVo(e.getValue(), -1));
            }
            for (Map.Entry<Integer, PGSngJpLobbyEntry> e : tournamentsManager.getRegisteredSngJps().entrySet()) {
                sngJpRegistrations.add(new SngJpRegistrationVo(e.getValue(), e.getKey(), e.getKey()));
            }
        }
    }

    private synchronized void restore() {
        if (appContext.sessionState() == null) {
            return;
        }
        GamesManager gamesManager = appContext.sessionState().gameManager();
        // With nothing recorded, or no games manager yet, the snapshot is kept, so a later login
        // can still restore it.
        if (gamesManager == null || (cashTables.isEmpty() && mtctTables.isEmpty() && sngJpRegistrations.isEmpty())) {
            return;
        }
        // Copies are handed over, so clearing the lists below does not change what the games
        // manager received.
        gamesManager.restoreTables(new ArrayList<CashTableInfo>(cashTables), new ArrayList<RestoreMtctTableVo>(mtctTables),
                new ArrayList<SngJpRegistrationVo>(sngJpRegistrations));
        // Clearing makes each snapshot restore at most once.
        cashTables.clear();
        mtctTables.clear();
        sngJpRegistrations.clear();
    }
}
