/*
 * Drives the sit-and-go lobby tab for real or play money: createViewState restores the SNG filter
 * settings for the money type and saveFilterSettings stores them back in the same slot. onResume
 * builds a PGPokerMtctLobbyImpl over the shared SNG cache, registers it with the backend and
 * starts SNG updates, which reach handleLobbyDataUpdate through mtctLobbyWasUpdated; onPause stops
 * and unregisters it. There is no periodic time refresh here. The discard predicate keeps joinable
 * registering tables and collapses identical empty tables to one.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.mtct.model.PGPokerMtctLobbyImpl;
import com.zenrino.lobby.mtct.ui.view.LobbySngFilterState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LobbySngViewState extends BaseLobbyViewState<PGMtctLobbyEntry>
        implements PGPokerMtctLobbyImpl.Listener {
    /**
     * Set while subscribed and nulled on unsubscribe; the same reference is used to unregister it
     * from the backend.
     */
    private PGPokerMtctLobbyImpl lobbyUpdater;

    public LobbySngViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                             BaseLobbyFilterSettings filterSettings, PGMtctLobbyEntry baseLobbyEntry) {
        super(activityState, moneyType, new LobbySngFilterState(activityState.appContext(), moneyType,
                        filterSettings, baseLobbyEntry),
                RR_basepokerapp.string.lobby_sng_no_tournaments_found);
    }

    public static LobbySngViewState createViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                                                    PGMtctLobbyEntry baseLobbyEntry) {
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        // Reads the SNG slot of the real or play lobby settings, the one saveFilterSettings
        // writes.
        BaseLobbyFilterSettings filterSettings = moneyType == PokerGameMoneyType.REAL ?
                userSettings.rmLobbies().getSngSettings() : userSettings.pmLobbies().getSngSettings();
        return new LobbySngViewState(activityState, moneyType, filterSettings, baseLobbyEntry);
    }
    /**
     *
     * BaseLobbyViewState implementation
     *
     */

    @Override
    protected void saveFilterSettings() {
        BaseLobbyFilterSettings filterConfig = filterState.buildFilterConfig();
        BaseUserSettings userSettings =
                activityState.appContext().sessionState().userSettings();

        if (moneyType == PokerGameMoneyType.REAL) {
            userSettings.rmLobbies().setSngSettings(filterConfig);
        } else {
            userSettings.pmLobbies().setSngSettings(filterConfig);
        }
        userSettings.save();
    }

    /**
     *
     * Tab state lifecycle control
     *
     */

    @Override
    public void onResume() {
        subscribeForLobbyUpdate();
    }

    @Override
    public void onPause() {
        unSubscribeFromLobbyUpdate();
        if (lobbyView != null) {
            lobbyView.showToast(null);
        }
    }

    /**
     *
     * Core functionality
     *
     */

    @Override
    protected Comparator<PGMtctLobbyEntry> getDiscardSortingComparator() {
        // Sorts by ascending tournament id, e.g. id 7 before id 15.
        return new Comparator<PGMtctLobbyEntry>() {
            @Override
            public int compare(PGMtctLobbyEntry lhs, PGMtctLobbyEntry rhs) {
                return lhs.getMtctId() - rhs.getMtctId();
            }
        };
    }

    @Override
    protected Predicate<PGMtctLobbyEntry> getDiscardPredicate() {
        return new Predicate<PGMtctLobbyEntry>() {
            // Lives as long as this predicate instance, so duplicates are detected only among
            // entries tested by the same instance returned from one getDiscardPredicate call.
            Set<String> emptyTableKeysSet = new HashSet<String>();
            @Override
            public boolean apply(PGMtctLobbyEntry input) {
                // Only registering tournaments pass; full tables are then dropped, a single-table
                // SNG when participants equal table seats and a multi-table SNG when participants
                // reach the maximum.
                if (input.getMtctStatus() != MtctStatus.REGISTERING) {
                    return false;
                }
                if (input.getMtctCategory() == MtctCategory.SNG_SINGLE_TABLE &&
                        input.getParticipantCount() == input.getTableSeatCount()) {
                    return false;
                }
                if (input.getMtctCategory() == MtctCategory.SNG_MULTI_TABLE &&
                        input.getParticipantCount() == input.getMaxParticipantCount()) {
                    return false;
                }
                // Tables paid with party points, offering a ticket, or already holding players
                // pass at once; only empty, cash buy-in tables go on to the duplicate check.
                if (input.getPartyPointBuyIn() > 0 || input.hasTicket() || (input.getParticipantCount() != 0)) {
                    return true;
                }
                // Of the empty tables only the first one per name and configuration passes
                long key = input.getBuyIn() + input.getBuyInEntryFee();
                key *= 100;
                key += input.getTableSeatCount();
                key *= 100;
                key += input.getGameSpeedType().ordinal();
                key *= 100;
                key += input.getMtctType().ordinal();
                String name = input.getEntryName();
                String keyStr = name + key;
                // The first empty table with this key passes and records it; later ones with the
                // same key are discarded.
                if (emptyTableKeysSet.contains(keyStr)) {
                    return false;
                }
                emptyTableKeysSet.add(keyStr);
                return true;
            }
        };
    }

    private void subscribeForLobbyUpdate() {
        // Clearing any prior subscription keeps a repeated onResume from leaving a second updater
        // registered.
        unSubscribeFromLobbyUpdate();

        PokerAppConfig appConfig = this.activityState.appContext().appConfig();
        ArrayList<Integer> tabs;
        IPGPokerBackend.Domain domain;
        if (moneyType == PokerGameMoneyType.REAL) {
            tabs = appConfig.getLobbyTabConfigs().getRealMoneyTabs().getSng();
            domain = IPGPokerBackend.Domain.Real;
        }else {
            tabs = appConfig.getLobbyTabConfigs().getPlayMoneyTabs().getSng();
            domain = IPGPokerBackend.Domain.Play;
        }
        // The SNG cached entry map is used for both real and play domains.
        lobbyUpdater = new PGPokerMtctLobbyImpl(activityState.appContext(), domain, LobbyCache.getSngCachedEntryMap());
        activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
        lobbyUpdater.startUpdateSng(tabs, this);
    }

    private void unSubscribeFromLobbyUpdate() {
        // Returns at once when no updater is active, so onPause without a prior onResume does
        // nothing.
        if (lobbyUpdater == null) {
            return;
        }
        lobbyUpdater.stopUpdate();
        activityState.appContext().sessionState().backend().unregisterMessageHandler(lobbyUpdater);
        lobbyUpdater = null;
    }

    @Override
    public void mtctLobbyWasUpdated(List<PGMtctLobbyEntry> entries) {
        handleLobbyDataUpdate(entries);
    }

    @Override
    protected void internalHandleLobbyItemClick(int position, PGMtctLobbyEntry entry) {
        // Opens the details state with the entry and money type, then reports the selection with
        // its list position to Tracker.
        LobbyDetailsActivityState.LobbyDetailsOpeningData openingData =
                new LobbyDetailsActivityState.LobbyDetailsOpeningData(entry,  moneyType);
        Class declaredActivityState =
                ActivityStateFactory.stateForBaseClass(LobbyDetailsActivityState.class);
        activityState.startActivityState(declaredActivityState, openingData);
        Tracker.trackSelectSNG(entry, position);
    }

    /**
     *
     * View api
     *
     */

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_sng_btn);
    }

    @Override
    protected String filterResultCountString() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_filter_result_count_tournaments_frmt);
    }

    @Override
    public void hideTopPanelViewTwo(final boolean hideTopView) {
    }
}
