package com.zenrino.app;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.pg.client.connection.Frame;
import com.zenrino.components.ComponentManager;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.pgbackend.impl.PGPokerBackend;
import com.zenrino.poker.pg.session.PGGameSessionRestoreComponent;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.WelcomeActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import common.serializers.PGMessageFactories;
import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;
import messages.Logout;
import stubs.gameserver.StubGameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game-server session from the program's start: SESSION UP after sign-in, DISCONNECT/LOGOUT
 * from the drawer, the disconnect paths the server can cause (kicked, session gone) and a login
 * that cannot reach the game server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServerSessionTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private static AppContext app() {
        return BaseApplicationController.instance().appContext();
    }

    /** Runs the main looper (and the activities the program starts) until the condition holds. */
    public static void waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
        assertTrue("not reached in " + ms + " ms", Screens.waitFor(ms, condition));
    }

    /**
     * The login screen after a disconnect: the program pops its state stack back to the login
     * state, whose activity is still alive below the main menu.
     */
    public static Activity loginScreenAfterDisconnect(long ms) throws InterruptedException {
        waitFor(ms, () -> ActivityStateStack.getTopState() instanceof WelcomeActivityState);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity login = ActivityStateStack.containerActivityOf(ActivityStateStack.getTopState());
        assertTrue(login instanceof WhiteLabelLoginActivityContainer);
        return login;
    }

    /** Ends the session a test leaves open, so its connection does not outlive the test. */
    @After
    public void closeSession() {
        if (app() != null && app().sessionState() != null && app().sessionState().backend() != null) {
            app().sessionState().backend().shutdown();
        }
    }

    @Test
    public void sessionUpLogsInAndRegistersTheSessionComponents() throws Exception {
        Screens.login("demo", "demo123");
        PGPokerBackend backend = (PGPokerBackend) app().sessionState().backend();
        assertTrue(backend.isLoggedIn());
        assertEquals("demo", app().sessionState().serverUserProfile().getScreenName());
        assertEquals(1, standIns.gameServer.getState().sessionCount());
        ComponentManager components = app().sessionState().componentManager();
        for (String name : new String[]{"PGCommonSessionMessagesHandlerComponent", "PGUserBalanceHandlerComponent",
                "PGUserDiamondBalanceHandlerComponent", "PGRewardSurfacingComponent", "RCPUMessageHandlerComponent"}) {
            assertNotNull(name, components.getComponent(name));
        }
        Object restore = components.getComponent("PGGameSessionRestoreComponent");
        assertTrue(String.valueOf(restore), restore instanceof PGGameSessionRestoreComponent);
        // the time zone the server pushes right after the login reaches the session component
        waitFor(3000, () -> app().sessionState().backendDataState().getServerTZ() != null);
    }

    @Test
    public void logoutFromTheDrawerEndsTheServerSessionAndAllowsANewOne() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        menu.findViewById(R.id.left_image_container).performClick();
        Screens.follow();
        ListView drawer = menu.findViewById(R.id.left_drawer);
        int logout = shadowOf(drawer).findIndexOfItemContainingText("Log out");
        assertTrue(logout >= 0);
        shadowOf(drawer).performItemClick(logout);

        Activity login = loginScreenAfterDisconnect(5000);
        assertNull(app().sessionState());
        waitFor(5000, () -> standIns.gameServer.getState().sessionCount() == 0);

        // signing in again opens a new session
        ((EditText) login.findViewById(R.id.login_password_field)).setText("demo123");
        login.findViewById(R.id.login_login_button).performClick();
        waitFor(15000, () -> ActivityStateStack.getTopState() instanceof MainMenuActivityState);
        assertTrue(((PGPokerBackend) app().sessionState().backend()).isLoggedIn());
        assertEquals(1, standIns.gameServer.getState().sessionCount());
    }

    @Test
    public void serverLogoutShowsKickedOnTheLoginScreen() throws Exception {
        Screens.login("demo", "demo123");
        PGPokerBackend backend = (PGPokerBackend) app().sessionState().backend();
        // the frame as the reader thread hands it over
        Logout kick = new Logout(0);
        backend.getConnectionManager().dispatch(new Frame(PGMessageFactories.createCodec().encode(kick),
                backend.getConnectionManager().getClassIdforClass(Logout.class), 0), 0, 1);

        Activity login = loginScreenAfterDisconnect(5000);
        assertTrue(Screens.texts(login).contains("You have been kicked out."));
        assertNull(app().sessionState());
    }

    @Test
    public void reconnectToAServerThatLostTheSessionGoesBackToLogin() throws Exception {
        Screens.login("demo", "demo123");
        // the server restarts: the client reconnects, but its session key is unknown there
        standIns.gameServer.stop();
        standIns.gameServer = new StubGameServer(StubGameServer.DEFAULT_PORT);
        standIns.gameServer.start();

        Activity login = loginScreenAfterDisconnect(20000);
        assertTrue(Screens.texts(login).contains("You have been disconnected."));
    }

    @Test
    public void anUnreachableGameServerFailsTheLoginWithAMessage() throws Exception {
        standIns.gameServer.stop();
        Activity screen = Screens.login("demo", "demo123");
        waitFor(15000, () -> Screens.texts(screen).contains("Login failed"));
        assertTrue(screen instanceof WhiteLabelLoginActivityContainer);
        assertTrue(String.join("|", Screens.texts(screen)).contains("[" + PGPokerBackend.ERROR_NO_CONNECTION + "]"));
    }
}
