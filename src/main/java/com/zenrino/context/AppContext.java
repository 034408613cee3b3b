package com.zenrino.context;

import android.content.Context;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.context.settings.AppSettings;
import com.zenrino.context.state.AppState;
import com.zenrino.context.state.SessionState;
import com.zenrino.factories.IFactoryClub;

/**
 * Everything the app's parts share: the controller, the factories, the start-up and app configs,
 * the app-wide state and settings, and the session of the signed-in user (null when signed out).
 */
public class AppContext {

    protected final BaseApplicationController app;
    protected final Context androidContext;
    protected final StartUpConfig startUpConfig;
    protected final IFactoryClub factoryClub;
    protected final AppState appState;
    protected final AppSettings appSettings;

    protected volatile PokerAppConfig appConfig;
    protected volatile SessionState sessionState;

    public AppContext(BaseApplicationController app, Context androidContext, StartUpConfig startUpConfig,
                      IFactoryClub factoryClub, AppState appState, AppSettings appSettings) {
        this.app = app;
        this.androidContext = androidContext;
        this.startUpConfig = startUpConfig;
        this.factoryClub = factoryClub;
        this.appState = appState;
        this.appSettings = appSettings;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseApplicationController> T app() {
        return (T) app;
    }

    /**
     * The Android application context.
     */
    public Context androidContext() {
        return androidContext;
    }

    public StartUpConfig startUpConfig() {
        return startUpConfig;
    }

    public boolean inTesting() {
        return startUpConfig != null && startUpConfig.isInTesting();
    }

    public IFactoryClub factoryClub() {
        return factoryClub;
    }

    /**
     * Null until the splash screen has put the app config in place.
     */
    @SuppressWarnings("unchecked")
    public <T extends PokerAppConfig> T appConfig() {
        return (T) appConfig;
    }

    public void replaceAppConfig(PokerAppConfig newAppConfig) {
        this.appConfig = newAppConfig;
    }

    public AppState appState() {
        return appState;
    }

    @SuppressWarnings("unchecked")
    public <T extends AppSettings> T appSettings() {
        return (T) appSettings;
    }

    /**
     * Null while no user is signed in.
     */
    public SessionState sessionState() {
        return sessionState;
    }

    public void replaceSessionState(SessionState sessionState) {
        this.sessionState = sessionState;
    }
}
