/*
 * Concrete controller. It starts the app on the splash state, maps disconnect reasons to
 * welcome-screen opening data, and adds login tracking and the last-login time on top of the poker
 * controller. startApplication runs the parent's registrations, adds a session-refresh component
 * and initializes the brand configuration before starting the state stack. revertToWelcomeScreen
 * either pops the stack back to the welcome state or, when the welcome state is already on top,
 * shows a disconnect popup on the main thread.
 */
package com.zenrino.app;

import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.WhiteLabelAuthUserProfile;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.customization.WhiteLabelBrandConfiguration;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.poker.pg.session.PGRefreshSessionComponent;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.ui.state.SplashActivityState;
import com.zenrino.ui.state.WelcomeActivityState;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.utils.TimerUtils;

public class WhiteLabelApplicationController extends PokerApplicationController {

    /**
     * Nothing runs between building the context and startApplication for this controller.
     */
    @Override
    protected void internalInitialize() {

    }

    @Override
    protected void startApplication() {
        super.startApplication();

        appContext.appState().getComponentManager().registerComponent(
                "PGRefreshSessionComponent", new PGRefreshSessionComponent(appContext));

        WhiteLabelPrimitiveFactory whiteLabelPrimitiveFactory =
                (WhiteLabelPrimitiveFactory)appContext().factoryClub().primitiveFactory();

        WhiteLabelBrandConfiguration whiteLabelBrandConfiguration =
            whiteLabelPrimitiveFactory.getWhiteLabelBrandConfiguration();

        // Brand configuration is initialized before the state stack starts, so the splash state
        // sees it.
        if ( whiteLabelBrandConfiguration != null ) {
            whiteLabelBrandConfiguration.initialize();
        }

        ActivityStateStack.startStack(factoryClub.stateFactory().getStateForBaseClass(SplashActivityState.class), startUpConfig);

    }

    @Override
    protected void revertToWelcomeScreen(AppConsts.DisconnectReason disconnectReason, final String details) {

        // Resolves the brand's concrete welcome class from the base class, so the comparison below
        // uses the same mapping.
        Class welcomeActivityStateClass = BaseActivityStateFactory.stateForBaseClass(WelcomeActivityState.class);


        WelcomeActivityState.OpeningData initActivityData = null;
        // Every DisconnectReason is covered. USER_SWITCH opens as START, and the other four
        // reasons map to the welcome reason of the same name, passing details along.
        if (disconnectReason == AppConsts.DisconnectReason.CONNECTION_LOST) {
            initActivityData = new WelcomeActivityState.OpeningData(WelcomeActivityState.OpenReason.CONNECTION_LOST, details);
        } else if (disconnectReason == AppConsts.DisconnectReason.LOGOUT) {
            initActivityData = new WelcomeActivityState.OpeningData(WelcomeActivityState.OpenReason.LOGOUT, details);
        } else if (disconnectReason == AppConsts.DisconnectReason.USER_KICKED) {
            initActivityData = new WelcomeActivityState.OpeningData(WelcomeActivityState.OpenReason.USER_KICKED, details);
        } else if (disconnectReason == AppConsts.DisconnectReason.HANDSHAKE_FAILED) {
            initActivityData = new WelcomeActivityState.OpeningData(WelcomeActivityState.OpenReason.HANDSHAKE_FAILED, details);
        } else if (disconnectReason == AppConsts.DisconnectReason.USER_SWITCH) {
            initActivityData = new WelcomeActivityState.OpeningData(WelcomeActivityState.OpenReason.START, details);
        }

        IActivityState topState = ActivityStateStack.getTopState();
        if (topState != null) {
            Class topStateClass = BaseActivityStateFactory.stateForBaseClass( topState.getClass() );
            // If the top state is, say, the lobby, the stack pops back to the welcome state with
            // the opening data. If the welcome state is already on top, or its class maps to null,
            // a popup shows the details instead. With an empty stack nothing happens.
            if (topStateClass != null && topStateClass != welcomeActivityStateClass) {
                ActivityStateStack.popToStateClass(ActivityStateStack.getTopState(), welcomeActivityStateClass, initActivityData);
            } else {
                // The popup is built on the main thread, and the top state is read again at that
                // time, which may differ from the one checked above.
                ThreadUtils.performOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        final BasicMessagePopupPresenter popupDialogPresenter = BasicMessagePopupPresenter.okDialog(
                                ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnected),
                                details);
                        ((BaseActivityState)ActivityStateStack.getTopState()).showDialog(popupDialogPresenter);
                    }
                });
            }
        }
    }

    @Override
    protected void onBackendLoggedIn() {
        // super runs first, so all session components are registered before tracking.
        super.onBackendLoggedIn();

        WhiteLabelAuthUserProfile authUserProfile = (WhiteLabelAuthUserProfile)appContext.sessionState().getAuthUserProfile();

        // The server screen name is tracked as the account id, while the auth profile's own
        // account id is passed separately.
        String accountId = appContext.sessionState().serverUserProfile().getScreenName();
        String currency  = appContext.sessionState().serverUserProfile().getAccountCurrencyCode();

        String countryFromServer = appContext.sessionState().serverUserProfile().getUserCountry();
        Tracker.trackLoggedIn(accountId, TimerUtils.getCurrentTimestampString());


        Tracker.trackLoginSuccess(accountId, authUserProfile.getAccountId(),currency,countryFromServer);


    }

    @Override
    public void notifyUserAuthenticated(AuthUserProfile authUserProfile, boolean forceRealMoneyModeOff) {

        // super installs the new session, so sessionState() below is that session. The last-login
        // time is set after SESSION_UPDATED and onUserAuthenticated have already run, so they do
        // not see it.
        super.notifyUserAuthenticated(authUserProfile, forceRealMoneyModeOff);

        WhiteLabelAuthUserProfile profile = (WhiteLabelAuthUserProfile)authUserProfile;

        appContext.sessionState().backendDataState().setLastLoginTime(profile.getLastLoginTime());


    }



}
