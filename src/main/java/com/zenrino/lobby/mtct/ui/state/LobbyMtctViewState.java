/*
 * Drives the real- or play-money multi-table tournament lobby tab: createViewState loads the saved
 * filter settings for the money type, and saveFilterSettings writes them back to the same slot.
 * onResume builds a PGPokerMtctLobbyImpl over the shared MTT cache, registers it with the backend
 * and feeds its updates through mtctLobbyWasUpdated into handleLobbyDataUpdate, while a
 * self-rearming 500 ms timer refreshes the view's time information. onPause tears both down, so
 * pause must follow resume for the updater and timer to be released. Item clicks open the
 * tournament details state, and the switch button jumps to the live tournament lobby.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.mtct.model.PGPokerMtctLobbyImpl;
import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.lobby.mtct.ui.view.LobbyMtctFilterState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.lobby.ui.state.filter.AbstractLobbyFilterState;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.TimerUtils;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LobbyMtctViewState extends BaseLobbyViewState<PGMtctLobbyEntry> implements PGPokerMtctLobbyImpl.Listener,
        TimerUtils.Callback, IMtctLobbyViewContainer.Listener {
    /**
     * Button ids understood by the view's tournament switch; getSelectedButtonId reports which one
     * is highlighted, and this class chooses mtctButtonId.
     */
    protected final int mtctButtonId = 0;
    protected final int mtctLiveButtonId = 1;
    /**
     * Non-null only between subscribeForLobbyUpdate and unSubscribeFromLobbyUpdate; it is the
     * handler registered with the backend, so the same reference is used to unregister it.
     */
    protected PGPokerMtctLobbyImpl lobbyUpdater;

    /**
     * Reference to the pending refresh timer; onTimer compares against it so that only the current
     * timer rearms itself.
     */
    TimerUtils.Cancelable periodicUpdateTimerRef;

    public LobbyMtctViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                              BaseLobbyFilterSettings filterSettings, PGMtctLobbyEntry baseLobbyEntry) {
        super(activityState, moneyType, new LobbyMtctFilterState(activityState.appContext(), moneyType,
                        filterSettings, baseLobbyEntry),
                RR_basepokerapp.string.lobby_sng_no_tournaments_found);
    }

    public LobbyMtctViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                              AbstractLobbyFilterState<PGMtctLobbyEntry> filterState) {
        super(activityState, moneyType, filterState, RR_basepokerapp.string.lobby_sng_no_tournaments_found);
    }

    /**
     * Picks the real-money or play-money MTT filter settings from the user settings, the same slot
     * saveFilterSettings writes, so a saved filter is restored the next time the state is created.
     */
    public static LobbyMtctViewState createViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                                                     PGMtctLobbyEntry baseLobbyEntry) {
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        BaseLobbyFilterSettings filterSettings = moneyType == PokerGameMoneyType.REAL ?
                userSettings.rmLobbies().getMtctSettings() : userSettings.pmLobbies().getMtctSettings();
        return new LobbyMtctViewState(activityState, moneyType, filterSettings, baseLobbyEntry);
    }

    /**
     *
     * BaseLobbyViewState implementation
     *
     */

    @Override
    public void attachToView(IBaseLobbyViewContainer<PGMtctLobbyEntry> view) {
        super.attachToView(view);

        final IMtctLobbyViewContainer viewContainer = (IMtctLobbyViewContainer) view;

        // The switch is shown only when the brand supports live poker and the lobby is real money;
        // if either check fails it is hidden and no titles or selection are set.
        if (!activityState.appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig()
                .pokerLiveSupported()) {
            viewContainer.setMtctSwitchButtonVisible(false);
            return;
        }
        NativeUtilityFactory.instance().isTablet();
        if (moneyType != PokerGameMoneyType.REAL) {
            viewContainer.setMtctSwitchButtonVisible(false);
            return;
        }
        viewContainer.setMtctSwitchButtonVisible(true);
        viewContainer.setMtctSwitchButtonTitles(getMtctLobbyTitle(), getMtctLiveLobbyTitle());

        // Subclasses can override getSelectedButtonId to highlight the other button.
        viewContainer.setMtctSwitchSelectedButton(getSelectedButtonId());
    }

    @Override
    protected void saveFilterSettings() {
        BaseLobbyFilterSettings filterConfig = filterState.buildFilterConfig();
        BaseUserSettings userSettings =
                activityState.appContext().sessionState().userSettings();

        if (moneyType == PokerGameMoneyType.REAL) {
            userSettings.rmLobbies().setMtctSettings(filterConfig);
        } else {
            userSettings.pmLobbies().setMtctSettings(filterConfig);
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
        // Orders entries by ascending tournament id, e.g. id 12 before id 40 because the
        // difference is negative.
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
            @Override
            public boolean apply(PGMtctLobbyEntry input) {
                // Keeps only tournaments still accepting players: either in REGISTERING status or
                // flagged for late registration; running or finished ones without late
                // registration fail the test.
                return input.getMtctStatus() == MtctStatus.REGISTERING || input.isLateRegistration();
            }
        };
    }

    protected void subscribeForLobbyUpdate() {
        // Clearing any earlier subscription first keeps a repeated onResume from leaving a second
        // updater registered with the backend or a second timer running.
        unSubscribeFromLobbyUpdate();

        PokerAppConfig appConfig = this.activityState.appContext().appConfig();
        ArrayList<Integer> tabs;
        IPGPokerBackend.Domain domain;
        if (moneyType == PokerGameMoneyType.REAL) {
            tabs = appConfig.getLobbyTabConfigs().getRealMoneyTabs().getMtt();
            domain = IPGPokerBackend.Domain.Real;
        } else {
            tabs = appConfig.getLobbyTabConfigs().getPlayMoneyTabs().getMtt();
            domain = IPGPokerBackend.Domain.Play;
        }
        // Real and play domains both use the MTT cached entry map from LobbyCache.
        lobbyUpdater = new PGPokerMtctLobbyImpl(activityState.appContext(), domain, LobbyCache.getMttCachedEntryMap());
        // Registration precedes startUpdateMtct, the reverse of unSubscribeFromLobbyUpdate, where
        // updates stop before the handler is unregistered.
        activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
        lobbyUpdater.startUpdateMtct(tabs, this);
        // The first refresh fires 500 ms after subscribing; onTimer keeps the cycle going.
        periodicUpdateTimerRef = TimerUtils.delayMS(500L, this);
    }

    protected void unSubscribeFromLobbyUpdate() {
        if (lobbyUpdater != null) {
            lobbyUpdater.stopUpdate();
            activityState.appContext().sessionState().backend().unregisterMessageHandler(lobbyUpdater);
            lobbyUpdater = null;
        }
        if (periodicUpdateTimerRef != null) {
            periodicUpdateTimerRef.cancel();
            periodicUpdateTimerRef = null;
        }
    }

    @Override
    public void mtctLobbyWasUpdated(List<PGMtctLobbyEntry> entries) {
        handleLobbyDataUpdate(entries);
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timerRef) {
        // A callback from a timer that was cancelled or replaced no longer matches the stored
        // reference and is ignored, so only one refresh chain runs; rearming here keeps it ticking
        // every 500 ms until unSubscribeFromLobbyUpdate cancels it.
        if (periodicUpdateTimerRef == timerRef) {
            periodicUpdateTimerRef = TimerUtils.delayMS(500L, this);
            ((ILobbyWithTimeUpdatesViewContainer)lobbyView).updateTimeInformation();
        }
    }

    @Override
    protected void internalHandleLobbyItemClick(int position, PGMtctLobbyEntry entry) {
        // The concrete details state class is resolved through ActivityStateFactory and opened
        // with the clicked entry and money type; the selection is then reported to Tracker with
        // its list position.
        Class declaredActivityState = ActivityStateFactory.stateForBaseClass(LobbyDetailsActivityState.class);
        LobbyDetailsActivityState.LobbyDetailsOpeningData openingData =
                new LobbyDetailsActivityState.LobbyDetailsOpeningData(entry, moneyType);
        activityState.startActivityState(declaredActivityState, openingData);

        Tracker.trackSelectMtctTournament(entry, position);
    }

    /**
     *
     * View api
     *
     */

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn);
    }

    @Override
    protected String filterResultCountString() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_filter_result_count_tournaments_frmt);
    }

    @Override
    public void hideTopPanelViewTwo(final boolean hideTopView) {
    }

    @Override
    public void onMtctSwitchButtonClick() {
        // Opens the live tournament lobby with the same money type, then asks that new state to
        // remove its parent states up to the main menu state.
        final LobbyBaseActivityState.OpeningData openingData = new LobbyBaseActivityState.OpeningData<>(moneyType);
        final Class mtctLiveActivityState =
                ActivityStateFactory.stateForBaseClass(LobbyMtctLiveActivityState.class);
        final BaseActivityState lobbyMtctLiveActivityState =
                (BaseActivityState) activityState.startActivityState(mtctLiveActivityState, openingData);
        final Class mainMenuActivityState = ActivityStateFactory.stateForBaseClass(MainMenuActivityState.class);
        lobbyMtctLiveActivityState.removeParentTillState(mainMenuActivityState);
    }

    private String getMtctLiveLobbyTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_switch_to_mtt_live_lobby_button_title);
    }

    private String getMtctLobbyTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_switch_to_mtt_lobby_button_title);
    }

    protected int getSelectedButtonId() {
        return mtctButtonId;
    }
}
