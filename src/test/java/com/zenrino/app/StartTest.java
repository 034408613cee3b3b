/*
 * Starts the app through its launcher and checks where the start leads. The first test checks that
 * the app context has no configuration before the launch and has the bundled one after it, with
 * the login state on top of the state stack and the name, password and login controls visible. The
 * second starts the state stack from the splash state with a config loader whose maintenance flag
 * is switched on, and expects the maintenance screen and its message instead.
 */
package com.zenrino.app;

import android.app.Activity;
import android.view.View;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.config.WhiteLabelAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.container.MaintenanceActivityContainer;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.SplashActivityState;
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
import static org.junit.Assert.assertTrue;

/** The program's start, as the host runs it: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesTheBundledConfigAndOpensTheLoginScreen() {
        AppContext context = BaseApplicationController.instance().appContext();
        // Null here, so the non-null config below proves that the launch loaded it.
        assertNull(context.appConfig());

        Activity screen = Screens.launchApp();

        WhiteLabelAppConfig config = context.appConfig();
        assertNotNull(config);
        assertEquals("127.0.0.1", config.getPgBackendHost()[0]);
        // The first tracker is enabled once the loaded config reaches it.
        assertTrue(context.appState().trackersList()[0].isEnabled()); // the AppsFlyer tracker took the config's key
        // The failure text names both the screen and the top state.
        assertTrue(String.valueOf(screen) + " " + ActivityStateStack.getTopState(), screen instanceof WhiteLabelLoginActivityContainer);
        assertTrue(ActivityStateStack.getTopState() instanceof WhiteLabelLoginActivityState);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_name_field).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_password_field).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_login_button).getVisibility());
    }

    @Test
    public void maintenanceInTheSettingsOpensTheMaintenanceScreen() {
        // Started before the launch; the loader reads the bundled asset and parses it with the
        // app's config type.
        ActivityStateStack.startStack(BaseActivityStateFactory.stateForBaseClass(SplashActivityState.class), new StartUpConfig() {
            @Override
            public PokerAppConfig loadAppConfig() {
                String json = readAsset(RuntimeEnvironment.getApplication(), "app_config.json");
                // A plain text replace: if the asset spelled the flag with other spacing, nothing
                // would change and the flag would stay false.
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
