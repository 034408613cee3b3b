/*
 * Drives the pool lobby list. On resume it builds an updater for the real or play domain,
 * registers it as a backend message handler and starts it with the configured tab ids; each pool
 * list it reports goes to the base class's lobby update handling, and pause stops and unregisters
 * it. Filter settings are stored per money type in user settings. Tapping an entry starts a fast
 * forward game and opens a portrait or landscape table screen, or shows an error dialog.
 */
package com.zenrino.lobby.ff.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.ff.model.PGPokerPoolLobbyImpl;
import com.zenrino.lobby.ff.ui.view.LobbyPoolFilterState;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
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

public class LobbyPoolViewState extends BaseLobbyViewState<PGPoolLobbyEntry>  implements PGPokerPoolLobbyImpl.Listener{

	/**
	 * Set only while subscribed and nulled on unsubscribe, which the null check in
	 * unSubscribeFromLobbyUpdate relies on; a repeated call returns at that guard.
	 */
	private PGPokerPoolLobbyImpl lobbyUpdater;
	
	public LobbyPoolViewState(PokerActivityState activityState, PokerGameMoneyType moneyType, BaseLobbyFilterSettings filterSettings, PGPoolLobbyEntry emptyLobbyEntry, boolean isPort) {
		// The port variant passes isPort true, so no LobbyPoolFilterState is created and the base
		// class receives null as its filter state.
		super(activityState, moneyType, isPort ? null :new LobbyPoolFilterState(activityState.appContext(), moneyType, filterSettings, emptyLobbyEntry), RR_basepokerapp.string.lobby_no_table_found);
	}
	
    public static LobbyPoolViewState createViewState(PokerActivityState pokerActivityState, PokerGameMoneyType moneyType, PGPoolLobbyEntry emptyLobbyEntry){
        BaseUserSettings userSettingsState =  pokerActivityState.appContext().sessionState().userSettings();
        // Real money reads the rmLobbies pool settings, any other money type reads pmLobbies.
        BaseLobbyFilterSettings filterSettings = moneyType == PokerGameMoneyType.REAL ? userSettingsState.rmLobbies().getPoolSettings() :
                                                    userSettingsState.pmLobbies().getPoolSettings();
        LobbyPoolViewState lobbyViewState = new LobbyPoolViewState(pokerActivityState, moneyType, filterSettings, emptyLobbyEntry, false);
        return lobbyViewState;
    }
    
    @Override
    protected void saveFilterSettings() {
        // The filter state's current selection is written under the lobby bucket matching the
        // money type, then save() persists the whole user settings object.
        BaseLobbyFilterSettings filterSettings = filterState.buildFilterConfig();
        BaseUserSettings userSettingsState =  activityState.appContext().sessionState().userSettings();
        if(moneyType == PokerGameMoneyType.REAL){
            userSettingsState.rmLobbies().setPoolSettings(filterSettings);
        }else{
            userSettingsState.pmLobbies().setPoolSettings(filterSettings);
        }
        userSettingsState.save();
    }

    @Override
    public void onResume() {
        // Each resume builds a fresh subscription and each pause tears it down, so updates arrive
        // only between the two.
        subscribeForLobbyUpdate();
    }
    
    @Override
    public void onPause() {
        unSubscribeFromLobbyUpdate();
    }
    
    @Override
    protected Comparator<PGPoolLobbyEntry> getDiscardSortingComparator() {
        return new Comparator<PGPoolLobbyEntry>() {
            @Override
            public int compare(PGPoolLobbyEntry object1, PGPoolLobbyEntry object2) {
                // Orders by ascending pool id: pools 5 and 9 give 5 - 9 = -4, so pool 5 comes
                // first.
                return object1.getPoolId() - object2.getPoolId();
            }
        };
    }
    
    @Override
    protected Predicate<PGPoolLobbyEntry> getDiscardPredicate() {
        return new Predicate<PGPoolLobbyEntry>() {
            // Keys of empty pools already kept; the set lives inside the returned predicate, so
            // each call to getDiscardPredicate starts with an empty set.
            Set<Long> emptyTableKeysSet = new HashSet<>();
            @Override
            public boolean apply(PGPoolLobbyEntry entry) {
                // Pools with any participants are always kept.
                if (entry.getParticipantCount() != 0) {
                    return true;
                }
                // An empty pool is keyed by big blind, seat count and game type; a big blind of 2
                // with 6 seats gives 2 * 100 + 6 = 206 plus the game type hash. The first empty
                // pool with a key is kept and later ones with the same key are discarded, so which
                // one survives depends on the order entries are applied in.
                long k = entry.getBigBlind() * 100L + entry.getTableSeatCount() + entry.getGameType().hashCode();
                if (emptyTableKeysSet.contains(k)) {
                    return false;
                }
                emptyTableKeysSet.add(k);
                return true;
            }
        };
    }

    private void subscribeForLobbyUpdate() {
        // Dropping any existing updater first keeps a second resume from leaving an older updater
        // registered and running.
        unSubscribeFromLobbyUpdate();
        
        PokerAppConfig appConfig = activityState.appContext().appConfig();
        
        ArrayList<Integer> lobbyTabIds;
        IPGPokerBackend.Domain backendDomain;

        // Real money uses the real money FF tab ids and the Real domain; every other money type
        // uses the play money tabs and the Play domain.
        if (moneyType == PokerGameMoneyType.REAL) {
            lobbyTabIds = appConfig.getLobbyTabConfigs().getRealMoneyTabs().getFf();
            backendDomain = IPGPokerBackend.Domain.Real;
        } else {
            lobbyTabIds = appConfig.getLobbyTabConfigs().getPlayMoneyTabs().getFf();
            backendDomain = IPGPokerBackend.Domain.Play;
        }
        lobbyUpdater = new PGPokerPoolLobbyImpl(backendDomain);

        // The updater is registered as a message handler before startUpdate, which receives this
        // view state as the listener whose poolLobbyWasUpdated gets each list.
        activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
        lobbyUpdater.startUpdate(lobbyTabIds, this);
    }
    
    private void unSubscribeFromLobbyUpdate() {
        if (lobbyUpdater == null) {
            return;
        }

        lobbyUpdater.stopUpdate();
        activityState.appContext().sessionState().backend().unregisterMessageHandler(lobbyUpdater);
        lobbyUpdater = null;
    }

	@Override
	public void poolLobbyWasUpdated(List<PGPoolLobbyEntry> poolList) {
        // Called by the updater with each new pool list, which goes straight to the base class's
        // handleLobbyDataUpdate.
        handleLobbyDataUpdate(poolList);
	}

	@Override
	protected void internalHandleLobbyItemClick(int entryId, PGPoolLobbyEntry item) {
	    
        GamesManager gamesManager = activityState.appContext().sessionState().gameManager();
        Tracker.trackSelectPoolTable(item,entryId);
        boolean showPortrait  = activityState.appContext().appConfig().isPortraitEnabled();
        NativeUtilityFactory.instance().isTablet();

        // An open landscape table blocks opening a pool table while portrait tables are enabled;
        // the user gets an active-table dialog and no game is started.
        if (gamesManager.isLandscapeTableOpened() && showPortrait) {
            BasicMessagePopupPresenter viewController = BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table),
                                                                                            ResourcesManager
                                                                                            .getString(RR_basepokerapp.string.ptm_spins_error_msg));
            activityState.showDialog(viewController);
            return;
        }
        // The lobby entry is converted to a pool table entry, and the games manager reports the
        // outcome through its error code.
        GamesManager.Result startGameResult = gamesManager.startFastForwardGame(LobbyConverterUtils.toPoolTableEntry(item));
        if (startGameResult.errorCode == GamesManager.ErrorCode.OK) {
            TableActivityState.OpeningData openingData = new TableActivityState.OpeningData(startGameResult.uniqueGameTableId);
            // On success the table screen class comes from BaseActivityStateFactory for the
            // portrait or landscape base class, opened with the game's unique table id.
            if (showPortrait) {
                Class portraitTableAvtivityState = BaseActivityStateFactory.stateForBaseClass(PortTableActivityState.class);
                activityState.startActivityState(portraitTableAvtivityState, openingData);
            } else {
                Class landscapeTableActivityState = BaseActivityStateFactory.stateForBaseClass(TableActivityState.class);
                activityState.startActivityState(landscapeTableActivityState, openingData);
            }
        } else if (startGameResult.errorCode == GamesManager.ErrorCode.GAME_LIMIT_EXCEEDED) {
            BasicMessagePopupPresenter viewController = BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error),
                                                                                            ResourcesManager
                                                                                            .getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic));
            activityState.showDialog(viewController);
        } else {
            // Any other error is shown as a general technical error
            BasicMessagePopupPresenter viewController = BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error),
                                                                                            ResourcesManager
                                                                                            .getString(RR_basepokerapp.string.sng_jp_general_technical_error_message));
            activityState.showDialog(viewController);

        }
	}


	@Override
	public String activityTitle() {
		return ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn);
	}

	@Override
	protected String filterResultCountString() {
		return ResourcesManager.getString(RR_basepokerapp.string.lobby_filter_result_count_tables_frmt);
	}

    @Override
    public void hideTopPanelViewTwo(boolean isVisible) {

    }

}
