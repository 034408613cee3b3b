/*
 * Tracks every open poker table of a session in one ordered list, plus one map per kind keyed by
 * the integer id that kind is looked up by. The kinds are cash and home-game tables, fast-forward
 * pool managers, SNG JP entries, MTCT entries and casino web entries. Start, restore, copy and
 * remove calls change the right map and the list together under a shared lock, then build an
 * UpdateNotification snapshot and send it to listeners as GAME_LIST_CHANGED. When portrait tables
 * are enabled, MTCT entries and the other table kinds are kept from being open together, and each
 * blocked case is reported once through an alert. Reward-surfacing data is merged here and
 * forwarded to listeners, and the reward component is registered when the first table is added.
 */
package com.zenrino.poker.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.core.notifications.NotificationDispatcher;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.manager.HomeGameTableEntry;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.fastforward.manager.PoolGameManager;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctMttGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.pg.session.vo.RestoreMtctTableVo;
import com.zenrino.poker.pg.session.vo.SngJpRegistrationVo;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.poker.ui.rewardsurfacing.RewardSurfacingHandler;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.dialog.shelf.MaxNumberTableSelectorPresenter;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.utils.TimerUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesManager {

    /**
     * Outcome of a start call: an ErrorCode plus the unique id of the entry that was found or
     * created, null for the limit refusal.
     */
    public static class Result {
        public final ErrorCode errorCode;
        public final String uniqueGameTableId;

        private Result(ErrorCode errorCode, String uniqueGameTableId) {
            this.errorCode = errorCode;
            this.uniqueGameTableId = uniqueGameTableId;
        }

        public static Result makeOk(String uniqueGameTableId) {
            return new Result(ErrorCode.OK, uniqueGameTableId);
        }

        public static Result makeAlreadyAdded(String uniqueGameTableId) {
            return new Result(ErrorCode.ALREADY_ADDED, uniqueGameTableId);
        }

        /**
         * One shared instance is returned for every table-limit refusal and carries no entry id.
         */
        public static Result ERR_TABLE_LIMIT = new Result(ErrorCode.GAME_LIMIT_EXCEEDED, null);
    }

    public static enum ErrorCode {
        OK,
        ALREADY_ADDED,
        GAME_LIMIT_EXCEEDED,
        ERR_POOL_ACTIVE_BUY_IN,
        ERR_CANT_ADD_OPEN_LOBBY,
        QS_IS_BUSY
    }

    /**
     * Upper bound on gameTables checked by the start, copy and web paths; restore, SNG JP, MTCT
     * and bulk pool additions skip the check, so dispatchListChanged has to handle a list that has
     * grown past it.
     */
    public final static int MAX_GAME_TABLE = 4;

    protected final AppContext appContext;

    /**
     * Per-kind indexes keyed by table id, pool id, MTCT id or SNG JP instance id; apart from the
     * pool managers, their values are also held in gameTables, and each map is changed together
     * with the list under lock.
     */
    protected final Map<Integer, PoolGameManager> fastForwards;
    protected final Map<Integer, CashGameTableEntry> cashGames;
    protected final Map<Integer, WebGameTableEntry> webGames;
    protected final Map<Integer, MtctBaseGameTableEntry> mtctGames;
    protected final Map<Integer, SngJpGameTableEntry> sngJpGames;
    /**
     * Display order of all open entries across kinds; its size is what the table limit counts.
     */
    public final List<IGameTableEntry> gameTables;

    private final PokerSoundPlayer notificationSoundPlayer;
    protected final NotificationDispatcher<GameManagerNotification> notifyDispatcher;
    /**
     * Set whenever a snapshot carries added entries and stays set until resetShallOpenTable clears
     * it, so later snapshots keep the flag too.
     */
    protected boolean shallOpenTable;
    /**
     * Last snapshot built; dispatchListChanged and checkWebGameStatus read it, and every add or
     * remove replaces it.
     */
    protected UpdateNotification lastSentUpdateNotification;
    private String lastOpenedGameTableUniqueId;
    /**
     * Values of gteMessageType, which selects the alert that showGTEClearedMessage shows next;
     * MESSAGE_CLEARED means no alert is pending.
     */
    public final static int PORTRAIT_GTE_CLEARED = 1;
    public final static int LANDSCAPE_GTE_CLEARED = 0;
    public final static int MTCT_GTE_CLEARED = 2;
    public static final int MESSAGE_CLEARED = 30;
    int gteMessageType = MESSAGE_CLEARED;
    private boolean isTablet;
    private boolean isPortraitTableEnabled;
    private RewardSurfacingHandler handler;
    private RewardSurfacingVo rewardSurfacingVo;

    /**
     * Guards the maps, gameTables and the snapshot. Java monitors are reentrant, so guarded
     * methods such as canAddGameTable can be called from inside other guarded ones.
     */
    protected final Object lock = new Object();


    /**
     * Counter for the ids of copied and web entries; starting far below zero keeps these ids apart
     * from real table ids, and the tableId > 0 check in getOpenedCashTableIds leaves such copies
     * out.
     */
    private int lastAllocatedUniqueId = -987654;

    /**
     * The tablet flag and the portrait setting are read once here, so isPortraitTableEnabled keeps
     * its construction-time value for the life of the manager.
     */
    public GamesManager(AppContext appContext) {
        this.appContext = appContext;

        fastForwards = new HashMap<Integer, PoolGameManager>();
        cashGames = new HashMap<Integer, CashGameTableEntry>();
        webGames = new HashMap<Integer, WebGameTableEntry>();
        mtctGames = new HashMap<Integer, MtctBaseGameTableEntry>();
        sngJpGames = new HashMap<Integer, SngJpGameTableEntry>();
        gameTables = new ArrayList<IGameTableEntry>();
        notificationSoundPlayer = new PokerSoundPlayer(this.appContext);
        notificationSoundPlayer.setSupervisor(new PokerSoundPlayer.SettingsSupervisor(this.appContext));
        notifyDispatcher = new NotificationDispatcher<GameManagerNotification>();
        isTablet = NativeUtilityFactory.instance().isTablet();
        isPortraitTableEnabled = appContext.appConfig().isPortraitEnabled();
        handler = new RewardSurfacingHandler(appContext);
    }

    /**
     * Expects a WebGameTableEntry whose table id is a key in webGames; otherwise the cast or the
     * map lookup throws. Both the map's entry and any list entry equal to the argument are
     * updated, which also covers the case where these are different objects.
     */
    public void setWebGameStatus(IGameTableEntry iGameEntry, int gameType, boolean val) {
        webGames.get(((WebGameTableEntry) iGameEntry).getTableId()).setCasinoStatus(val);
        webGames.get(((WebGameTableEntry) iGameEntry).getTableId()).setGameType(gameType);
        for (int i = 0; i < gameTables.size(); i++) {
            if (gameTables.get(i).equals(iGameEntry)) {
                ((WebGameTableEntry) gameTables.get(i)).setCasinoStatus(val);
                ((WebGameTableEntry) gameTables.get(i)).setGameType(gameType);
            }
        }
    }

    /**
     * Same lookup and precondition as setWebGameStatus, applied to the web view object.
     */
    public void setWebView(IGameTableEntry iGameEntry, Object webview) {
        webGames.get(((WebGameTableEntry) iGameEntry).getTableId()).setWebview(webview);
        for (int i = 0; i < gameTables.size(); i++) {
            if (gameTables.get(i).equals(iGameEntry)) {
                ((WebGameTableEntry) gameTables.get(i)).setWebview(webview);
            }
        }
    }

    public static interface Listener extends NotificationListener<GameManagerNotification> {
    }

    /**
     * Registers for list changes only; with fireOnAdded the current snapshot is dispatched at
     * once, so the new listener starts with the present list.
     */
    public void addNotificationListener(Listener listener, boolean fireOnAdded) {
        notifyDispatcher.addListener(GameManagerNotification.GAME_LIST_CHANGED, listener);
        if (fireOnAdded) {
            dispatchListChanged();
        }
    }

    /**
     * Registering also dispatches the stored reward data at once, which is null until a
     * RewardSurfacingVo has arrived through updateRewardList.
     */
    public void addRewardNotificationListener(Listener listener) {
        notifyDispatcher.addListener(GameManagerNotification.REWARD_SURFACING_DATA_CHANGED, listener);
        dispatchRewardSurfacing();
    }

    private void dispatchRewardSurfacing() {
        notifyDispatcher.dispatchNotification(GameManagerNotification.REWARD_SURFACING_DATA_CHANGED, rewardSurfacingVo);
    }

    public void addNotificationListener(Listener listener) {
        addNotificationListener(listener, true);
    }

    public void addNotificationListener(GameManagerNotification type, Listener listener) {
        notifyDispatcher.addListener(type, listener);
    }

    public void removeNotificationListener(Listener listener) {
        notifyDispatcher.removeListener(listener);
    }

    /**
     * removeGameTableEntry then rebuilds and dispatches the snapshot while the lock is still held.
     */
    public void removeWebGame(WebGameTableEntry webGameEntry) {
        synchronized (lock) {
            webGames.remove(webGameEntry.getTableId());
            removeGameTableEntry(webGameEntry);
        }
    }

    public void postTableStateAction(ITableActivityStateAction act) {
        notifyDispatcher.dispatchNotification(GameManagerNotification.TABLE_ACTIVITY_STATE_ACTION, act);
    }

    public void postPlayAnotherSelectedState(TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo actionState) {
        notifyDispatcher.dispatchNotification(GameManagerNotification.HU_PLAY_ANOTHER_SELECTION_STATE, actionState);
    }

    /**
     * Snapshot handed to GAME_LIST_CHANGED listeners; allEntries is a copy of gameTables taken
     * when the snapshot is built, so later list changes don't alter it.
     */
    public static class UpdateNotification {
        // List of recently added tables
        public final List<IGameTableEntry> addedEntries;

        // List of all tables
        public final List<IGameTableEntry> allEntries;

        /**
         * Copy of the manager's sticky shallOpenTable flag at the moment the snapshot was built.
         */
        public final boolean shallOpenTable;

        public final boolean shallSwitchToEntry;

        public final boolean multipleTablesOpened;

        public UpdateNotification(List<IGameTableEntry> addedEntries, List<IGameTableEntry> allEntries,
                                  boolean shallOpenTable, boolean shallSwitchToEntry, boolean multipleTablesOpened) {
            this.addedEntries = addedEntries;
            this.allEntries = allEntries;
            this.shallOpenTable = shallOpenTable;
            this.shallSwitchToEntry = shallSwitchToEntry;
            this.multipleTablesOpened = multipleTablesOpened;
        }

    }

    /**
     * Plays the SNG JP sound at most once per call, when any added entry is an MTCT or SNG JP
     * entry, then stores a new snapshot without dispatching it. Example: adding a cash entry and
     * an MTCT entry together plays one sound; passing null plays none and leaves shallOpenTable
     * unchanged.
     */
    private void refreshUpdateNotificationWithList(List<IGameTableEntry> addedEntries, boolean shallSwitchToEntry,
                                                   boolean shallMultiTableplayed) {
        if (addedEntries != null) {
            for (IGameTableEntry e : addedEntries) {
                if ((e instanceof MtctBaseGameTableEntry) || (e instanceof SngJpGameTableEntry)) {
                    notificationSoundPlayer.playSound("sng_jp_lets_play");
                    break;
                }
            }
        }

        // The OR-assignment keeps the flag set once any add has happened; only resetShallOpenTable
        // turns it off again.
        shallOpenTable |= addedEntries != null;

        lastSentUpdateNotification = new UpdateNotification(addedEntries,
                new ArrayList<IGameTableEntry>(this.gameTables), this.shallOpenTable,
                shallSwitchToEntry, shallMultiTableplayed);
    }

    private void refreshUpdateNotificationWithList(List<IGameTableEntry> addedEntries) {
        refreshUpdateNotificationWithList(addedEntries, false, false);
    }

    /**
     * Wraps a single added entry in a one-element list; null means nothing was added, so
     * shallOpenTable is left as it is.
     */
    private void refreshUpdateNotificationWithEntry(IGameTableEntry addedEntry, boolean shallSwitchToEntry) {
        List<IGameTableEntry> addedEntries = addedEntry != null ? new ArrayList<IGameTableEntry>(1) : null;
        if (addedEntry != null) {
            addedEntries.add(addedEntry);
        }
        refreshUpdateNotificationWithList(addedEntries, shallSwitchToEntry, false);

    }

    // Cash games
    public Result startCashGame(CashTableInfo tableInfo, boolean isPortraitTable) {
        // The duplicate check runs before the limit check, so a table that is already open yields
        // ALREADY_ADDED even when four tables are open. A new entry gets the unique id "RING-"
        // followed by the table id.
        synchronized (lock) {
            CashGameTableEntry entry = cashGames.get(tableInfo.tableId);
            if (entry == null) {
                if (!canAddGameTable()) {
                    return Result.ERR_TABLE_LIMIT;
                }
                String uniqueEntryId = buildUniqueCashGameId(tableInfo.tableId);
                entry = new CashGameTableEntry(uniqueEntryId, appContext, tableInfo, false, isPortraitTable, false, 0);
                cashGames.put(tableInfo.tableId, entry);
                addGameTable(entry);
                return Result.makeOk(entry.getUniqueId());
            } else {
                return Result.makeAlreadyAdded(entry.getUniqueId());
            }
        }
    }

    /**
     * Re-keys an entry after its table id changed. remove always drops the old key; the entry is
     * put under its new id only if the old key held this same entry object.
     */
    public void remapCashGame(CashGameTableEntry entry, int oldTableId) {
        synchronized (lock) {
            if (cashGames.remove(oldTableId) == entry) {
                cashGames.put(entry.getTableId(), entry);
            }
        }
    }

    public void removeCashGame(CashGameTableEntry entry) {
        synchronized (lock) {
            cashGames.remove(entry.getTableId());
            removeGameTableEntry(entry);
        }
    }

    /**
     * Every other cash table is forced into the requested sit-out state, and the active one is
     * left as it is; the comparison is by reference.
     */
    public void universalSitoutFromRingGame(CashGameTableEntry activeCashTableEntry, boolean isSitoutRequested) {
        synchronized (lock) {
            for (CashGameTableEntry cashGameEntry : cashGames.values()) {
                if (cashGameEntry != activeCashTableEntry) {
                    cashGameEntry.forceSitoutState(isSitoutRequested);
                }
            }
        }
    }

    /**
     * Home-game entries share cashGames, so they are forced too.
     */
    public void forcedSitOut(boolean isSitOutRequested) {
        System.out.println("GamesManager - GameManager : forced sit out");
        synchronized (lock) {
            for (CashGameTableEntry cashGameEntry : cashGames.values()) {
                cashGameEntry.forceSitoutState(isSitOutRequested);
            }
        }
    }

    // Fast-forwards
    public Result startFastForwardGame(PoolTableInfo poolInfo) {
        synchronized (lock) {
            return internalStartFastForwardGame(poolInfo, false, false);
        }
    }

    public void startFFWithTableEntryId(PoolTableInfo poolInfo, List<Long> tableEntryIds, String imageName) {
        restoreFastForwardPool(poolInfo, tableEntryIds, true, imageName, false);
    }

    /**
     * Callers hold the lock. The limit is checked first. The pool manager is created lazily per
     * pool id and stays in fastForwards even when allocation fails; a null entry from
     * allocatePoolEntry becomes ERR_POOL_ACTIVE_BUY_IN.
     */
    private Result internalStartFastForwardGame(PoolTableInfo poolInfo, boolean shallSwitchToEntry,
                                                boolean shallAllocateNewPool) {
        if (!canAddGameTable()) {
            return Result.ERR_TABLE_LIMIT;
        }
        PoolGameManager gm = this.fastForwards.get(poolInfo.poolId);
        if (gm == null) {
            gm = new PoolGameManager(this.appContext, poolInfo);
            this.fastForwards.put(poolInfo.poolId, gm);
        }
        PoolGameTableEntry ffEntry = gm.allocatePoolEntry(shallAllocateNewPool);
        if (ffEntry == null) {
            return new Result(ErrorCode.ERR_POOL_ACTIVE_BUY_IN, null);
        }
        addGameTable(ffEntry, shallSwitchToEntry);
        return Result.makeOk(ffEntry.getUniqueId());
    }

    /**
     * Bulk add without the table-limit check; removeBulkEntry may drop some entries when portrait
     * tables are enabled.
     */
    public void addFastForwardPoolEntries(List<IGameTableEntry> ffEntries, boolean shallSwitchToEntry) {
        synchronized (lock) {
            addGameTables(ffEntries, shallSwitchToEntry);
        }
    }

    /**
     * Drops only the pool manager; its entries stay in gameTables until removeFastForwardPoolEntry
     * is called for each of them.
     */
    public void removeFastForwardPool(PoolGameManager gameManager) {
        synchronized (lock) {
            fastForwards.remove(gameManager.getPoolId());
        }
    }

    public void removeFastForwardPoolEntry(IGameTableEntry ffEntry) {
        synchronized (lock) {
            removeGameTableEntry(ffEntry);
        }
    }

    // SNG JP
    public IGameTableEntry startJpGame(SngJpRegistrationVo sngJpRegistration, boolean shallSwitchToEntry) {
        // Returns the existing entry for the instance id when there is one. Otherwise it creates
        // and adds an entry with no table-limit check, so this path can grow the list past
        // MAX_GAME_TABLE.
        synchronized (lock) {
            SngJpGameTableEntry entry = sngJpGames.get(sngJpRegistration.getSngJpInstanceId());
            if (entry != null) {
                return entry;
            }

            String uniqueEntryId = GamesManager.buildUniqueSngJPGameId(sngJpRegistration.getSngJpInstanceId());
            entry = new SngJpGameTableEntry(uniqueEntryId, appContext, sngJpRegistration.getLobbyData(),
                    sngJpRegistration.getSngJpInstanceId(), sngJpRegistration.getSngJpTable(), isPortraitTableEnabled);
            sngJpGames.put(sngJpRegistration.getSngJpInstanceId(), entry);
            addGameTable(entry, shallSwitchToEntry);
            return entry;
        }
    }

    public IGameTableEntry startJpGame(SngJpRegistrationVo sngJpRegistration) {
        return startJpGame(sngJpRegistration, false);
    }

    /**
     * Same re-key rule as remapCashGame: the entry is put under its new instance id only if the
     * old key held this same entry.
     */
    public void remapSngJpGame(SngJpGameTableEntry sngJpGameTableEntry, int oldSngJpInstanceId) {
        synchronized (lock) {
            if (sngJpGames.remove(oldSngJpInstanceId) == sngJpGameTableEntry) {
                sngJpGames.put(sngJpGameTableEntry.getSngJpInstanceId(), sngJpGameTableEntry);
            }
        }
    }

    public void removeSngJpGame(SngJpGameTableEntry sngJpGameTableEntry) {
        synchronized (lock) {
            sngJpGames.remove(sngJpGameTableEntry.getSngJpInstanceId());
            removeGameTableEntry(sngJpGameTableEntry);
        }
    }

    /**
     * Unknown tournament ids are ignored.
     */
    public void sngJpFinishedWithMessage(int tournId, String message) {
        synchronized (lock) {
            SngJpGameTableEntry entry = sngJpGames.get(tournId);
            if (entry != null) {
                entry.onFinishedWithMessage(message);
            }
        }
    }

    /**
     * A missing id returns null.
     */
    public IGameTableEntry getMtctTournamentGameEntry(int tournId) {
        synchronized (lock) {
            if (mtctGames.containsKey(tournId)) {
                return mtctGames.get(tournId);
            }
        }
        return null;
    }

    public IGameTableEntry getSngJpTournamentGameEntry(int tournId) {
        synchronized (lock) {
            return sngJpGames.get(tournId);
        }
    }

    /**
     * Clears the sticky flag and rebuilds the snapshot without dispatching it; listeners see the
     * cleared flag with the next list change.
     */
    public void resetShallOpenTable() {
        synchronized (lock) {
            shallOpenTable = false;
            refreshUpdateNotificationWithList(null);
        }
    }

    /**
     * Plain field access without the lock.
     */
    public void setLastOpenedGameTableUniqueId(String uniqueId) {
        lastOpenedGameTableUniqueId = uniqueId;
    }

    public String getLastOpenedGameTableUniqueId() {
        return lastOpenedGameTableUniqueId;
    }

    public void removeMtctGame(MtctBaseGameTableEntry mtctGameEntry) {
        synchronized (lock) {
            mtctGames.remove(mtctGameEntry.getMtctId());
            removeGameTableEntry(mtctGameEntry);
        }
    }

    /**
     * Each step takes the lock on its own, so other threads can change the maps between steps.
     * Tournament entries are quit unless their lobby status is RUNNING, and every web entry is
     * quit.
     */
    public void quitInactiveTables() {
        removeNotRunningMtct();
        removeNotRunningSngJp();
        removeAllWebTables();
    }

    private void removeNotRunningMtct() {
        synchronized (lock) {
            // Looping over a copied key array lets quitEntry change the map during the loop; the
            // null check skips ids that were removed in the meantime.
            Integer[] mtctIdsToRemove = getKeys(mtctGames.keySet());
            for (int tournId : mtctIdsToRemove) {
                MtctBaseGameTableEntry toRemove = mtctGames.get(tournId);
                if (toRemove == null) {
                    continue;
                }
                MtctStatus mtctStatus = toRemove.getLobbyEntry().getMtctStatus();
                if (mtctStatus != MtctStatus.RUNNING) {
                    toRemove.quitEntry();
                }
            }
        }
    }

    private void removeNotRunningSngJp() {
        synchronized (lock) {
            Integer[] sngJpIdsToRemove = getKeys(sngJpGames.keySet());
            for (int tournId : sngJpIdsToRemove) {
                SngJpGameTableEntry toRemove = sngJpGames.get(tournId);
                if (toRemove == null) {
                    continue;
                }
                MtctStatus mtctStatus = toRemove.getLobbyEntry().getMtctStatus();
                if (mtctStatus != MtctStatus.RUNNING) {
                    toRemove.quitEntry();
                }
            }
        }
    }

    private void removeAllWebTables() {
        synchronized (lock) {
            // Keys here are web table ids; each web entry is asked to quit whatever its casino
            // state.
            Integer[] webGamesIdsToRemove = getKeys(webGames.keySet());
            for (int tournId : webGamesIdsToRemove) {
                WebGameTableEntry toRemove = webGames.get(tournId);
                if (toRemove == null) {
                    continue;
                }
                toRemove.quitEntry();
            }
        }
    }

    private Integer[] getKeys(Set<Integer> keys) {
        return keys.toArray(new Integer[keys.size()]);
    }

    /**
     * Returns the tracked entry moved to the new table, or a new entry when the id is untracked
     * and lobby data is given, or null when the id is untracked and lobbyEntry is null.
     * MtctCategory.MTCT picks the MTT class and any other category picks the SNG class; no
     * table-limit check is made.
     */
    public IGameTableEntry moveMtctToTable(int tournId, PGMtctLobbyEntry lobbyEntry, int tableId, String tableName) {
        synchronized (lock) {
            MtctBaseGameTableEntry entry = mtctGames.get(tournId);
            if (entry == null && lobbyEntry != null) {
                String uniqueEntryId = GamesManager.buildUniqueMtctGameId(tournId);
                if (lobbyEntry.getMtctCategory() == MtctCategory.MTCT) {
                    entry = new MtctMttGameTableEntry(uniqueEntryId, appContext, lobbyEntry, tableId);
                } else {
                    entry = new MtctSngGameTableEntry(uniqueEntryId, appContext, lobbyEntry, tableId);
                }
                // The lookup above uses tournId, so a later call finds this entry only when
                // tournId equals the lobby entry's MTCT id.
                mtctGames.put(lobbyEntry.getMtctId(), entry);
                addGameTable(entry);
            } else if (entry != null) {
                entry.switchTable(tableId, tableName);
            }
            return entry;
        }
    }

    public void mtctFinishedWithMessage(int tournId, String message) {
        synchronized (lock) {
            MtctBaseGameTableEntry entry = mtctGames.get(tournId);
            if (entry != null) {
                entry.onFinishedWithMessage(message);
            }
        }
    }

    /**
     * mtctToRank must not be null, while sngJpToRank may be. Each ranked entry that is still open
     * gets the shared lost-message template, formatted with its entry name as the first argument
     * and its rank as the second; ranks for ids that aren't open are skipped.
     */
    public void tournamentsWereRanked(Map<Integer, Integer> mtctToRank, Map<Integer, Integer> sngJpToRank) {
        synchronized (lock) {
            String rankMessage = ResourcesManager.getString(RR_basepokerapp.string.table_sng_tournamen_ended_lost_message);
            if (!mtctToRank.isEmpty()) {
                for (Map.Entry<Integer, Integer> entry : mtctToRank.entrySet()) {
                    MtctBaseGameTableEntry mtctEntry = mtctGames.get(entry.getKey());
                    if (mtctEntry == null) {
                        continue;
                    }
                    mtctEntry.onFinishedWithMessage(MessageFormat
                            .format(rankMessage, mtctEntry.getEntryName(), entry.getValue()));
                }
            }

            if (sngJpToRank != null && !sngJpToRank.isEmpty()) {
                for (Map.Entry<Integer, Integer> entry : sngJpToRank.entrySet()) {
                    SngJpGameTableEntry sngjpEntry = sngJpGames.get(entry.getKey());
                    if (sngjpEntry == null) {
                        continue;
                    }
                    sngjpEntry.onFinishedWithMessage(MessageFormat
                            .format(rankMessage, sngjpEntry.getEntryName(), entry.getValue()));
                }
            }
        }
    }

    /**
     * Restores entries from session lists with no table-limit check. Cash and SNG JP entries that
     * already exist are skipped, while an existing MTCT entry is switched to the restored table
     * id.
     */
    public void restoreTables(final List<CashTableInfo> cashTables, final List<RestoreMtctTableVo> mtctTables,
                              final List<SngJpRegistrationVo> sngjpRegs) {
        synchronized (lock) {
            if (isPortraitTableEnabled) {
                // With portrait tables enabled, one conflicting kind is dropped by clearing the
                // caller's list in place, and only the first matching case applies. Example: with
                // an MTCT entry open and both cash and SNG JP lists non-empty, only the cash list
                // is cleared here; removeBulkEntry later filters the SNG JP entries.
                if (isLandscapeTableOpened() && cashTables != null && cashTables.size() > 0) {
                    cashTables.clear();
                    gteMessageType = PORTRAIT_GTE_CLEARED;
                } else if (isPortraitTableOpened() && mtctTables != null && mtctTables.size() > 0) {
                    mtctTables.clear();
                    gteMessageType = MTCT_GTE_CLEARED;
                } else if (isLandscapeTableOpened() && sngjpRegs != null && sngjpRegs.size() > 0) {
                    sngjpRegs.clear();
                    gteMessageType = PORTRAIT_GTE_CLEARED;
                }

            }

            List<IGameTableEntry> entriesToAdd = new ArrayList<IGameTableEntry>();
            if (cashTables != null && !cashTables.isEmpty()) {
                for (CashTableInfo cashTable : cashTables) {
                    if (cashGames.containsKey(cashTable.tableId)) {
                        continue;
                    }
                    final String uniqueEntryId = GamesManager.buildUniqueCashGameId(cashTable.tableId);
                    CashGameTableEntry cashGameTableEntry = new CashGameTableEntry(uniqueEntryId, appContext, cashTable,
                            false, isPortraitTableEnabled, true, 0);
                    cashGames.put(cashTable.tableId, cashGameTableEntry);
                    entriesToAdd.add(cashGameTableEntry);
                }
            }
            if (mtctTables != null && !mtctTables.isEmpty()) {
                for (RestoreMtctTableVo restoredMtctTable : mtctTables) {
                    MtctBaseGameTableEntry mtctGameTableEntry = mtctGames.get(restoredMtctTable.lobbyData.getMtctId());
                    if (mtctGameTableEntry != null) {
                        mtctGameTableEntry.switchTable(restoredMtctTable.tableId, null);
                        continue;
                    }
                    final String uniqueEntryId = GamesManager.buildUniqueMtctGameId(
                            restoredMtctTable.lobbyData.getMtctId()
                    );
                    if (restoredMtctTable.lobbyData.getMtctCategory() == MtctCategory.MTCT) {
                        mtctGameTableEntry = new MtctMttGameTableEntry(uniqueEntryId, appContext,
                                restoredMtctTable.lobbyData, restoredMtctTable.tableId);
                    } else {
                        mtctGameTableEntry = new MtctSngGameTableEntry(uniqueEntryId, appContext,
                                restoredMtctTable.lobbyData, restoredMtctTable.tableId);
                    }
                    mtctGames.put(restoredMtctTable.lobbyData.getMtctId(), mtctGameTableEntry);
                    entriesToAdd.add(mtctGameTableEntry);
                }
            }
            if (sngjpRegs != null && !sngjpRegs.isEmpty()) {
                for (SngJpRegistrationVo sngjpRegData : sngjpRegs) {
                    SngJpGameTableEntry sngJpGameTableEntry = sngJpGames.get(sngjpRegData.getSngJpInstanceId());
                    if (sngJpGameTableEntry != null) {
                        continue;
                    }
                    final String uniqueEntryId = GamesManager.buildUniqueSngJPGameId(sngjpRegData.getSngJpInstanceId());
                    sngJpGameTableEntry = new SngJpGameTableEntry(uniqueEntryId, appContext, sngjpRegData.getLobbyData(),
                            sngjpRegData.getSngJpInstanceId(), sngjpRegData.getSngJpTable(), isPortraitTableEnabled);
                    sngJpGames.put(sngjpRegData.getSngJpInstanceId(), sngJpGameTableEntry);
                    entriesToAdd.add(sngJpGameTableEntry);
                }
            }
            // Restored entries are added as one batch, so listeners get a single list change.
            if (!entriesToAdd.isEmpty()) {
                addGameTables(entriesToAdd, false);
            }
            // Shows an alert only if the portrait checks above or inside addGameTables set a
            // message type.
            showGTEClearedMessage();
        }
    }

    /**
     * During a session restore with portrait tables enabled and an MTCT entry open, every pool
     * manager is dropped, not only this pool, and the restore ends with an alert. Otherwise the
     * pool manager is reused or created, then told to restore its entries.
     */
    public void restoreFastForwardPool(PoolTableInfo tableInfo, List<Long> tableEntryIds, boolean shallOpen,
                                       String imageName, boolean isSessionRestore) {
        synchronized (lock) {
            if (isSessionRestore && isPortraitTableEnabled && isLandscapeTableOpened()) {
                fastForwards.clear();
                gteMessageType = PORTRAIT_GTE_CLEARED;
                showGTEClearedMessage();
                return;
            }
            PoolGameManager poolGm = fastForwards.get(tableInfo.poolId);
            if (poolGm == null) {
                poolGm = new PoolGameManager(appContext, tableInfo);
                fastForwards.put(tableInfo.poolId, poolGm);
            }
            poolGm.setImageName(imageName);
            poolGm.restorePoolEntries(tableEntryIds, shallOpen);
        }
    }

    public boolean canAddSelectionViewTable() {
        synchronized (lock) {
            // Web entries are capped at half of MAX_GAME_TABLE, which is 2 with the value 4: one
            // open web entry gives true, two give false.
            if (webGames.size() < MAX_GAME_TABLE / 2) {
                return true;
            }
            return false;
        }
    }

    public int getWebGameTableSize() {
        synchronized (lock) {
            return webGames.size();
        }
    }

    /**
     * Web entries whose casino game is no longer alive are asked to quit before counting, so they
     * can free a slot for the new table.
     */
    public boolean canAddGameTable() {
        synchronized (lock) {
            removeGameSelectionEntryIfAny();
            return gameTables.size() < MAX_GAME_TABLE;
        }
    }

    private void removeGameSelectionEntryIfAny() {
        for (int i = 0; i < gameTables.size(); i++) {
            IGameTableEntry gameTable = gameTables.get(i);
            if (gameTable instanceof WebGameTableEntry && !gameTable.getIsCasinoGameAlive()) {
                gameTable.quitEntry();

            }
        }
    }

    public boolean canAddMtctTournament(int tournCount) {
        synchronized (lock) {
            removeGameSelectionEntryIfAny();
            // Counts the requested tournaments plus the tables that aren't MTCT entries. Example:
            // 2 cash entries and 1 MTCT entry open with tournCount 2 gives 2 + 3 - 1 = 4, which is
            // not below 4, so false; tournCount 1 gives 3, so true.
            return tournCount + gameTables.size() - mtctGames.size() < MAX_GAME_TABLE;
        }
    }

    /**
     * Reads gameTables without the lock.
     */
    public boolean isCasinoTableActive() {
        for (IGameTableEntry e : gameTables) {
            if (e instanceof WebGameTableEntry && e.getIsCasinoGameAlive()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Among entries whose timed proposal hasn't expired, keeps the one with the least time left
     * for each money type and returns null when there are none. Example: a real-money entry with
     * 3000 ms left and a play-money entry with 1000 ms left returns the real-money one. An expiry
     * equal to now still counts, with 0 ms left.
     */
    public IGameTableEntry findGameWithTimeCriticalAction() {
        synchronized (lock) {
            IGameTableEntry TimeCriticalActionHuResult[] = new IGameTableEntry[2];
            long timeLeftHuResult[] = new long[2];

            long currentMillis = TimerUtils.timeStamp();

            final int REAL_MONEY_MODE = 0;
            final int PLAY_MONEY_MODE = 1;

            for (Iterator<IGameTableEntry> it = gameTables.iterator(); it.hasNext(); ) {
                IGameTableEntry e = it.next();
                ITableActionProposal.ITimerData dt = e.getActiveProposalWithTimer();
                if (dt == null || dt.getExpiredAt() < currentMillis) {
                    continue;
                }

                long timeLeft = dt.getExpiredAt() - currentMillis;
                // Any money type other than REAL falls into the play-money slot.
                int currentCriticalActionMoneyMode = e.getGameMoneyType() == PokerGameMoneyType.REAL
                        ? REAL_MONEY_MODE
                        : PLAY_MONEY_MODE;
                // Keep the entry with the least time left per money type; real money wins below
                if (TimeCriticalActionHuResult[currentCriticalActionMoneyMode] == null ||
                        timeLeftHuResult[currentCriticalActionMoneyMode] > timeLeft) {
                    TimeCriticalActionHuResult[currentCriticalActionMoneyMode] = e;
                    timeLeftHuResult[currentCriticalActionMoneyMode] = timeLeft;
                }

            }

            return TimeCriticalActionHuResult[REAL_MONEY_MODE] != null
                    ? TimeCriticalActionHuResult[REAL_MONEY_MODE]
                    : TimeCriticalActionHuResult[PLAY_MONEY_MODE];
        }
    }

    /**
     * Matches the unique id exactly and quits only the first match; an unknown id does nothing.
     * The lock stays held while quitEntry runs.
     */
    public void quitGameEntry(String gameEntryId) {
        synchronized (lock) {
            IGameTableEntry entry = null;
            for (IGameTableEntry e : gameTables) {
                if (e.getUniqueId().equals(gameEntryId)) {
                    entry = e;
                    break;
                }
            }
            if (entry != null) {
                entry.quitEntry();
            }
        }
    }

    /**
     * Each kind has its own prefix, so one number used by different kinds gives different ids: 42
     * gives "RING-42" for cash and "MTCT-42" for a tournament.
     */
    public static String buildUniqueCashGameId(int entryId) {
        return "RING-" + entryId;
    }

    public static String buildUniqueMtctGameId(int entryId) {
        return "MTCT-" + entryId;
    }

    public static String buildUniqueSngJPGameId(int sngJpInstanceId) {
        return "SNGJP-" + sngJpInstanceId;
    }

    /**
     * Adds to the caller's collection, without clearing it, the ids of cash tables with the given
     * money type; ids of 0 or below, such as those of copies made by addSameGameTable, are left
     * out.
     */
    public void getOpenedCashTableIds(PokerGameMoneyType pgMoneyType, Collection<Integer> outIds) {
        synchronized (lock) {
            for (CashGameTableEntry cashTable : cashGames.values()) {
                if (cashTable.getGameMoneyType() == pgMoneyType && cashTable.getTableId() > 0) {
                    outIds.add(cashTable.getTableId());
                }
            }
        }
    }

    /**
     * Unlike getOpenedCashTableIds, this also matches copies with ids below zero; a null tableId
     * matches nothing.
     */
    public boolean isTableIdAlreadyExists(PokerGameMoneyType pgMoneyType, Integer tableId) {
        synchronized (lock) {
            for (CashGameTableEntry cashTable : cashGames.values()) {
                if (cashTable.getGameMoneyType() == pgMoneyType && cashTable.getTableId().equals(tableId)) {
                    return true;
                }
            }
            return false;
        }
    }

    // Copy game
    public ErrorCode addSameGameTable(IGameTableEntry iGameTableEntry) {

        // Opens another table of the same kind as the given entry. errorCode starts as
        // GAME_LIMIT_EXCEEDED, which the cash and SNG JP limit checks return and which entry types
        // matched by no branch get.
        ErrorCode errorCode = ErrorCode.GAME_LIMIT_EXCEEDED;

        synchronized (lock) {
            if (iGameTableEntry.getTableEntryType() == PokerGameEntryType.CASH) {
                if (gameTables.size() >= MAX_GAME_TABLE) {
                    return errorCode;
                }
                // A busy quick-seat center refuses the copy before any id is allocated.
                if (appContext.sessionState().tournamentsManager().getQuickSeatTableCenter().isBusy()) {
                    return ErrorCode.QS_IS_BUSY;
                }
                CashGameTableEntry cashGameTableEntry = (CashGameTableEntry) iGameTableEntry;

                // The copied table info gets the placeholder name and a fresh id from
                // allocateUniqueId, for example -987654 for the first copy; home-game copies keep
                // the club id of the source entry.
                int tableId = allocateUniqueId();
                CashTableInfo cashTableInfo = new CashTableInfo(cashGameTableEntry.getTableInfo());
                cashTableInfo.name = "QuickSeat in progress";
                cashTableInfo.tableId = tableId;

                CashGameTableEntry entry;
                if (iGameTableEntry instanceof HomeGameTableEntry) {
                    entry = new HomeGameTableEntry(buildUniqueCashGameId(tableId), appContext, cashTableInfo, true, isPortraitTableEnabled, false, ((HomeGameTableEntry) iGameTableEntry).getClubId());
                } else {
                    entry = new CashGameTableEntry(buildUniqueCashGameId(tableId), appContext, cashTableInfo, true, isPortraitTableEnabled, false, 0);
                }

                cashGames.put(cashTableInfo.tableId, entry);
                addGameTable(entry, true);

            } else if (iGameTableEntry.getTableEntryType() == PokerGameEntryType.FF) {
                PoolGameTableEntry poolGameTableEntry = (PoolGameTableEntry) iGameTableEntry;
                PoolTableInfo cashTableInfo = poolGameTableEntry.getPoolInfo();
                // Fast-forward copies always request a new pool allocation and pass that call's
                // error code through.
                errorCode = internalStartFastForwardGame(cashTableInfo, true, true).errorCode;
            } else if (iGameTableEntry.getTableEntryType() == PokerGameEntryType.SNG_JP) {
                if (gameTables.size() >= MAX_GAME_TABLE) {
                    return errorCode;
                }
                SngJpGameTableEntry sngJpGameTableEntry = (SngJpGameTableEntry) iGameTableEntry;

                int tableId = allocateUniqueId();
                // The fresh id serves as both the SNG JP instance id and the map key, and -1 is
                // passed as the table argument.
                SngJpGameTableEntry entry = new SngJpGameTableEntry(GamesManager.buildUniqueSngJPGameId(tableId), appContext, sngJpGameTableEntry.getLobbyEntry(), tableId, -1, isPortraitTableEnabled);
                sngJpGames.put(tableId, entry);
                addGameTable(entry, true);

            } else if (iGameTableEntry.getTableEntryType() == PokerGameEntryType.MTCT_MTT) {
                // MTCT entries are never copied here; both tournament types give
                // ERR_CANT_ADD_OPEN_LOBBY.
                errorCode = ErrorCode.ERR_CANT_ADD_OPEN_LOBBY;
            } else if (iGameTableEntry.getTableEntryType() == PokerGameEntryType.MTCT_SNG) {
                errorCode = ErrorCode.ERR_CANT_ADD_OPEN_LOBBY;
            }
            return errorCode;
        }
    }

    /**
     * Adds a casino web entry with a placeholder name and a fresh id. Its unique id carries the
     * "RING-" prefix because it is built with buildUniqueCashGameId, but the entry is stored in
     * webGames, not in cashGames.
     */
    public ErrorCode addWebGame(WebTableInfo webTableInfo) {

        synchronized (lock) {
            if (gameTables.size() < MAX_GAME_TABLE) {
                int tableId = allocateUniqueId();
                WebTableInfo cashTableInfo = new WebTableInfo();
                cashTableInfo.name = "Casino Game Entry";
                cashTableInfo.tableId = tableId;
                cashTableInfo.isCasinoGameActive = webTableInfo.isCasinoGameActive;
                cashTableInfo.gameType = webTableInfo.gameType;
                WebGameTableEntry entry = new WebGameTableEntry(buildUniqueCashGameId(tableId), cashTableInfo, appContext);

                webGames.put(cashTableInfo.tableId, entry);
                addGameTable(entry, true);
                return ErrorCode.OK;
            }
            return ErrorCode.GAME_LIMIT_EXCEEDED;
        }
    }

    /**
     * Callers hold the lock. The entry is appended before checkForMtctEntry runs, so quitGameEntry
     * can find it in gameTables if portrait rules reject it; the snapshot is then rebuilt and
     * dispatched, and any pending alert is shown.
     */
    private void addGameTable(IGameTableEntry gameEntry, boolean shallSwitchToEntry) {

        if (gameTables.size() == 0) {
            handler.reqRegisterRewardSurfacingComponent();
        }

        gameTables.add(gameEntry);
        checkForMtctEntry(gameEntry);
        refreshUpdateNotificationWithEntry(gameEntry, shallSwitchToEntry);
        dispatchListChanged();
        showGTEClearedMessage();
    }

    /**
     * SNG JP, pool and cash entries count as portrait, including home games as a
     * CashGameTableEntry subclass; web entries count as neither portrait nor landscape.
     */
    public boolean isPortraitTableOpened() {
        synchronized (lock) {
            for (IGameTableEntry iGameTableEntry : gameTables) {
                if (iGameTableEntry instanceof SngJpGameTableEntry
                        || iGameTableEntry instanceof PoolGameTableEntry
                        || iGameTableEntry instanceof CashGameTableEntry) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Only MTCT entries count as landscape.
     */
    public boolean isLandscapeTableOpened() {
        synchronized (lock) {
            for (IGameTableEntry iGameTableEntry : gameTables) {
                if (iGameTableEntry instanceof MtctBaseGameTableEntry) {
                    return true;
                }
            }
            return false;
        }
    }

    private void addGameTable(IGameTableEntry gameEntry) {
        addGameTable(gameEntry, false);
    }

    /**
     * Filters the caller's list in place and returns that same list, checking against tables
     * already in gameTables, not the batch itself. Example: with an MTCT entry open, a batch of
     * one cash entry and one MTCT entry loses the cash entry and sets PORTRAIT_GTE_CLEARED. A
     * mixed batch passes whole when nothing is open. Decrementing i after each removal keeps the
     * next element from being skipped.
     */
    private List<IGameTableEntry> removeBulkEntry(List<IGameTableEntry> iGameTableEntries) {

        for (int i = 0; i < iGameTableEntries.size(); i++) {
            if (isLandscapeTableOpened() && !(iGameTableEntries.get(i) instanceof MtctBaseGameTableEntry)
                    && isPortraitTableEnabled)
            {
                iGameTableEntries.remove(i);
                i--;
                gteMessageType = PORTRAIT_GTE_CLEARED;

            } else if (isPortraitTableOpened() && iGameTableEntries.get(i) instanceof MtctBaseGameTableEntry
                    && isPortraitTableEnabled) {
                gteMessageType = LANDSCAPE_GTE_CLEARED;
                iGameTableEntries.remove(i);
                i--;
            }
        }
        return iGameTableEntries;
    }

    /**
     * Unlike addGameTable, entries here are not checked by checkForMtctEntry or against the table
     * limit.
     */
    private void addGameTables(List<IGameTableEntry> gameEntries, boolean shallSwitchToEntry) {

        List<IGameTableEntry> filteredEntries = removeBulkEntry(gameEntries);
        if (gameTables.size() == 0) {
            handler.reqRegisterRewardSurfacingComponent();
        }
        for (IGameTableEntry gameEntry : filteredEntries) {
            gameTables.add(gameEntry);
        }
        refreshUpdateNotificationWithList(filteredEntries, false, shallSwitchToEntry);
        dispatchListChanged();
        showGTEClearedMessage();
    }

    /**
     * Removing an entry that isn't in the list still rebuilds and dispatches. When the last entry
     * goes, the reward component is unregistered, and if the session has isRcpuQuitTriggered set,
     * a LOGOUT disconnect is posted to the main thread.
     */
    private void removeGameTableEntry(IGameTableEntry gameEntry) {
        gameTables.remove(gameEntry);

        if (gameTables.size() == 0) {
            handler.unRegisterRewardSurfacingComponent();
        }

        refreshUpdateNotificationWithList(null);
        dispatchListChanged();
        if (appContext.sessionState() != null && appContext.sessionState().isRcpuQuitTriggered
                && gameTables.size() == 0) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (appContext) {
                        appContext.app().performDisconnect(AppConsts.DisconnectReason.LOGOUT, null);
                    }
                }
            });

        }
    }

    /**
     * Builds a first snapshot when none exists, so listeners never receive null. If the snapshot
     * lists more than MAX_GAME_TABLE entries, dead web entries are quit and the table selector
     * dialog is posted to the main thread.
     */
    private void dispatchListChanged() {
        if (lastSentUpdateNotification == null) {
            refreshUpdateNotificationWithList(null);
        }
        notifyDispatcher.dispatchNotification(GameManagerNotification.GAME_LIST_CHANGED, lastSentUpdateNotification);

        checkWebGameStatus();
        if (lastSentUpdateNotification.allEntries.size() > MAX_GAME_TABLE) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads lastSentUpdateNotification when it runs, so it may show a
                    // snapshot newer than the one that triggered it.
                    DialogManager.showGlobalPresenter(new MaxNumberTableSelectorPresenter(GamesManager.this,
                            lastSentUpdateNotification));
                }
            });
        }
    }

    // Update Reward list
    public void updateRewardList( final Object data) {

        // A RewardSurfacingVo replaces the stored data after the nudge merge, while claim and
        // opt-in statuses change one challenge inside the stored data. Any non-null payload,
        // including one of another type, is then dispatched as received.
        if(data instanceof RewardSurfacingVo){
            RewardSurfacingVo rs = ((RewardSurfacingVo) data);
            updateNudgeData(rs);
            rewardSurfacingVo=rs;
        } else if (data instanceof  ClaimRewardStatus){
            updateClaimData((ClaimRewardStatus) data);
        } else if (data instanceof OptinChallengeStatus){
            updateOptinData((OptinChallengeStatus) data);
        }

        if(data!=null)
            notifyDispatcher.dispatchNotification(GameManagerNotification.REWARD_SURFACING_DATA_CHANGED, data);


    }

    /**
     * Only response code 100 changes anything. The first challenge whose binding name matches,
     * ignoring case, gets status 4; nothing happens when no challenge data is stored.
     */
    private void updateOptinData(OptinChallengeStatus data) {

        if(rewardSurfacingVo == null ||
                rewardSurfacingVo.getRewardSurfacingChallengeVos() == null ||
                data.getResponseCode() != 100){
            return;
        }

        RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();

        for (int i = 0; i < rewardSurfacingChallengeVos.length; i++) {
            if(rewardSurfacingChallengeVos[i].getBindingName().equalsIgnoreCase(data.getBindingName())){
                rewardSurfacingChallengeVos[i].setStatus(4);
                rewardSurfacingVo.setRewardSurfacingChallengeVos(rewardSurfacingChallengeVos);
                return;
            }
        }
    }

    /**
     * Same rule as updateOptinData, but the matched challenge gets status 2.
     */
    private void updateClaimData(ClaimRewardStatus data) {

        if(rewardSurfacingVo == null ||
                rewardSurfacingVo.getRewardSurfacingChallengeVos() == null ||
                data.getResponseCode() != 100){
            return;
        }

        RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();

        for (int i = 0; i < rewardSurfacingChallengeVos.length; i++) {
            if(rewardSurfacingChallengeVos[i].getBindingName().equalsIgnoreCase(data.getBindingName())){
                rewardSurfacingChallengeVos[i].setStatus(2);
                rewardSurfacingVo.setRewardSurfacingChallengeVos(rewardSurfacingChallengeVos);
                return;
            }
        }
    }

    public void checkWebGameStatus() {
        // Reads the snapshot, not gameTables, so a snapshot must already exist; it acts only when
        // the snapshot lists more than MAX_GAME_TABLE entries.
        if (lastSentUpdateNotification.allEntries.size() > MAX_GAME_TABLE) {
            for (Iterator<IGameTableEntry> it = lastSentUpdateNotification.allEntries.iterator(); it.hasNext(); ) {
                IGameTableEntry e = it.next();

                if (e instanceof WebGameTableEntry && !e.getIsCasinoGameAlive()) {
                    e.quitEntry();
                }
            }
        }
    }

    public int getCurrentTableCount() {
        // Read without the lock.
        return gameTables == null ? 0 : gameTables.size();
    }





    private int allocateUniqueId() {
        // Post-increment returns the current value, so the first call gives -987654 and the next
        // gives -987653.
        return lastAllocatedUniqueId++;
    }

    private void checkForMtctEntry(final IGameTableEntry gameEntry) {

        // Map sizes are checked, and fastForwards holds pool managers, so a pool manager kept
        // after its entries were removed still blocks a new MTCT entry. A blocked entry is quit
        // right after being added, and the MTCT alert is queued.
        if ((gameEntry instanceof MtctMttGameTableEntry || gameEntry instanceof MtctSngGameTableEntry) && (sngJpGames.size() >= 1
                || fastForwards.size() >= 1 || cashGames.size() >= 1)
                && isPortraitTableEnabled)
        {
            gteMessageType = MTCT_GTE_CLEARED;
            quitGameEntry(gameEntry.getUniqueId());
        }
    }

    private void displayAlertNotification(final String msg, final String title) {
        // Existing global dialogs are removed first, so the alert replaces whatever was showing;
        // both steps run on the main thread.
        final IDialogPresenter presenter = BasicMessagePopupPresenter.okDialog(title, msg);
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                DialogManager.removeAllGlobalPresenters();
                DialogManager.showGlobalPresenter(presenter);
            }
        });
    }

    private void showGTEClearedMessage() {
        // Shows nothing unless portrait tables are enabled and a message type is pending. The type
        // is reset to MESSAGE_CLEARED before the alert is posted, so each conflict is reported
        // once.
        if (!isPortraitTableEnabled || (gteMessageType != PORTRAIT_GTE_CLEARED &&
                gteMessageType != LANDSCAPE_GTE_CLEARED && gteMessageType != MTCT_GTE_CLEARED)) {
            return;
        }
        String msg = "";
        String title = ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table);

        if (gteMessageType == LANDSCAPE_GTE_CLEARED) {
            msg = ResourcesManager.getString(RR_basepokerapp.string.ptm_error_message_one);
        } else if (gteMessageType == PORTRAIT_GTE_CLEARED) {
            msg = ResourcesManager.getString(RR_basepokerapp.string.ptm_spins_error_msg);
        } else if (gteMessageType == MTCT_GTE_CLEARED) {
            title = ResourcesManager.getString(RR_basepokerapp.string.ptm_tourney_to_start);
            msg = ResourcesManager.getString(RR_basepokerapp.string.ptm_error_message_two);
        }
        gteMessageType = MESSAGE_CLEARED;
        displayAlertNotification(msg, title);
    }

    /**
     * Keeps an unexpired nudge. diff is the stored nudge time minus now. At zero or below, the
     * stored time has passed and the new data is taken whole; otherwise the new data is stored
     * with the old nudge details copied onto it. Example: a stored time 5000 ms ahead gives diff
     * 5000, so the old nudge stays.
     */
    private void updateNudgeData(RewardSurfacingVo data){
        if(this.rewardSurfacingVo == null || this.rewardSurfacingVo.getNudgeDetails() == null){
            LoggerD.d("1234 reward  GamesManager updated complete object");
            this.rewardSurfacingVo=data;
        } else {
            long diff = this.rewardSurfacingVo.getNudgeDetails().getCurrentTimeMillis() - System.currentTimeMillis();
            LoggerD.d("1234 reward  GamesManager updated the nudge timer" + this.rewardSurfacingVo.getNudgeDetails().getCurrentTimeMillis() + "currentTimeMillis : "+ System.currentTimeMillis());
            if(diff <= 0){
                this.rewardSurfacingVo=data;
                LoggerD.d("1234 reward  GamesManager updated new nudge Data");
            } else {
                LoggerD.d("1234 reward  GamesManager updated old nudge Data");
                data.setNudgeDetails(this.rewardSurfacingVo.getNudgeDetails());
                this.rewardSurfacingVo=data;
            }
        }
    }

    public Result startHomeGame(CashTableInfo tableInfo, boolean isPortraitTable, int clubId) {
        synchronized (lock) {
            // Home-game entries share cashGames with cash tables, so a home game whose table id is
            // already open as a cash table yields ALREADY_ADDED with that table's id.
            CashGameTableEntry entry = cashGames.get(tableInfo.tableId);
            if (entry == null) {
                if (!canAddGameTable()) {
                    return Result.ERR_TABLE_LIMIT;
                }
                String uniqueEntryId = buildUniqueCashGameId(tableInfo.tableId);
                entry = new HomeGameTableEntry(uniqueEntryId, appContext, tableInfo, false, isPortraitTable, false, clubId);
                cashGames.put(tableInfo.tableId, entry);
                addGameTable(entry);
                return Result.makeOk(entry.getUniqueId());
            } else {
                return Result.makeAlreadyAdded(entry.getUniqueId());
            }
        }
    }
}
