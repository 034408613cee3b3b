/*
 * Drives the ring (cash game) lobby list for real or play money. On resume it registers a
 * PGPokerRingLobbyImpl with the backend and starts it with table id lists from the lobby tab
 * config. Each update comes back through ringLobbyWasUpdated into the base class, and pause stops
 * and unregisters the updater. Filter choices go to the user settings slot for the current money
 * type. Tapping a table starts a fast-forward or cash game through GamesManager and opens the
 * table activity, or shows an error dialog.
 */
package com.zenrino.lobby.ring.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.ring.model.PGPokerRingLobbyImpl;
import com.zenrino.lobby.ring.ui.view.LobbyRingFilterState;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LobbyRingViewState
        extends BaseLobbyViewState<PGRingLobbyTableEntry>
        implements PGPokerRingLobbyImpl.Listener {

    /**
     * Set only while subscribed; null before the first onResume and after
     * unSubscribeFromLobbyUpdate.
     */
    private PGPokerRingLobbyImpl lobbyUpdater;

    public static LobbyRingViewState createViewState(PokerActivityState activityState, PokerGameMoneyType gameMoneyType, PGRingLobbyTableEntry lobbyEntry) {
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        // Any money type other than REAL reads the play-money ring settings.
        BaseLobbyFilterSettings filterSettings = (gameMoneyType == PokerGameMoneyType.REAL)
                ? settings.rmLobbies().getRingSettings()
                : settings.pmLobbies().getRingSettings();

        return new LobbyRingViewState(activityState, gameMoneyType, filterSettings, lobbyEntry);
    }

    public LobbyRingViewState(PokerActivityState appState,
                              PokerGameMoneyType gameMoneyType,
                              BaseLobbyFilterSettings filterSettings,
                              PGRingLobbyTableEntry frameTableEntry) {

        // The filter state is built from the stored settings and the frame table entry, and
        // lobby_no_table_found is passed alongside it.
        super(appState, gameMoneyType,
                new LobbyRingFilterState(appState.appContext(), gameMoneyType, filterSettings, frameTableEntry),
                RR_basepokerapp.string.lobby_no_table_found);
    }

    @Override
    protected void saveFilterSettings() {
        // Turns the current filter panel choices into a settings object and writes it to the real-
        // or play-money slot before saving, so the next createViewState for the same money type
        // starts from these choices.
        BaseLobbyFilterSettings filterSettings = filterState.buildFilterConfig();

        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        if (moneyType == PokerGameMoneyType.REAL) {
            settings.rmLobbies().setRingSettings(filterSettings);
        } else {
            settings.pmLobbies().setRingSettings(filterSettings);
        }
        settings.save();
    }

    /**
     * Runs on every resume; subscribeForLobbyUpdate drops any existing updater first, so repeated
     * resumes leave one registered handler.
     */
    public void onResume() {
        subscribeForLobbyUpdate();
    }

    public void onPause() {
        unSubscribeFromLobbyUpdate();

        // The view may not be attached when pause arrives, so the toast call is guarded.
        if(lobbyView != null) {
            lobbyView.showToast(null);
        }
    }

    @Override
    protected Comparator<PGRingLobbyTableEntry> getDiscardSortingComparator() {
        return new Comparator<PGRingLobbyTableEntry>() {
            @Override
            public int compare(PGRingLobbyTableEntry lhs, PGRingLobbyTableEntry rhs) {
                // Orders entries by ascending table id: ids 5 and 9 give -4, so table 5 sorts
                // first.
                return lhs.getTableId() - rhs.getTableId();
            }
        };
    }

    @Override
    protected Predicate<PGRingLobbyTableEntry> getDiscardPredicate() {
        return new Predicate<PGRingLobbyTableEntry>() {
            // Keys of unrestricted empty tables already seen. The set lives in this predicate
            // instance, so each getDiscardPredicate call starts empty, while a reused instance
            // keeps answering false for keys it saw before.
            Set<Long> emptyTableKeysSet = new HashSet<Long>();

            @Override
            public boolean apply(PGRingLobbyTableEntry entry) {
                // Full tables return false; partly seated tables and empty restricted tables
                // return true; an empty unrestricted table returns true only the first time its
                // key is seen.
                if (entry.getPlayerCount() == entry.getTableSeatCount()) {
                    return false;
                } else if (entry.getPlayerCount() != 0) {
                    return true;
                } else if (entry.isRestrictedTable()){
                    return true;
                } else {
                    // Only one empty table per combination of stakes, seats, speed, limit, game type and name display
                    long key = (((((((((entry.getBigBlind() * 100L) + entry.getTableSeatCount()) * 100L) + entry.getGameSpeedType().ordinal()) * 100L) + entry.getLimitType().ordinal()) * 10L) + entry.getPokerGameType().ordinal()) * 10L) + (entry.isRealNameDisplay() == true ? 0L : 1L);
                    // Each part is shifted into its own decimal slot. For example, big blind 2, 6
                    // seats, speed ordinal 0, limit ordinal 1, game type ordinal 0 and real-name
                    // display give ((((2*100+6)*100+0)*100+1)*10+0)*10+0 = 206000100.
                    if (emptyTableKeysSet.contains(key)) {
                        return false;
                    }
                    emptyTableKeysSet.add(key);
                    return true;
                }
            }
        };
    }

    private void subscribeForLobbyUpdate() {
        // Drops any earlier updater first so the backend never holds two handlers for this state.
        unSubscribeFromLobbyUpdate();

        PokerAppConfig appConfig = activityState.appContext().appConfig();
        ArrayList<Integer> defaultIdList, turboIdList;
        IPGPokerBackend.Domain domain;
        // Portrait builds read the newer tab config. Every branch takes the Pkr ids as the default
        // list and the CashFf ids as the turbo list, and maps REAL to the Real domain and
        // everything else to Play.
        if (appConfig.isPortraitEnabled()) {
            if (moneyType == PokerGameMoneyType.REAL) {
                defaultIdList = appConfig.getLobbyTabConfigsNew().getRealMoneyTabs().getPkr();
                turboIdList = appConfig.getLobbyTabConfigsNew().getRealMoneyTabs().getCashFf();
                domain = IPGPokerBackend.Domain.Real;
            } else {
                defaultIdList = appConfig.getLobbyTabConfigsNew().getPlayMoneyTabs().getPkr();
                turboIdList = appConfig.getLobbyTabConfigsNew().getPlayMoneyTabs().getCashFf();
                domain = IPGPokerBackend.Domain.Play;
            }
        } else {
            if (moneyType == PokerGameMoneyType.REAL) {
                defaultIdList = appConfig.getLobbyTabConfigs().getRealMoneyTabs().getPkr();
                turboIdList = appConfig.getLobbyTabConfigs().getRealMoneyTabs().getCashFf();
                domain = IPGPokerBackend.Domain.Real;
            } else {
                defaultIdList = appConfig.getLobbyTabConfigs().getPlayMoneyTabs().getPkr();
                turboIdList = appConfig.getLobbyTabConfigs().getPlayMoneyTabs().getCashFf();
                domain = IPGPokerBackend.Domain.Play;
            }
        }
        lobbyUpdater = new PGPokerRingLobbyImpl(domain);
        // The updater is registered before startUpdate and unregistered only after stopUpdate, so
        // it stays registered while it runs; this state is passed as its listener.
        activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
        lobbyUpdater.startUpdate(defaultIdList, turboIdList, this);
    }

    private void unSubscribeFromLobbyUpdate() {
        // Returns early when nothing is subscribed, so a pause without a prior resume, or two
        // calls in a row, do nothing.
        if (lobbyUpdater == null) {
            return;
        }
        lobbyUpdater.stopUpdate();
        activityState.appContext().sessionState().backend().unregisterMessageHandler(lobbyUpdater);
        lobbyUpdater = null;
    }

    @Override
    public void ringLobbyWasUpdated(List<PGRingLobbyTableEntry> entries) {
        handleLobbyDataUpdate(entries);
    }

    @Override
    protected void internalHandleLobbyItemClick(int itemIndex, PGRingLobbyTableEntry entry) {
        GamesManager gamesManager = activityState.appContext().sessionState().gameManager();
        // The selection is tracked before any check, so it is recorded even when the portrait
        // check below blocks the table.
        Tracker.trackSelectRing(entry, itemIndex);

        boolean portraitEnabled = activityState.appContext().appConfig().isPortraitEnabled();
        NativeUtilityFactory.instance().isTablet();

        // With portrait enabled, an open landscape table blocks opening another: the active-table
        // dialog is shown and no game starts.
        if (gamesManager.isLandscapeTableOpened() && portraitEnabled) {
            BasicMessagePopupPresenter dialog = BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table), ResourcesManager.getString(RR_basepokerapp.string.ptm_spins_error_msg));
            activityState.showDialog(dialog);
            return;
        }
        GamesManager.Result connectGameResult;

        // Fast-forward entries become pool table entries; every other speed becomes a cash table
        // entry, and only the cash path receives the portrait flag.
        if (entry.getGameSpeed() == GameSpeed.FF_GAME) {
            connectGameResult = gamesManager.startFastForwardGame(LobbyConverterUtils.toPoolTableEntry(entry));
        } else {
            connectGameResult = gamesManager.startCashGame(LobbyConverterUtils.toCashTableEntry(entry), portraitEnabled);
        }

        // ALREADY_ADDED is handled like OK, so tapping a table already joined also opens its table
        // activity with the returned unique table id.
        if ((connectGameResult.errorCode == GamesManager.ErrorCode.OK) ||
                (connectGameResult.errorCode == GamesManager.ErrorCode.ALREADY_ADDED)) {

            TableActivityState.OpeningData openingData = new TableActivityState.OpeningData(connectGameResult.uniqueGameTableId);
            Class gameActivityClass = BaseActivityStateFactory.stateForBaseClass(portraitEnabled ? PortTableActivityState.class : TableActivityState.class);
            activityState.startActivityState(gameActivityClass, openingData);

        } else if (connectGameResult.errorCode == GamesManager.ErrorCode.GAME_LIMIT_EXCEEDED) {
            // GAME_LIMIT_EXCEEDED gets the max-tables message; any other error code falls through
            // to the general technical error.
            BasicMessagePopupPresenter dialog = BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error), ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic));
            activityState.showDialog(dialog);
        } else {
            BasicMessagePopupPresenter dialog = BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error), ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message));
            activityState.showDialog(dialog);
        }
    }

    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn);
    }

    protected String filterResultCountString() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_filter_result_count_tables_frmt);
    }

    /**
     * No-op in this lobby; PortLobbyRingViewState overrides it to forward to the activity.
     */
    @Override
    public void hideTopPanelViewTwo(boolean isHide) {

    }
}
