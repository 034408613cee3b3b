/*
 * Coordinates the app's lifecycle around one shared AppContext. initialize registers the static
 * factories, builds the context, and then calls internalInitialize and startApplication. Later
 * events arrive through the notify methods (user authenticated, backend connected, logged in,
 * disconnected). Each one updates session state, broadcasts a notification to component managers
 * and then calls an overridable hook. performDisconnect tears a session down, and
 * notifyBackendDisconnected returns to the welcome screen and drops the session state.
 */
package com.zenrino.app;

import com.zenrino.components.IComponent;
import com.zenrino.components.PGRewardSurfacingComponent;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.config.antiblocking.AntiBlockingDnsConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.app.SavedConnectionSettingsVo;
import com.zenrino.context.state.AppState;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.ServerUserProfile;
import com.zenrino.context.state.SessionState;
import com.zenrino.context.state.data.ClientConfigSettings;
import com.zenrino.core.app.PAMApplicationHelper;
import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.core.ui.factory.BaseActivityOptionsFactory;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.theater.ActivityTheater;
import com.zenrino.factories.AnimationFactory;
import com.zenrino.factories.IFactoryClub;
import com.zenrino.factories.ResourceIdFactory;
import com.zenrino.factories.impl.BaseDialogContainerFactory;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

import java.util.Arrays;

public abstract class BaseApplicationController {

    /**
     * Set only by initialize. Until then it is null, so instance() returns null and appContext()
     * throws a NullPointerException.
     */
    protected static BaseApplicationController instance;

    @SuppressWarnings("unchecked")
    public static <T extends BaseApplicationController> T instance() {
        // Unchecked cast: if the caller's T does not match the real subclass, the
        // ClassCastException appears at the call site.
        return (T)instance;
    }

    protected IFactoryClub factoryClub;
    protected StartUpConfig startUpConfig;
    protected AppContext appContext;

    /**
     * Static factories are registered first, then the start-up config is read and the context is
     * built. The subclass hooks run last, so startApplication sees a fully built appContext with
     * its DNS config and variable resolver in place.
     */
    public void initialize(IFactoryClub factoryClub) {
        instance = this;
        this.factoryClub = factoryClub;

        BaseActivityContainerFactory.registerFactory(factoryClub.containerFactory());
        BaseActivityStateFactory.registerFactory(factoryClub.stateFactory());
        BaseActivityOptionsFactory.registerFactory(factoryClub.activityOptionsFactory());
        BaseViewFactory.registerFactory(factoryClub.viewFactory());
        NativeUtilityFactory.registerFactory(factoryClub.nativeUtilityFactory());
        BaseDialogContainerFactory.registerFactory(factoryClub.dialogContainerFactory());
        ActivityTheater.assignTheater(factoryClub.nativeUtilityFactory().activityTheater());
        ResourceIdFactory.registerFactory(factoryClub.resourceIdFactory());
        AnimationFactory.registerFactory(factoryClub.animationFactory());

        startUpConfig = StartUpConfig.readConfig(factoryClub.configFactory().startUpConfigType());

        appContext = factoryClub.primitiveFactory().createAppContext(this, startUpConfig, factoryClub, new AppState(
        ));
        // The embedded anti-blocking DNS config is installed into app state before any hook runs.
        appContext.appState().replaceEmbeddedAbDnsConfig(AntiBlockingDnsConfig.readEmbeddedConfig());
        appContext.appState().registerVariableResolver(factoryClub.primitiveFactory().createVariableResolver(appContext));
        if (appContext.inTesting()) {
            LoggerD.enableTestingMode();
        }
        internalInitialize();

        startApplication();
    }

    protected abstract void internalInitialize();

    protected abstract void startApplication();

    protected void onConfigUpdated() {}

    /**
     * The config is swapped before components are told CONFIG_UPDATED, so they read the new one.
     * The stack-fix flag is then copied into a static on BaseActivityState, and the subclass hook
     * runs last.
     */
    public final void replaceAppConfig(PokerAppConfig newAppConfig) {
        appContext.replaceAppConfig(newAppConfig);

        appContext().appState().getComponentManager().notifyComponents(IComponent.Notification.CONFIG_UPDATED);

        BaseActivityState.isStackFixEnabled = appContext.appConfig().IsStackFixEnabled();

        onConfigUpdated();
    }

    protected void onUserAuthenticated() {}

    /**
     * Builds a fresh SessionState from the user's stored settings, installs it, and only then
     * notifies app components and the hook. All later backend notify calls dereference this
     * session, so this must run first.
     */
    public void notifyUserAuthenticated(AuthUserProfile authUserProfile, boolean forceRealMoneyModeOff) {


        BaseUserSettings userSettings = factoryClub.primitiveFactory().readUserSettings(authUserProfile.getUserId());

        // readUserSettings may return null. The reset runs only when settings and game settings
        // exist and this is the device's first login.
        if (userSettings != null && userSettings .gameSettings() != null &&
                NativeUtilityFactory.instance().isFirstLogin()) {
            resetMuckVibrateSettings(userSettings);
        }

        SessionState sessionState = factoryClub.primitiveFactory().createSessionState(appContext, authUserProfile, userSettings);
        // The client config gives the session's settings; random seating is on where its channels name this app's.
        ClientConfigSettings clientConfig = new ClientConfigSettings(appContext.appConfig().getClientConfig());
        sessionState.backendDataState().replaceClientConfigSettings(clientConfig);
        // Split entries must match the channel id exactly, and split does not trim. For example,
        // "A,B" with id "B" gives [A, B] and turns random seating on, but "A, B" gives " B" and
        // leaves it off.
        String seatingChannels = String.valueOf(clientConfig.getRgRandomSeatingChannels());
        sessionState.backendDataState().setRandomSeatingMode(Arrays.asList(seatingChannels.split(",")).contains(appContext.appConfig().getPgChannelId()));

        // Applied to the new session's settings before the session is installed, so components
        // never see the real-money menu turned on.
        if(forceRealMoneyModeOff)
            sessionState.userSettings().setMainMenuInRealMoneyMode(false);

        // The session is installed before SESSION_UPDATED, so components handling it read the new
        // session.
        appContext.replaceSessionState(sessionState);

        appContext().appState().getComponentManager().notifyComponents(IComponent.Notification.SESSION_UPDATED);
        onUserAuthenticated();
    }

    protected void onBackendConnected() {}

    /**
     * Session components are notified before app components, and the hook runs last. A component
     * that the hook registers therefore misses this BACKEND_CONNECTED notification.
     */
    public final void notifyBackendConnected(IPGPokerBackend backend) {
            appContext.sessionState().onConnectedToBackend(backend);

            appContext.sessionState().componentManager().notifyComponents(IComponent.Notification.BACKEND_CONNECTED);

            appContext.appState().getComponentManager().notifyComponents(IComponent.Notification.BACKEND_CONNECTED);
            onBackendConnected();
    }

    protected void onBackendLoggedIn() {}
    /**
     * Same order as on connect: session state first, then session components, then app components,
     * then the hook.
     */
    public void notifyBackendLoggedIn(String pin, ServerUserProfile userProfile) {

            appContext.sessionState().onLoggedInToBackend(userProfile);

            appContext.sessionState().componentManager().notifyComponents(IComponent.Notification.BACKEND_LOGGED_IN);

            appContext.appState().getComponentManager().notifyComponents(IComponent.Notification.BACKEND_LOGGED_IN);
            onBackendLoggedIn();
    }

    protected void onBackendDisconnected() {}

    /**
     * Ends the current session. It first tells the reward component to log out, records logout
     * data for LOGOUT only, logs out or shuts down the backend, clears PAM data, and then runs the
     * shared disconnect path.
     */
    public final void performDisconnect(AppConsts.DisconnectReason disconnectReason, String details ) {

        // Runs only with portrait enabled and a live session manager. The component name must
        // match the one registered in PokerApplicationController.onBackendLoggedIn.
        if ( appContext.appConfig() != null && appContext.appConfig().isPortraitEnabled() && appContext.sessionState() != null &&
                appContext.sessionState().componentManager() != null ) {
            PGRewardSurfacingComponent pgRewardSurfacingComponent =
                    (PGRewardSurfacingComponent)appContext.sessionState().componentManager().getComponent(
                            "PGRewardSurfacingComponent");
            if ( pgRewardSurfacingComponent != null ) {
                pgRewardSurfacingComponent.logoutToServer();
            }
        }

        if ( disconnectReason == AppConsts.DisconnectReason.LOGOUT ) {


            SessionState sessionState = appContext.sessionState();
            ServerUserProfile serverUserProfile = sessionState != null ? sessionState.serverUserProfile() : null;
            // Falls back to "no_screen_name" when there is no session or server profile, for
            // example when logging out before backend login.
            String screenName = null != serverUserProfile ? serverUserProfile.getScreenName() : "no_screen_name";

            Tracker.trackLoggedOut(screenName, TimerUtils.getCurrentTimestampString());
            Tracker.trackLogout();

            SavedConnectionSettingsVo connectionSettingsVo = appContext.appSettings().connectionSettings();
            if (connectionSettingsVo != null) {
                // Keeps only the saved user name. Both session and user tokens are set to null
                // before the settings are replaced.
                SavedConnectionSettingsVo connectionSettingsVo1 = SavedConnectionSettingsVo.Build(connectionSettingsVo.getUserName(), null);
                connectionSettingsVo1.setSessionToken(null);
                connectionSettingsVo1.setUserToken(null);

                appContext.appSettings().replaceConnectionSettingsVo(connectionSettingsVo1);
            }
        }





        // This reads sessionState() without a null check, so performDisconnect needs a session to
        // be installed.
        if (disconnectReason == AppConsts.DisconnectReason.LOGOUT || disconnectReason == AppConsts.DisconnectReason.USER_SWITCH) {
            appContext.sessionState().backend().logout();
        } else {
            appContext.sessionState().backend().shutdown();
        }


        PAMApplicationHelper pamApplicationHelper = appContext.factoryClub().primitiveFactory().getPAMApplicationHelper();
        if( pamApplicationHelper != null ) {
            pamApplicationHelper.clearData();
        }

        notifyBackendDisconnected(disconnectReason, details);

    }

    /**
     * Public so a lost connection can reach it without performDisconnect. Components and the hook
     * run first. The session is set to null only after revertToWelcomeScreen, so code up to that
     * point can still read it.
     */
    public final void notifyBackendDisconnected(AppConsts.DisconnectReason disconnectReason, String details) {

            SessionState sessionState = appContext.sessionState();
            if (sessionState != null)sessionState.componentManager().notifyComponents(IComponent.Notification.BACKEND_DISCONNECTED);

            appContext.appState().getComponentManager().notifyComponents(IComponent.Notification.BACKEND_DISCONNECTED);
            onBackendDisconnected();

        DialogManager.removeAllGlobalPresenters();
        revertToWelcomeScreen(disconnectReason, details);

        appContext.replaceSessionState(null);


    }
    protected abstract void revertToWelcomeScreen(AppConsts.DisconnectReason disconnectReason, String details);

    @SuppressWarnings("unchecked")
    public <T extends AppContext> T appContext() {
        // Reads the static instance's field, not this object's, so every controller returns the
        // context set by the last initialize.
        return (T)instance.appContext ;
    }


    /**
     * Works on a copy of the game settings: auto-muck is turned on, vibrate is turned off, and the
     * copy is stored back. Clearing the first-login flag means it runs once per install.
     */
    private void resetMuckVibrateSettings(BaseUserSettings userSettings) {
        GameSettingsVo gameSettingsVo = new GameSettingsVo(userSettings.gameSettings());

        if (!userSettings.gameSettings().isAutoMuck()) {
            gameSettingsVo.setAutoMuck(true);
        }

        if ( userSettings.gameSettings().isVibrateEnabled()) {
            gameSettingsVo.setVibrateEnabled(false);
            }


        userSettings.setGameSettings(gameSettingsVo);
        NativeUtilityFactory.instance().firstLogin(false);
    }
}
