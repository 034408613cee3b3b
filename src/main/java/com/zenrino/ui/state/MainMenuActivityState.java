/*
 * Abstract main menu screen state that sends the user to game lobbies, the cashier, sports and web
 * pages. On attach it builds the menu from either the configured menu item lists or fixed button
 * data, then wires the top panel, drawer menu, optional radiator view and player/table count
 * widget, and handles any pending opening data. Resume and pause are paired: resume subscribes to
 * server counts, starts a my-registrations updater and shows the last-login label with a
 * countdown, and pause undoes each of these. The real/play money mode lives in saved user settings
 * and is read again at each decision point. Button presses become a game mode, and switchLobby
 * turns that into a lobby activity state.
 */
package com.zenrino.ui.state;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.IComponent;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.components.PGCommonUserMessagesHandlerComponent;
import com.zenrino.components.PlayerGameSessionDataMessagesHandler;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.drawermenu.state.DrawerMenuState;
import com.zenrino.lobby.ff.ui.state.LobbyPoolActivityState;
import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesMenuActivityState;
import com.zenrino.lobby.mtct.model.MyTournamentsMtctLobbyImpl;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctLiveActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbyMyRegistrationsActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbySngActivityState;
import com.zenrino.lobby.ring.ui.state.LobbyRingActivityState;
import com.zenrino.lobby.sngjp.ui.state.LobbySngJpActivityState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.regulations.IRegulationIconsViewDelegate;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.trackers.impl.TrackingEventSource;
import com.zenrino.ui.container.PortMainMenuActivityContainer;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.dialog.shelf.RateUSPopupPresenter;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.IPlayerAndTableCountsContainer;
import com.zenrino.ui.view.IPlayerAndTableCountsEventListener;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.HttpUtils;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;
import com.google.common.base.Strings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * An abstract base class representing the state of the main menu. The main menu provides entry points to the deposit
 * activity state and the lobbies of all game types supported by the app.
 *
 */
@ActivityIdTag("MainMenuActivityId")
public abstract class MainMenuActivityState extends PokerActivityState implements IMainMenuActivityState, ITopPanelEventListener,
        MyTournamentsMtctLobbyImpl.Listener, PGCommonUserMessagesHandlerComponent.LastLoginListener, PGCommonSessionMessagesHandlerComponent.PlayerTableCountsListener, IPlayerAndTableCountsEventListener, IRegulationIconsView.Listener, PlayerGameSessionDataMessagesHandler.IRateUSInterface, HttpUtils.Listener {

    /**
     * Matched as a plain substring by openInExternalBrowser, and removed from the URL by
     * removeParam before the URL opens externally.
     */
    public static final String EXTERNAL_BROWSER_PARAM = "externalbrowser=true";
    /**
     * A configured showing time equal to this value hides the last-login label at once, with no
     * timer.
     */
    private static final long LAST_LOGIN_TIME_DONT_SHOW = -1; // in seconds
    /**
     * Used twice in showLastLoginTime: a backend last-login time equal to this hides the label and
     * waits for a last-login message, and a showing time equal to this shows the label with no
     * hide timer.
     */
    private static final long LAST_LOGIN_TIME_SHOW_FOREVER = 0; // in seconds
    /**
     * Used when the config gives no showing time; it is in the same TimerUtils unit that
     * configured seconds are converted into.
     */
    private static final long LAST_LOGIN_TIME_DEFAULT_SHOWING_TIME = TimerUtils.SECOND * 5;
    /**
     * Keeps the current rate-us dialog so resetRateUpValues can dismiss it after either button is
     * chosen.
     */
    private DialogPresenter presenter = null;

    /**
     *
     * State of balance widget in top panel. It's exposed as protected for using in subclasses.
     */
    protected ITopPanelBalanceState topPanelState;

    /**
     *
     * State of radiator view. It's exposed as protected for using in subclasses.
     */
    protected RadiatorViewState radiatorViewState;

    protected final double SMALL_SCREEN_RATIO = 1.6;
    /**
     * Key passed to ToolBox.resolveUrl in downloadBannerImage; a null or empty result means no
     * banner is requested.
     */
    private String MAIN_LOBBY_URL_KEY = "poker:main_lobby_banner_url";

    /**
     * Taken from the container on attach; its event listener is cleared again on detach.
     */
    private IPlayerAndTableCountsContainer playersAndTablesContainer;
    private DrawerMenuState drawerMenuState;
    private BackendDataState backendDataState;
    /**
     * Handle returned when subscribing for last-login messages; non-null means a subscription is
     * live, and onLastLoginTime ignores callbacks whose component is not this handle.
     */
    private IComponent lastLoginMessageHandler;
    /**
     * Pending timer that hides the last-login label; the timer callback compares itself with this
     * field so a replaced or cancelled timer does nothing.
     */
    private TimerUtils.Cancelable lastLoginTimeHideTimer;
    /**
     * Non-null only while subscribed to player/table counts, so unsubscribing acts once per
     * subscription.
     */
    private IComponent playerTableCountMessageHandler;
    /**
     * Created fresh on every resume and stopped and nulled on pause, so at most one updater runs
     * while the screen is active.
     */
    private MyTournamentsMtctLobbyImpl lobbyMyRegistrationUpdater;
    /**
     * Set only when the rate-us popup is actually shown; nothing in this class clears it, so the
     * popup appears at most once per instance.
     */
    private boolean isRateUsPOpUpShown = false;

    /**
     *
     * MainMenu default constructor.
     */
    public MainMenuActivityState() {
        // Runs from the constructor, so a subclass override of createTopPanel executes before that
        // subclass's own field initializers.
        createTopPanel();

        // The drawer state is created here but attached to its container only when a menu list is
        // built.
        drawerMenuState = (DrawerMenuState) appContext().factoryClub().primitiveFactory().crateDrawerMenuState(appContext());
        // Shared session store for server player/table counts and last-login data, read and
        // written by several methods below.
        backendDataState = appContext().sessionState().backendDataState();
    }

    protected void createTopPanel() {
        topPanelState = new TopPanelBalanceState(this, this);
    }

    @Override
    protected void onAttached() {
        super.onAttached();

        // Fetched once so the container type check and the attach call below use the same
        // instance.
        IMainMenuActivityContainer container = container();

        // The saved mode sets the initial switcher position, menu contents and top panel money
        // type.
        boolean isRealModeOnStart = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();

        // A configured real money menu list switches the main menu to config-driven items
        ArrayList<PokerAppConfig.MainMenuItem> arrayList = BaseApplicationController.instance().appContext().appConfig().getMainMenuListForRealMoney();
        // The real money list decides which kind of menu is built, in both modes, where the
        // container shows config items (the port one; the others take MainMenuButtonData).
        // getMainMenuItemsList then picks the real or play list by the saved mode. Both builders
        // also attach the drawer menu to its container.
        if(arrayList!=null && arrayList.size()>0 && container instanceof PortMainMenuActivityContainer){
            container.attachToState(this, getMainMenuItemsList(), isRealModeOnStart);
        }else {
            container.attachToState(this, getMainMenuButtonsList(), isRealModeOnStart);
        }
        // Regulation icon clicks are routed to onRegulationIconClick.
        container().setRegulationIconClickListener(this);

        playersAndTablesContainer = container().getPlayerAndTableCountsContainer();
        // Clicks on the counts widget arrive at onPLayerAndTableCountClicked.
        playersAndTablesContainer.setEventListener(this);

        setupTopPanel(isRealModeOnStart);

        // The radiator view is optional; every later use of radiatorViewState checks it for null.
        if(container.getRadiatorView() != null) {
            radiatorViewState = new RadiatorViewState(this, container.getRadiatorView());
        }

        // The cast assumes any opening data given to this state is an OpeningData or
        // OpeningLobbyData.
        OpeningData openingData = (OpeningData) getOpeningData();

        if (openingData != null) {
            processOpeningData(openingData);
        }

        setupAdditionsView();

        // Tells the URL scheme manager that the user is logged in, passing this state.
        appContext().factoryClub().primitiveFactory().getUrlSchemeManager().onUserLoggedIn(this);

        downloadBannerImage();

    }

    @Override
    protected void onCreated() {
        super.onCreated();
        // Registration happens on create so notifyYes can arrive from the session data handler
        // during the whole life of the state.
        registerRateMyApp();
    }

    /**
     * Each handled reason clears the opening data afterwards so it does not run again on a later
     * attach; BACK_FROM_TABLE matches no branch and leaves the data in place.
     */
    public void processOpeningData(OpeningData openingData) {
        if (openingData.reason == OpenReason.OPEN_DEPOSIT) {
            openDeposit();
            setOpeningData(null);
        } else if (openingData.reason == OpenReason.OPEN_LOBBY) {
            // An OPEN_LOBBY request must be sent as OpeningLobbyData, or this cast throws
            // ClassCastException.
            OpeningLobbyData openingLobbyData = (OpeningLobbyData) openingData;

            // Updates the top panel and switcher to the requested money type without writing it to
            // user settings, so the next resume shows the saved mode again.
            refreshUIState(openingLobbyData.moneyType);
            switchLobby(openingLobbyData.gameMode, openingLobbyData.moneyType, openingLobbyData.lobbySampleEntry);
            setOpeningData(null);
        } else if (openingData.reason == OpenReason.OPEN_ADDITIONAL_DETAILS) {
            openAdditionalDetails();
            setOpeningData(null);
        }
    }

    /**
     * @param pokerGameMoneyType poker game money type (Play or Real)
     */
    protected void refreshUIState(PokerGameMoneyType pokerGameMoneyType) {
        // Only the displayed state changes here; the saved real money setting is written by
        // onSwitcherChanged alone.
        topPanelState.setGameMoneyType(pokerGameMoneyType);

        boolean isRealMoney = pokerGameMoneyType==PokerGameMoneyType.REAL;

        // Guards against being called while no container is attached.
        if (container() != null)
        {
            container().setupSwitcher(isRealMoney);
        }

    }

    /**
     * Builds the fixed button list in display order: cash game, fast forward, tournaments and sit
     * and go, then SNG jackpot in real mode only when both brand and config allow it, then sports
     * when enabled. Each tag is mapped back to a game mode by modeFromButtonId when pressed.
     */
    protected ArrayList<MainMenuButtonData> getMainMenuButtonsList() {
        ArrayList<MainMenuButtonData> result = new ArrayList<MainMenuButtonData>();

        // Ring Game Button - Required
        String cgButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn);
        result.add(new MainMenuButtonData(
                MainMenuButtonTag.CASH_GAME.getValue(),
                AppConsts.GameMode.CASH_GAME,
                cgButtonTitle,
                null
        ));

        // Common Lobbies Buttons
        String gameButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn);
        result.add(new MainMenuButtonData(
                MainMenuButtonTag.FF.getValue(),
                AppConsts.GameMode.FF,
                gameButtonTitle,
                null
        ));

        gameButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn);
        result.add(new MainMenuButtonData(
                MainMenuButtonTag.TOURNAMENTS.getValue(),
                AppConsts.GameMode.TOURNAMENTS,
                gameButtonTitle,
                null
        ));

        gameButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_sng_btn);
        result.add(new MainMenuButtonData(
                MainMenuButtonTag.SIT_AND_GO.getValue(),
                AppConsts.GameMode.SIT_AND_GO,
                gameButtonTitle,
                null
        ));

        // Reads the saved mode rather than a parameter; onSwitcherChanged saves the new mode
        // before calling this, so a rebuilt list matches the switch.
        PokerGameMoneyType pokerGameMoneyType = appContext()
                .sessionState()
                .userSettings()
                .isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        if (pokerGameMoneyType == PokerGameMoneyType.REAL) {
            BaseBrandCustomizationConfig brCfg = appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
            PokerAppConfig pokerAppConfig = appContext().appConfig();

            if(brCfg.sngJackpotsSupported() && pokerAppConfig.isSngJpEnabled()) {
                gameButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot);
                result.add(new MainMenuButtonData(
                        MainMenuButtonTag.SNG_JP.getValue(),
                        AppConsts.GameMode.SNG_JP,
                        gameButtonTitle,
                        null
                ));
            }
        }

        // Sports Button - Optional
        if (appContext().appConfig().isSportsEnabled()) {
            // The sports button carries a null game mode; onMenuButtonPressed opens sports by its
            // tag instead.
            gameButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_sports_btn);
            result.add(new MainMenuButtonData(
                    MainMenuButtonTag.SPORTS.getValue(),
                    null,
                    gameButtonTitle,
                    null
            ));

        }

        // Drawer Menu
        drawerMenuState.attachToContainer(container().getDrawerContainer());
        drawerMenuState.setMainMenuActivityState(this);

        return result;
    }


    /**
     * Returns the configured list for the saved mode, real or play, and attaches the drawer like
     * getMainMenuButtonsList. Callers choose this builder by checking only the real money list.
     */
    protected ArrayList<PokerAppConfig.MainMenuItem> getMainMenuItemsList(){
        PokerAppConfig pokerAppConfig = BaseApplicationController.instance().appContext().appConfig();
        PokerGameMoneyType pokerGameMoneyType = appContext()
                .sessionState()
                .userSettings()
                .isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        ArrayList<PokerAppConfig.MainMenuItem> mainMenuItems =  pokerGameMoneyType==PokerGameMoneyType.REAL ? pokerAppConfig.getMainMenuListForRealMoney() : pokerAppConfig.getMainMenuListForPlayMoney();

        // Drawer Menu
        drawerMenuState.attachToContainer(container().getDrawerContainer());
        drawerMenuState.setMainMenuActivityState(this);

        return mainMenuItems;
    }


    public void openSports(TrackingEventSource eventSource) {
        // Tracked through the casino page tracker, then opened outside the app via
        // NativeUtilityFactory.
        Tracker.trackAccessCasinoPage(eventSource);
        openExternalUrl(ToolBox.resolveUrl(appContext(), "sports:lobby-url"));
    }

    private void openAdditionalDetails() {
        // openInternalUrl returns without opening anything when this URL resolves to null or
        // empty.
        String url = ToolBox.resolveUrl(appContext(), "portal:additional-details");
        openInternalUrl(url, "Additional Details", "web_page");
    }

    protected void setupTopPanel(boolean isRealModeOnStart) {
        // The top panel attaches to the container's top panel slot on each attach and is detached
        // in onDetached.
        topPanelState.attachToContainer(container().getTopPanelContainer());
        // The menu button press reaches onTopPanelButtonPressed, which opens the drawer.
        topPanelState.showMenuButton(true);
        PokerGameMoneyType gameMoneyType = isRealModeOnStart ? PokerGameMoneyType.REAL: PokerGameMoneyType.PLAY;
        topPanelState.setGameMoneyType(gameMoneyType);
    }

    @Override
    protected void onDetached() {
        // The listener is cleared before detaching so count clicks no longer reach this state.
        playersAndTablesContainer.setEventListener(null);
        topPanelState.detachFromContainer();

        super.onDetached();
    }

    @Override
    protected void onResume() {
        // Subscribes first, then shows the cached counts at once, so the widget has values before
        // the next server message.
        subscribeForPlayersTablesCount();
        showPlayersAndTablesCount();

        Tracker.trackAccessMainMenu();

        topPanelState.onResume();
        drawerMenuState.onResume();
        if(radiatorViewState != null ) {
            radiatorViewState.onResume();
        }

        // Registration updates arrive in mtctLobbyWasUpdated, which sets the my-tournaments count
        // label.
        lobbyMyRegistrationUpdater = new MyTournamentsMtctLobbyImpl(appContext());
        lobbyMyRegistrationUpdater.startUpdate(this);

        showLastLoginTime();

        boolean isRealModeOnStart = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();
        // Re-reads the saved mode so a change made on another screen shows here on return.
        refreshUIState(isRealModeOnStart ? PokerGameMoneyType.REAL: PokerGameMoneyType.PLAY);

        super.onResume();
        // Runs after super.onResume so the popup appears on a resumed screen, and only if it has
        // not been shown already.
        if (!isRateUsPOpUpShown) {
            rateUsPopUp();
        }
    }

    @Override
    protected void onPause() {
        // Undoes onResume: stops count messages, pauses child states and stops the registrations
        // updater.
        unsubscribeForPlayersTablesCount();

        topPanelState.onPause();
        drawerMenuState.onPause();
        if(radiatorViewState != null) {
            radiatorViewState.onPause();
        }

        if (lobbyMyRegistrationUpdater != null) {
            lobbyMyRegistrationUpdater.stopUpdate();
            lobbyMyRegistrationUpdater = null;
        }

        // Dropping the last-login subscription and the hide timer keeps their callbacks from
        // changing the label while the screen is paused.
        unsubscribeForLastLoginTime();
        stopLastLoginTimeHideTimer();

        super.onPause();
    }

    /**
     * Tracks the lobby visit and picks the lobby base class for the mode; any mode without a case
     * leaves cls null, and nothing is started.
     */
    public void switchLobby(AppConsts.GameMode gameMode, PokerGameMoneyType pokerGameMoneyType, Object lobbySampleEntry) {

        boolean isRealMode = (pokerGameMoneyType==PokerGameMoneyType.REAL);
        Class cls = null;

        switch (gameMode) {
            case CASH_GAME:
                Tracker.trackAccessCGLobby(isRealMode);
                cls = LobbyRingActivityState.class;
                break;
            case TOURNAMENTS:
                Tracker.trackAccessTournamentLobby(isRealMode);
                cls = LobbyMtctActivityState.class;
                break;
            case TOURNAMENTS_LIVE:
                Tracker.trackAccessTournamentLiveLobby(isRealMode);
                cls = LobbyMtctLiveActivityState.class;
                break;
            case SIT_AND_GO:
                Tracker.trackAccessSNGLobby(isRealMode);
                cls = LobbySngActivityState.class;
                break;
            case SNG_JP:
                Tracker.trackAccessSNGJPLobby(isRealMode);
                cls = LobbySngJpActivityState.class;
                break;
            case FF:
                Tracker.trackAccessFFLobby(isRealMode);
                cls = LobbyPoolActivityState.class;
                break;
            case MY_TOURNAMENTS:
                Tracker.trackAccessMyTournaments();
                cls = LobbyMyRegistrationsActivityState.class;
                break;
            default:
                break;
        }

        if (cls != null) {
            // The factory maps the base lobby class to the concrete class used by this app.
            Class activityStateClass = ActivityStateFactory.stateForBaseClass(cls);
            // Money type and sample entry go to the lobby as its opening data; callers from menu
            // buttons pass a null sample entry.
            LobbyBaseActivityState.OpeningData data = new LobbyBaseActivityState.OpeningData(pokerGameMoneyType, lobbySampleEntry);
            startActivityState(activityStateClass, data);
        }
    }

    /**
     * Shows the counts cached in backendDataState, which onPlayersTablesCount updates on each
     * server message.
     */
    private void showPlayersAndTablesCount() {
        int playersCount = backendDataState.getPlayerCountOnServer();
        int tablesCount = backendDataState.getTableCountOnServer();

        playersAndTablesContainer.updateValues(playersCount, tablesCount);
    }

    private void subscribeForPlayersTablesCount() {
        // The component is looked up by name; when it is absent no subscription is made and the
        // handle stays null.
        PGCommonSessionMessagesHandlerComponent component =
                (PGCommonSessionMessagesHandlerComponent) appContext().sessionState().componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");

        if (component != null) {
            playerTableCountMessageHandler = component.subscribeForPlayerTableCounts(this);
        }
    }

    private void unsubscribeForPlayersTablesCount() {
        if (playerTableCountMessageHandler != null) {
            PGCommonSessionMessagesHandlerComponent component =
                    (PGCommonSessionMessagesHandlerComponent) appContext().sessionState().componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");

            if (component != null) {
                // Unsubscribing takes no argument, so it removes the single count subscription
                // held by the component.
                component.unsubscribeForPlayerTableCounts();
            }

            playerTableCountMessageHandler = null;
        }
    }

    /**
     * Example with a configured showing time of 5 seconds: on first display nothing is recorded
     * yet, so the time is recorded and a full 5-second hide timer starts. Back on this screen 2
     * seconds later, 5 − 2 leaves 3 seconds on the timer; after 6 seconds the remainder is
     * negative and the label is hidden.
     */
    private void showLastLoginTime() {
        long lastLoginTime = backendDataState.getLastLoginTime();
        // When the backend time equals zero, the label is hidden and a subscription waits for a
        // last-login message; onLastLoginTime then runs this method again.
        if (lastLoginTime == LAST_LOGIN_TIME_SHOW_FOREVER) {
            hideLastLogin();
            subscribeForLastLoginTime();
        } else {
            long showLastLoginTimeMS;
            // Configured in seconds; a null value falls back to the default showing time.
            Long showLastLoginTimeSec = appConfig().getLastLoginShowingTime();

            if (showLastLoginTimeSec == null) {
                showLastLoginTimeMS = LAST_LOGIN_TIME_DEFAULT_SHOWING_TIME;
            } else if (showLastLoginTimeSec == LAST_LOGIN_TIME_DONT_SHOW) {
                hideLastLogin();
                return;
            } else {
                // Converts configured seconds into the TimerUtils unit used by the hide timer.
                showLastLoginTimeMS = showLastLoginTimeSec * TimerUtils.SECOND;
            }


            String lastLoginTimeString = ResourcesManager.getString(RR_basepokerapp.string.main_menu_last_login);
            String lastLoginTimePrompt = lastLoginTimeString + ":";
            // The platform provider formats the raw last-login time into display text.
            String lastLoginTimeValue = appContext().factoryClub().primitiveFactory().getLastLoginTimeValueProvider().format(lastLoginTime);
            ILastLoginTimeView.LastLoginTimeLabelData labelData = new ILastLoginTimeView.LastLoginTimeLabelData(lastLoginTimePrompt, lastLoginTimeValue);

            // A configured time of zero seconds gives zero here, so the label stays with no hide
            // timer.
            if (showLastLoginTimeMS == LAST_LOGIN_TIME_SHOW_FOREVER) {
                showLastLogin(labelData);
            } else {
                long showLastLoginCurrentTime = showLastLoginTimeMS;
                long lastLoginTimeShowedAt = backendDataState.getLastLoginTimeShowedAt();
                // A positive value means the label was first shown earlier, so the time since then
                // is taken off the remaining time.
                if (lastLoginTimeShowedAt > 0) {
                    showLastLoginCurrentTime -= TimerUtils.timeStamp() - lastLoginTimeShowedAt;
                }
                // A remainder of exactly zero is not below zero, so the label is shown with a
                // zero-delay hide timer.
                if (showLastLoginCurrentTime < 0) {
                    hideLastLogin();
                } else {
                    // Only the first display is recorded, so the countdown keeps running across
                    // screen visits instead of restarting.
                    if (lastLoginTimeShowedAt == 0) {
                        backendDataState.setLastLoginTimeShowedAt(TimerUtils.timeStamp());
                    }
                    showLastLogin(labelData);
                    startLastLoginTimeHideTimer(showLastLoginCurrentTime);
                }
            }
        }
    }

    /**
     * The last-login label and the counts widget are shown one at a time: showing the label hides
     * the counts, and a null label falls back to hideLastLogin.
     */
    protected void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData labelData){
        if(labelData != null) {
            container().showLastLogin(labelData);
            container().showPlayerAndTableCounts(false);
        } else {
            hideLastLogin();
        }
    }

    /**
     * Restores the counts widget whenever the label is hidden.
     */
    protected void hideLastLogin(){
        container().hideLastLogin();
        container().showPlayerAndTableCounts(true);
    }

    private void subscribeForLastLoginTime() {
        // Looked up by name; when the component is absent the handle stays null, and the label
        // stays hidden until the next resume.
        PGCommonUserMessagesHandlerComponent component = (PGCommonUserMessagesHandlerComponent) appContext().sessionState().componentManager().getComponent("PGCommonUserMessagesHandlerComponent");
        if (component != null) {
            lastLoginMessageHandler = component.subscribeForLastLoginTime(this);
        }
    }

    private void unsubscribeForLastLoginTime() {
        if (lastLoginMessageHandler != null) {
            // Unsubscribing takes no argument, so it removes the single last-login subscription
            // held by the component.
            PGCommonUserMessagesHandlerComponent component = (PGCommonUserMessagesHandlerComponent) appContext().sessionState().componentManager().getComponent("PGCommonUserMessagesHandlerComponent");
            if (component != null) {
                component.unsubscribeForLastLoginTime();
            }
            lastLoginMessageHandler = null;
        }
    }

    private void startLastLoginTimeHideTimer(long delay) {
        // Cancels any earlier timer first, so only one hide timer is pending at a time.
        stopLastLoginTimeHideTimer();

        lastLoginTimeHideTimer = TimerUtils.delayMS(delay, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable timerObject) {
                // A callback from a timer that has since been replaced or cancelled does nothing.
                if (lastLoginTimeHideTimer != timerObject) {
                    return;
                }

                hideLastLogin();
                lastLoginTimeHideTimer = null;
            }
        });
    }

    private void stopLastLoginTimeHideTimer() {
        if (lastLoginTimeHideTimer != null) {
            lastLoginTimeHideTimer.cancel();
            lastLoginTimeHideTimer = null;
        }
    }

    /**
     * Returns the currently used {@link IMainMenuActivityContainer}.
     */
    protected IMainMenuActivityContainer container() {
        // Casts the generic container; subclasses are expected to attach a container implementing
        // IMainMenuActivityContainer.
        return (IMainMenuActivityContainer) getContainer();
    }

    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId buttonId) {
        if(buttonId == TopPanelButtonId.MENU_BUTTON) {
            drawerMenuState.showDrawerMenu(true);
        }

        if (!appConfig().isPortraitEnabled()) {
            if (buttonId == TopPanelButtonId.BALANCE_BUTTON) {
                openCashier();
                return true;
            }
        }

        return true;
    }

    @Override
    public void onMenuButtonPressed(int buttonTag) {
        // The money type comes from saved settings, so the lobby opens in the mode the switcher
        // last saved.
        PokerGameMoneyType pokerGameMoneyType = appContext()
                .sessionState()
                .userSettings()
                .isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        AppConsts.GameMode gameMode = modeFromButtonId(buttonTag);

        // The sports tag has no game mode, so modeFromButtonId returns null for it and logs when
        // error logging is on; this branch then handles the press.
        if (buttonTag == MainMenuButtonTag.SPORTS.getValue())
        {
            openSports(TrackingEventSource.MAIN_MENU);
        } else if (gameMode != null) {
            switchLobby(gameMode, pokerGameMoneyType, null);
        }
    }

    @Override
    public void onMenuButtonPressed(PokerAppConfig.MainMenuItem mainMenuItem){
        PokerGameMoneyType pokerGameMoneyType = appContext()
                .sessionState()
                .userSettings()
                .isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        // Unlike the tag variant, a type id with no mapping throws IllegalStateException instead
        // of being ignored.
        AppConsts.GameMode gameMode = modeFromGameTypeId(mainMenuItem.getTypeId());

        if (gameMode != null) {
            switchLobby(gameMode, pokerGameMoneyType, null);
        }
    }

    @Override
    public void onHomeGamesTileClicked() {
        // Home games opens its own menu state through the factory rather than through switchLobby,
        // so no lobby tracking call is made.
        Class cls = ActivityStateFactory.stateForBaseClass(LobbyHomeGamesMenuActivityState.class);

        PokerGameMoneyType pokerGameMoneyType = appContext()
                .sessionState()
                .userSettings()
                .isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        startActivityState(cls, new LobbyBaseActivityState.OpeningData(pokerGameMoneyType, null));

    }

    protected AppConsts.GameMode modeFromButtonId(int buttonTag) {
        // Tags with no case here, such as sports, fall through to the error log and return null.
        if (buttonTag == MainMenuButtonTag.CASH_GAME.getValue())           return AppConsts.GameMode.CASH_GAME;
        if (buttonTag == MainMenuButtonTag.FF.getValue())                  return AppConsts.GameMode.FF;
        if (buttonTag == MainMenuButtonTag.SIT_AND_GO.getValue())          return AppConsts.GameMode.SIT_AND_GO;
        if (buttonTag == MainMenuButtonTag.SNG_JP.getValue())              return AppConsts.GameMode.SNG_JP;
        if (buttonTag == MainMenuButtonTag.TOURNAMENTS.getValue())         return AppConsts.GameMode.TOURNAMENTS;
        if (buttonTag == MainMenuButtonTag.MY_TOURNAMENTS.getValue())      return AppConsts.GameMode.MY_TOURNAMENTS;

        if(LoggerD.isLoggableE()) {
            LoggerD.e("Can't find lobby view for button tag:" + buttonTag);
        }

        return null;
    }


    /**
     * Maps configured menu item type ids to game modes; SPINS opens the SNG jackpot lobby.
     */
    protected AppConsts.GameMode modeFromGameTypeId(PokerAppConfig.GAME_TYPE_ID gameTypeId ){
        switch(gameTypeId){
            case SPINS:
                return AppConsts.GameMode.SNG_JP;
            case FF:
                return AppConsts.GameMode.FF;
            case CASH:
                return AppConsts.GameMode.CASH_GAME;
            case TOURNAMENT:
                return AppConsts.GameMode.TOURNAMENTS;
            case TOURNAMENT_LIVE:
                return AppConsts.GameMode.TOURNAMENTS_LIVE;
            case SIT_AND_GO:
                return AppConsts.GameMode.SIT_AND_GO;
            default:
                throw new IllegalStateException("Unexpected value: " + gameTypeId);
        }
    }


    @Override
    public void onCashbackButtonPressed() {

    }

    @Override
    public void onSwitcherChanged(boolean switcherState) {
        // The switcher reports the inverse of the real money mode
        boolean isRealModeActivated = !switcherState;
        PokerGameMoneyType pokerGameMoneyType = isRealModeActivated ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        Tracker.trackLobbyMoneyTypeChanged(pokerGameMoneyType);

        // Saved before the menu is rebuilt, because both list builders read the saved mode.
        appContext().sessionState().userSettings().setMainMenuInRealMoneyMode(isRealModeActivated);
        appContext().sessionState().userSettings().save();

        topPanelState.setGameMoneyType(pokerGameMoneyType);
        // The top panel and drawer both show the new money type.
        drawerMenuState.setGameMoneyType(pokerGameMoneyType);

        IMainMenuActivityContainer container = container();

        // A configured real money menu list switches the main menu to config-driven items
        ArrayList<PokerAppConfig.MainMenuItem> arrayList = BaseApplicationController.instance().appContext().appConfig().getMainMenuListForRealMoney();

        if(arrayList!=null && arrayList.size()>0 && container instanceof PortMainMenuActivityContainer){
            container.updateButtons(getMainMenuItemsList(), isRealModeActivated);
        }else{
            container.updateButtons(getMainMenuButtonsList(), isRealModeActivated);
        }
        // The home games tile is hidden in play mode and shown in real mode.
        container.hideHomeGamesTile(pokerGameMoneyType == PokerGameMoneyType.PLAY);
    }

    /**
     *
     * Opens the deposit page. Does nothing by default.
     */
    public void openDeposit() {
    }

    public void openExternalUrl(String url) {
        // Opens the URL outside the app through the native utility factory.
        NativeUtilityFactory.instance().openExternalUrl(url);
    }

    public void openInternalUrl(String url, String title, String type) {
        // A null or empty URL opens nothing.
        if(Strings.isNullOrEmpty(url)) return;

        GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(url, title, type);
        // The web page opens in the factory's concrete class for the radiator web state.
        Class activityState = ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class);
        startActivityState(activityState, dataBundle);
    }

    /**
     * @param url - url to open
     * @return true if 'externalbrowser' parameter was processed and URL was opened in external browser. False otherwise.
     */
    protected boolean openInExternalBrowser(String url) {
        if(url.contains(EXTERNAL_BROWSER_PARAM))  {
            openExternalUrl(removeParam(url,EXTERNAL_BROWSER_PARAM));
            return true;
        }
        else {
            return false;
        }
    }

    protected String removeParam(String url, String param) {
        // Removes only the first occurrence of param, plus a '&' directly before it. The parameter
        // must occur at index 1 or later, because the character before it is read.
        int poi = url.indexOf(param);
        int poi2 = poi + param.length();

        // Example: in "h?a=1&externalbrowser=true" the '&' is dropped with it, leaving "h?a=1";
        // after a '?' only the parameter goes, leaving "h?".
        if(url.charAt(poi-1)=='&') {
            poi--;
        }

        return (url.substring(0,poi) + url.substring(poi2));
    }

    //---------------------------------- Abstract methods to implement in a concrete class ----------------------------------

    public abstract void openCashier();

    @Override
    public void mtctLobbyWasUpdated(List<TournamentRegistrationVo> listItems) {
        if(container() != null) {
            String labelText = "";
            if (listItems.size() > 0) {
                labelText = String.valueOf(listItems.size());
            }
            container().updateMyTournamentsCount(labelText);
        }
    }

    @Override
    public void onLastLoginTime(PGCommonUserMessagesHandlerComponent component) {
        // Ignores notifications from any component other than the current subscription handle.
        if (lastLoginMessageHandler != component) {
            return;
        }
        // Unsubscribes before showing again, since the backend time is expected to be set now; if
        // it is still zero, showLastLoginTime subscribes again.
        unsubscribeForLastLoginTime();
        showLastLoginTime();
    }

    @Override
    public void onPlayersTablesCount(PGCommonSessionMessagesHandlerComponent component, int playersCount, int tablesCount) {
        // Stores the counts in the shared backend state first, so a later resume shows them
        // without waiting for a message.
        backendDataState.setPlayerCountOnServer(playersCount);
        backendDataState.setTableCountOnServer(tablesCount);

        showPlayersAndTablesCount();
    }

    @Override
    public String symbolicId() {
        return "main_menu_page";
    }


    //---------------------------------------- IPlayerAndTableCountsEventListener ----------------------------------------

    @Override
    public void onPLayerAndTableCountClicked() {
        // Reads the cached counts rather than the values shown on screen.
        int playerCount = backendDataState.getPlayerCountOnServer();
        int tableCount = backendDataState.getTableCountOnServer();

        String pattern = ResourcesManager.getString(RR_basepokerapp.string.main_menu_topbar_players_online_fmt);
        // The counts are passed as strings, so MessageFormat does not group their digits: 12000
        // prints as "12000", not "12,000".
        String msg = MessageFormat.format(pattern, String.valueOf(playerCount), String.valueOf(tableCount));

        playersAndTablesContainer.showPlayerCountToaster(msg);
    }


    @Override
    public void onRegulationIconClick(IRegulationIconsView view, Object sender) {
        // Clicks are handed to the platform's regulation delegate when one exists, and are ignored
        // otherwise.
        IRegulationIconsViewDelegate delegate = appContext().factoryClub().primitiveFactory().getRegulationViewDelegate();
        if (delegate != null) {
            delegate.handleTableRegViewIconClick(this, sender);
        }
    }

    protected void setupAdditionsView() {

    }

    /**
     * A null country list allows casino games everywhere. Otherwise, with a whitelist the location
     * must be in the list, and with a blacklist it must not be. For example, list ["GB"] as a
     * whitelist allows "GB" only, and as a blacklist allows every country except "GB".
     */
    protected boolean isAllowedCasinoGames() {
        PokerAppConfig config = appContext().appConfig();
        ArrayList<String> countryCodes = config.getAllowedCountriesCasino();

        if (countryCodes == null) {
            return true;
        } else {
            boolean isWhiteList = config.isAllowedCountriesCasinoWhiteList();
            String locationCountryCode = appContext().appState().getLocationCountryCode();
            boolean match = countryCodes.contains(locationCountryCode);

            return isWhiteList == match;
        }
    }

    private void rateUsPopUp() {
        // Shown only when rate-my-app is enabled in config and both native player flags are set.
        if(appContext().appConfig().isRmaEnabled() && NativeUtilityFactory.instance().isPlayerProfit() && NativeUtilityFactory.instance().isPlayerStatus()) {
            isRateUsPOpUpShown = true;
            presenter = RateUSPopupPresenter.yesNoDialog(ResourcesManager.getString(RR_basepokerapp.string.enjoying_our_app)+" "+
                            ResourcesManager.getString(RR_basepokerapp.string._app_name)+"?",
                    ResourcesManager.getString(RR_basepokerapp.string.rate_us_popup_body_msg),
                    ResourcesManager.getString(RR_basepokerapp.string.rate_us),
                    ResourcesManager.getString(RR_basepokerapp.string.not_now),
                    new RateUSPopupPresenter.Listener() {
                        @Override
                        public void onRateUsPopupPopupResult(RateUSPopupPresenter dialog, boolean yesButtonSelected) {
                            // Each answer reports a status to the native layer, and the yes answer
                            // also opens the store page. Both answers then reset the flags and
                            // dismiss the dialog.
                            if (!yesButtonSelected) {
                                NativeUtilityFactory.instance().rateMyAppPopupStatus(1);
                                resetRateUpValues();
                            } else {
                                NativeUtilityFactory.instance().rateMyAppPopupStatus(2);
                                NativeUtilityFactory.instance().openPlayStoreForRateApp();
                                resetRateUpValues();
                            }


                        }
                    }
            );
            showDialog(presenter);
        }
    }
    /**
     * Disables the rate-my-app popup and clears the profit and status flags in the native layer,
     * then dismisses the dialog when one is held.
     */
    private void resetRateUpValues() {
        NativeUtilityFactory.instance().enableRateMyAppPopUp(false);
        NativeUtilityFactory.instance().setPlayerProfit(false);
        NativeUtilityFactory.instance().setPlayerStatus(-1, false);
        if (presenter!=null)
            presenter.dismiss();
    }

    private void registerRateMyApp() {
        // Looked up by name with no null check, so the handler component must already be
        // registered when this state is created.
        PlayerGameSessionDataMessagesHandler handler = (PlayerGameSessionDataMessagesHandler) appContext().sessionState().componentManager().getComponent("PlayerGameSessionDataMessagesHandler");
        handler.register(this);
    }

    @Override
    public void notifyYes() {
        if (!isRateUsPOpUpShown){
            NativeUtilityFactory.instance().performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!isRateUsPOpUpShown) {
                        rateUsPopUp();
                    }
                }
            });
        }

    }


    @Override
    public String getCasinoURL() {
        // This menu offers no casino URL.
        return null;
    }

    @Override
    public String getSportsURL() {
        // A sports URL is tracked and returned only when sports is enabled; otherwise the result
        // is null.
        if (appContext().appConfig().isSportsEnabled()) {
            Tracker.trackAccessCasinoPage(TrackingEventSource.MAIN_MENU);
            return ToolBox.resolveUrl(appContext(), "sports:lobby-url");
        }
        return null;
    }

    @Override
    public boolean isHomeGamesEnabled() {
        // Read from config on each call.
        return appContext().appConfig().isHomeGamesEnabled();
    }


    public void downloadBannerImage() {

        // The banner URL is resolved from config on each attach, and the container is asked to
        // load the image only when the URL is non-empty.
        String url = ToolBox.resolveUrl(appContext(), MAIN_LOBBY_URL_KEY);
        if(Strings.isNullOrEmpty(url)) return;

        container().sendBannerImage(url);
    }

    /**
     *
     * Concrete subclasses must implement this method in order to be able to respond to the deposit button press, e.g.
     * calling {@link #openDeposit()}.
     */
    @Override
    public abstract void onDepositButtonPressed();


    /**
     * Carries the reason a main menu is opened; processOpeningData acts on it once, during attach.
     */
    public static class OpeningData {

        public final OpenReason reason;

        public OpeningData(OpenReason reason) {
            this.reason = reason;
        }

    }

    /**
     * Opening data for OPEN_LOBBY, passed straight to switchLobby; the money type also updates the
     * top panel and switcher first.
     */
    public static class OpeningLobbyData extends OpeningData {

        public final AppConsts.GameMode gameMode;
        public final PokerGameMoneyType moneyType;
        public final Object lobbySampleEntry;

        public OpeningLobbyData(OpenReason openReason, AppConsts.GameMode gameMode, PokerGameMoneyType moneyType, Object lobbySampleEntry) {
            super(openReason);
            this.gameMode = gameMode;
            this.moneyType = moneyType;
            this.lobbySampleEntry = lobbySampleEntry;
        }
    }

    /**
     * processOpeningData handles OPEN_DEPOSIT, OPEN_LOBBY and OPEN_ADDITIONAL_DETAILS;
     * BACK_FROM_TABLE matches no branch there.
     */
    public static enum OpenReason {
        OPEN_DEPOSIT,
        BACK_FROM_TABLE,
        OPEN_LOBBY,
        OPEN_ADDITIONAL_DETAILS
    }
}
