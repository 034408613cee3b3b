/*
 * Runs the live tournament lobby as an MTT lobby view state. The filter settings are read from,
 * and saved back to, the live slot of the real-money or play-money lobby settings. Subscribing
 * creates a PGPokerMtctLobbyImpl over the live tabs, the matching domain and the live cache,
 * registers it with the backend, starts it and sets a 500 ms timer. The switch button opens the
 * MTT lobby state.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.mtct.model.PGPokerMtctLobbyImpl;
import com.zenrino.lobby.mtct.ui.view.LobbyMtctFilterState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;

/**
 * The live (poker live events) tournament lobby: the MTT lobby fed with the live MTT tabs and
 * cache, with its own filter settings; its switch button leads back to the MTT lobby.
 */
public class LobbyMtctLiveViewState extends LobbyMtctViewState {

    public LobbyMtctLiveViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                                  BaseLobbyFilterSettings filterSettings, PGMtctLobbyEntry baseLobbyEntry) {
        // The filter state is built from the selected live settings and the sample entry.
        super(activityState, moneyType, new LobbyMtctFilterState(activityState.appContext(), moneyType,
                filterSettings, baseLobbyEntry));
    }

    public static LobbyMtctLiveViewState createViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                                                         PGMtctLobbyEntry baseLobbyEntry) {
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        // REAL reads the real-money live settings; any other money type reads the play-money ones.
        // saveFilterSettings uses the same rule, so reads and writes go to the same slot.
        BaseLobbyFilterSettings filterSettings = moneyType == PokerGameMoneyType.REAL ?
                userSettings.rmLobbies().getMtctLiveSettings() : userSettings.pmLobbies().getMtctLiveSettings();
        return new LobbyMtctLiveViewState(activityState, moneyType, filterSettings, baseLobbyEntry);
    }

    @Override
    protected void saveFilterSettings() {
        BaseLobbyFilterSettings filterConfig = filterState.buildFilterConfig();
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        if (moneyType == PokerGameMoneyType.REAL) {
            userSettings.rmLobbies().setMtctLiveSettings(filterConfig);
        } else {
            userSettings.pmLobbies().setMtctLiveSettings(filterConfig);
        }
        // Persists the settings right after the live slot is replaced.
        userSettings.save();
    }

    @Override
    protected void subscribeForLobbyUpdate() {
        // Runs while lobbyUpdater still refers to the previous updater, before it is replaced
        // below.
        unSubscribeFromLobbyUpdate();

        PokerAppConfig appConfig = this.activityState.appContext().appConfig();
        ArrayList<Integer> tabs;
        IPGPokerBackend.Domain domain;
        // Tabs and domain are chosen together: REAL uses the real-money tabs with the Real domain,
        // and every other money type uses the play-money tabs with the Play domain.
        if (moneyType == PokerGameMoneyType.REAL) {
            tabs = appConfig.getLobbyTabConfigs().getRealMoneyTabs().getMttLive();
            domain = IPGPokerBackend.Domain.Real;
        } else {
            tabs = appConfig.getLobbyTabConfigs().getPlayMoneyTabs().getMttLive();
            domain = IPGPokerBackend.Domain.Play;
        }
        lobbyUpdater = new PGPokerMtctLobbyImpl(activityState.appContext(), domain, LobbyCache.getLiveMttCachedEntryMap());
        // The updater is registered before it sends its subscribe request, so the first responses
        // reach its handler.
        activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
        // Starts the updater as an MTT lobby over the live tabs; entries already in the live cache
        // are delivered to this view state at once.
        lobbyUpdater.startUpdateMtct(tabs, this);
        // A 500 ms timer with this view state as its callback, kept in periodicUpdateTimerRef.
        periodicUpdateTimerRef = TimerUtils.delayMS(500L, this);
    }

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_switch_to_mtt_live_lobby_button_title);
    }

    /**
     * The switch leads to the MTT lobby, which drops the lobbies above the main menu.
     */
    @Override
    public void onMtctSwitchButtonClick() {
        // The MTT lobby opens with the same money type as this lobby.
        LobbyBaseActivityState.OpeningData openingData = new LobbyBaseActivityState.OpeningData<>(moneyType);
        Class mtctActivityState = ActivityStateFactory.stateForBaseClass(LobbyMtctActivityState.class);
        BaseActivityState mtctState = (BaseActivityState) activityState.startActivityState(mtctActivityState, openingData);
        mtctState.removeParentTillState(ActivityStateFactory.stateForBaseClass(MainMenuActivityState.class));
    }

    @Override
    protected int getSelectedButtonId() {
        // Marks the live button as the selected one on the switch.
        return mtctLiveButtonId;
    }
}
