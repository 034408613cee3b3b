/*
 * Landscape main menu state that shows one lobby at a time, chosen by game mode and money type,
 * and caches each lobby view state for reuse. Every resume runs restoreSavedSettings, which picks
 * the lobby from one-shot opening data or the saved last lobby. Menu buttons, the money switcher
 * and the top panel back button also route through switchLobby. switchLobby pauses and detaches
 * the old lobby, attaches and resumes the new one, updates the title and spins layout, and saves
 * the mode.
 */
package com.zenrino.ui.state;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.lobby.ff.ui.state.LobbyPoolViewState;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctViewState;
import com.zenrino.lobby.mtct.ui.state.LobbyMyRegistrationsViewState;
import com.zenrino.lobby.mtct.ui.state.LobbySngViewState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ring.ui.state.LobbyRingViewState;
import com.zenrino.lobby.sngjp.ui.state.LobbySngJpViewState;
import com.zenrino.lobby.sngjp.ui.state.LobbySpinsViewState;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;

public abstract class MainMenuActivityLState extends MainMenuActivityState {

    protected PokerGameMoneyType activeMoneyType;
    private AppConsts.GameMode activeGameMode;

    private BaseLobbyViewState activeLobbyViewState;
    /**
     * Last non-spins mode opened, used as the return target when leaving the full-screen spins
     * lobby. It starts at CASH_GAME.
     */
    private AppConsts.GameMode lastSelectedGameMode = AppConsts.GameMode.CASH_GAME;
    private boolean isSpinsLobbyEnabled = BaseApplicationController.instance()
            .appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().isSpinsLobbyEnabled();
    /**
     * Separate caches per money type, so REAL and PLAY lobbies of the same mode are distinct view
     * states that live as long as this state.
     */
    private HashMap<AppConsts.GameMode,BaseLobbyViewState> realGameModeToLobbyMap =
            new HashMap<AppConsts.GameMode,BaseLobbyViewState>();
    private HashMap<AppConsts.GameMode,BaseLobbyViewState> playGameModeToLobbyMap =
            new HashMap<AppConsts.GameMode,BaseLobbyViewState>();

    @Override
    public void processOpeningData(OpeningData openingData) {
        // Lobby-opening requests are not passed to the base class. The lobby is chosen in
        // restoreSavedSettings, which reads the opening data as OpeningLobbyData on resume.
        if (openingData.reason == OpenReason.OPEN_LOBBY) {
            return;
        }
        super.processOpeningData(openingData);
    }

    @Override
    protected void onResume() {
        // The lobby is resumed before restoreSavedSettings, which then pauses, detaches and
        // reattaches it through switchLobby.
        if (activeLobbyViewState != null) {
            activeLobbyViewState.onResume();
        }
        restoreSavedSettings();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activeLobbyViewState != null) {
            activeLobbyViewState.onPause();
        }
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        if (activeLobbyViewState != null) {
            activeLobbyViewState.detachFromView();
        }
    }

    @Override
    protected void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData respData) {
        // The last-login label and the player/table counts are shown alternately. A null response
        // hides the label and brings the counts back.
        if (respData != null) {
            container().showLastLogin(respData);
            container().showPlayerAndTableCounts(false);
        } else {
            hideLastLogin();
        }
    }

    @Override
    protected void hideLastLogin() {
        container().hideLastLogin();
        container().showPlayerAndTableCounts(true);
    }

    protected void restoreSavedSettings() {
        // Opening data is consumed once; clearing it makes later resumes fall back to the saved
        // settings.
        OpeningLobbyData openingData = (OpeningLobbyData) getOpeningData();
        setOpeningData(null);
        BaseUserSettings settings = appContext().sessionState().userSettings();
        PokerGameMoneyType moneyType =
                settings.isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
        AppConsts.GameMode modeType = AppConsts.GameMode.CASH_GAME;
        Object sampleEntry = null;
        if (openingData != null) {
            moneyType = openingData.moneyType;
            sampleEntry = openingData.lobbySampleEntry;
            modeType = openingData.gameMode;
        } else {
            try {
                String key = settings.getMainMenuLastOpenedLobby();
                if (key != null) {
                    // A stored name that matches no GameMode constant throws
                    // IllegalArgumentException, which is swallowed so the mode stays CASH_GAME. A
                    // null key also keeps CASH_GAME.
                    modeType = AppConsts.GameMode.valueOf(key);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        switchLobby(modeType, moneyType, sampleEntry);
    }

    @Override
    public void onMenuButtonPressed(int id) {
        AppConsts.GameMode mode = modeFromButtonId(id);
        if (mode == null) {
            return;
        }
        switchLobby(mode, activeMoneyType, null);
    }

    @Override
    public void switchLobby(AppConsts.GameMode gameMode,
                            PokerGameMoneyType moneyType,
                            Object sample) {
        if (gameMode == null || moneyType == null) {
            return;
        }
        BaseLobbyViewState viewState = getLobbyViewForState(gameMode, moneyType, sample);

        // The old lobby is paused and detached before the new one attaches. This happens even when
        // the cache returns the same view state, which is then reattached and resumed.
        if (activeLobbyViewState != null) {
            activeLobbyViewState.onPause();
            activeLobbyViewState.detachFromView();
            landscapeContainer().setVisibleLobbyView(activeGameMode, activeMoneyType, false);
        }

        activeMoneyType = moneyType;
        activeGameMode = gameMode;
        activeLobbyViewState = viewState;
        activeLobbyViewState.attachToView(landscapeContainer().getLobbyView(activeGameMode, activeMoneyType));
        activeLobbyViewState.onResume();
        landscapeContainer().setVisibleLobbyView(activeGameMode, activeMoneyType, true);

        // With spins enabled, SNG_JP shows a full-screen lobby with a back button and leaves
        // lastSelectedGameMode alone. Any other mode hides that lobby, shows the menu button and
        // becomes the back target. Example: CASH_GAME then SNG_JP keeps CASH_GAME as the back
        // target.
        if (isSpinsLobbyEnabled) {
            if (gameMode == AppConsts.GameMode.SNG_JP) {
                landscapeContainer().showFullScreenSpinsLobby(true);
                topPanelState.showBackButton(true);
            } else {
                landscapeContainer().showFullScreenSpinsLobby(false);
                topPanelState.showMenuButton(true);
                lastSelectedGameMode = gameMode;
            }
        }

        landscapeContainer().setSelectedStateForButton(activeGameMode);
        topPanelState.updateTitle(activeLobbyViewState.activityTitle());

        // The spins lobby is not saved as last opened, so a later restore reopens the previous
        // non-spins mode.
        if (isSpinsLobbyEnabled && gameMode == AppConsts.GameMode.SNG_JP) {
            return;
        }
        BaseUserSettings settings = appContext().sessionState().userSettings();
        settings.setMainMenuLastOpenedLobby(gameMode.name());
        settings.save();
    }

    @Override
    public void onSwitcherChanged(boolean isMoneyModeChecked) {
        super.onSwitcherChanged(isMoneyModeChecked);
        // A true switch state selects PLAY money and false selects REAL; the current game mode is
        // kept.
        switchLobby(activeGameMode, isMoneyModeChecked ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL, null);
    }

    @Override
    public void onDepositButtonPressed() {
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId) {
        // The base result is ignored and true is always returned. Any overlay on the active lobby
        // is removed first.
        super.onTopPanelButtonPressed(buttonId);
        activeLobbyViewState.removeOverlayView();
        // Back from the spins lobby returns to the last non-spins mode with the current money
        // type. Example: TOURNAMENTS, then SNG_JP, then back shows TOURNAMENTS again.
        if (isSpinsLobbyEnabled && buttonId == ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON && activeLobbyViewState instanceof LobbySpinsViewState) {
            switchLobby(lastSelectedGameMode, activeMoneyType, null);
        }
        return true;
    }

    @Override
    protected void onBackPressed() {
        // Back handling is left entirely to the active lobby; the base class is not called.
        activeLobbyViewState.onBackPressed();
    }

    protected BaseLobbyViewState getLobbyViewForState(AppConsts.GameMode gameMode,
                                                      PokerGameMoneyType moneyType,
                                                      Object sample) {
        if (gameMode == null || moneyType == null) {
            return null;
        }

        HashMap<AppConsts.GameMode,BaseLobbyViewState> map = (moneyType == PokerGameMoneyType.REAL) ?
              realGameModeToLobbyMap : playGameModeToLobbyMap;

        BaseLobbyViewState viewState = map.get(gameMode);

        // A cache miss builds the view with the sample and caches it only if creation succeeds, so
        // an unknown mode returns null each time. A cache hit reapplies the filter only when a
        // sample is given. Example: opening SIT_AND_GO with an entry twice creates the view once,
        // then calls setupLobbyFilter.
        if (viewState == null) {
            viewState = createLobbyView(gameMode, moneyType, sample);
            if (viewState != null) {
                map.put(gameMode, viewState);
            }
        } else if (sample != null) {
            setupLobbyFilter(viewState, gameMode, sample);
        }
        return viewState;
    }

    protected void setupLobbyFilter(BaseLobbyViewState view, AppConsts.GameMode mode, Object sample){
        // Only SIT_AND_GO and TOURNAMENTS lobbies accept a sample, which must be a
        // PGMtctLobbyEntry. Other modes just log an error.
        if (mode == AppConsts.GameMode.SIT_AND_GO) {
            ((LobbySngViewState) view).configureFilterWithSample((PGMtctLobbyEntry) sample);
        } else if (mode == AppConsts.GameMode.TOURNAMENTS) {
            ((LobbyMtctViewState) view).configureFilterWithSample((PGMtctLobbyEntry) sample);
        } else {
            if (LoggerD.isLoggableE()) {
                LoggerD.e("Can't configure lobby filter with sample for game mode:" + mode);
            }
        }
    }

    protected BaseLobbyViewState createLobbyView(AppConsts.GameMode gameMode,
                                                 PokerGameMoneyType moneyType,
                                                 Object sampleEntry) {
        // Only SIT_AND_GO and TOURNAMENTS receive the sample entry; cash and FF lobbies start
        // without one. SNG_JP picks LobbySpinsViewState or LobbySngJpViewState by the spins flag.
        if (gameMode == AppConsts.GameMode.CASH_GAME) {
            return LobbyRingViewState.createViewState(this, moneyType, null);
        } else if (gameMode == AppConsts.GameMode.FF) {
            return LobbyPoolViewState.createViewState(this, moneyType, null);
        } else if (gameMode == AppConsts.GameMode.SIT_AND_GO) {
            return LobbySngViewState.createViewState(this, moneyType, (PGMtctLobbyEntry) sampleEntry);
        } else if (gameMode == AppConsts.GameMode.SNG_JP){
            if (isSpinsLobbyEnabled) {
                return new LobbySpinsViewState(this, moneyType);
            } else {
                return new LobbySngJpViewState(this, moneyType);
            }
        } else if (gameMode == AppConsts.GameMode.TOURNAMENTS) {
            return LobbyMtctViewState.createViewState(this, moneyType, (PGMtctLobbyEntry) sampleEntry);
        } else if (gameMode == AppConsts.GameMode.MY_TOURNAMENTS) {
            // LobbyMyRegistrationsViewState takes no money type, so REAL and PLAY each cache their
            // own instance of it. Its menu button is marked selected at creation.
            landscapeContainer().setSelectedStateForButton(gameMode);
            return new LobbyMyRegistrationsViewState(this);
        } else {
            if (LoggerD.isLoggableE()) {
                LoggerD.e("Can't create lobby view for game mode:" + gameMode + ", created default one");
            }
        }
        return null;
    }

    protected IMainMenuActivityLContainer landscapeContainer() {
        // The container from the base class must also implement IMainMenuActivityLContainer, or
        // this cast throws.
        return (IMainMenuActivityLContainer)super.getContainer();
    }
}
