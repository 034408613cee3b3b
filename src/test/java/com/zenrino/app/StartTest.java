package com.zenrino.app;

import android.app.Activity;
import android.view.View;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.config.WhiteLabelAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.trackers.DroidAppsFlyerTracker;
import com.zenrino.trackers.DroidFabricTracker;
import com.zenrino.trackers.DroidGoogleTagManagerTracker;
import com.zenrino.trackers.DroidPlayerMetricTracker;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.container.MaintenanceActivityContainer;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.SplashActivityState;
import com.zenrino.ui.state.WelcomeActivityState;
import com.zenrino.ui.state.WhiteLabelLoginActivityState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import coral.poker.R;
import coral.poker.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The program's start, as the host runs it: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void bootCreatesTheApplicationAndItsController() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CoralPokerApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.instance());
        assertTrue(BaseApplicationController.instance() instanceof WhiteLabelApplicationController);
    }

    @Test
    public void initializeWiresFactoriesAndContext() {
        assertEquals(WhiteLabelLoginActivityContainer.class,
                BaseActivityContainerFactory.instance().containerForActivityId("WelcomeActivityId"));
        assertEquals(WhiteLabelLoginActivityState.class,
                BaseActivityStateFactory.stateForBaseClass(WelcomeActivityState.class));
        assertEquals(R.layout.ptm_login, BaseViewFactory.instance().viewById("WelcomeActivityId"));
        AppContext context = BaseApplicationController.instance().appContext();
        assertSame(RuntimeEnvironment.getApplication(), context.androidContext());
        assertNotNull(context.appState().getComponentManager().getComponent("DynamicBackgroundsManager"));
        assertNotNull(context.appState().getComponentManager().getComponent("PGRefreshSessionComponent"));
        assertNull(context.sessionState());
    }

    @Test
    public void trackersAndPortalAreRegistered() {
        IAppUsageTracker[] trackers = BaseApplicationController.instance().appContext().appState().trackersList();
        assertEquals(4, trackers.length);
        assertTrue(trackers[0] instanceof DroidAppsFlyerTracker);
        assertTrue(trackers[1] instanceof DroidPlayerMetricTracker);
        assertTrue(trackers[2] instanceof DroidFabricTracker);
        assertTrue(trackers[3] instanceof DroidGoogleTagManagerTracker);
        assertTrue(BaseApplicationController.instance().appContext().appState().trackerPortals()[0] instanceof Tracker);
    }

    @Test
    public void splashAppliesTheBundledConfigAndOpensTheLoginScreen() {
        AppContext context = BaseApplicationController.instance().appContext();
        assertNull(context.appConfig());

        Activity screen = Screens.launchApp();

        WhiteLabelAppConfig config = context.appConfig();
        assertNotNull(config);
        assertEquals("127.0.0.1", config.getPgBackendHost()[0]);
        assertTrue(context.appState().trackersList()[0].isEnabled()); // the AppsFlyer tracker took the config's key
        assertTrue(String.valueOf(screen) + " " + ActivityStateStack.getTopState(), screen instanceof WhiteLabelLoginActivityContainer);
        assertTrue(ActivityStateStack.getTopState() instanceof WhiteLabelLoginActivityState);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_name_field).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_password_field).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_login_button).getVisibility());
    }

    @Test
    public void maintenanceInTheSettingsOpensTheMaintenanceScreen() {
        ActivityStateStack.startStack(BaseActivityStateFactory.stateForBaseClass(SplashActivityState.class), new StartUpConfig() {
            @Override
            public PokerAppConfig loadAppConfig() {
                String json = readAsset(RuntimeEnvironment.getApplication(), "app_config.json");
                return parseAppConfig(json.replace("\"maintenance\": false", "\"maintenance\": true"),
                        BaseApplicationController.instance().appContext().factoryClub().configFactory().appConfigType());
            }
        });

        Activity screen = Screens.launchApp();

        assertTrue(String.valueOf(screen), screen instanceof MaintenanceActivityContainer);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains(
                ResourcesManager.getString(RR_basepokerapp.string.maintenance_message)));
    }
}
