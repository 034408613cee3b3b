package coral.poker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.PGPokerBackend;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.gameserver.GameState;
import stubs.gameserver.StubGameServer;
import stubs.posapi.PosApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game-server session through the program's own start and login: SESSION UP (connected and
 * logged in, session components registered), BALANCE and DIAMONDS (filled from the stand-in game
 * server), CONNECTION (a dropped connection is resumed), REALITY CHECK (popup and answer),
 * DISCONNECT/LOGOUT (the server session ends).
 * Both stand-ins run on free loopback ports; the settings are pointed at them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServerSessionTest {

    private StubGameServer gameServer;
    private PosApiStubServer signIn;
    private AppContext appContext;

    @Before
    public void signIn() throws Exception {
        GameState.Settings settings = new GameState.Settings();
        settings.botDelayMs = 20;
        settings.nextHandDelayMs = 100;
        gameServer = new StubGameServer(0, settings);
        gameServer.start();
        signIn = new PosApiStubServer(0);
        signIn.start();

        Activity login = Screens.launchApp();
        login = Screens.followFor(5000, com.zenrino.ui.container.WhiteLabelLoginActivityContainer.class);
        appContext = BaseApplicationController.instance().appContext();
        pointSettingsAtStandIns(appContext.appConfig());

        ((EditText) login.findViewById(R.id.login_name_field)).setText("demo");
        ((EditText) login.findViewById(R.id.login_password_field)).setText("demo123");
        login.findViewById(R.id.login_login_button).performClick();
        waitFor(15000, () -> appContext.sessionState() != null && appContext.sessionState().serverUserProfile() != null);
    }

    @After
    public void stop() {
        signIn.stop();
        gameServer.stop();
    }

    private void pointSettingsAtStandIns(PokerAppConfig config) throws Exception {
        for (Class<?> c = config.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                SerializedName name = f.getAnnotation(SerializedName.class);
                if (name == null) {
                    continue;
                }
                f.setAccessible(true);
                if (name.value().equals("pgbackend_port")) {
                    f.set(config, String.valueOf(gameServer.getPort()));
                } else if (name.value().equals("pos_api_urls")) {
                    f.set(config, new String[]{"http://127.0.0.1:" + signIn.getPort()});
                }
            }
        }
    }

    private static View findByText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and the activities the program opens) until the condition holds. */
    private static void waitFor(long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Screens.follow();
        }
        assertTrue("condition not reached in " + timeoutMs + " ms", condition.getAsBoolean());
    }

    /**
     * One program start for all steps (the application and its state stack are built once per
     * start, as on a device).
     */
    @Test
    public void sessionUpBalancesReconnectAndLogout() throws Exception {
        // SESSION UP
        IPGPokerBackend backend = appContext.sessionState().backend();
        assertTrue(backend instanceof PGPokerBackend);
        PGPokerBackend pg = (PGPokerBackend) backend;
        assertTrue(pg.isLoggedIn());
        assertEquals("demo", appContext.sessionState().serverUserProfile().getScreenName());
        assertEquals(1, gameServer.getState().sessionCount());
        assertTrue(pg.getHandlers(IPGPokerBackend.Domain.Real, 0).size() > 3);

        // BALANCE and DIAMONDS: pushed or answered by the stand-in after the login
        waitFor(5000, () -> appContext.sessionState().backendDataState().getDiamondBalance()
                == gameServer.getState().diamonds("demo"));
        waitFor(5000, () -> appContext.sessionState().backendDataState().getRealMoneyBalance()
                == gameServer.getState().realBalance("demo"));

        // CONNECTION: a dropped connection comes back with the same server session
        gameServer.dropAllConnections();
        Thread.sleep(500);
        waitFor(10000, () -> pg.getConnectionManager().getHandler(0) != null
                && pg.getConnectionManager().getHandler(0).isConnected());
        appContext.sessionState().backendDataState().setDiamondBalance(0);
        pg.send(new messages.GetPokerDiamondBalance(), IPGPokerBackend.Domain.Real);
        waitFor(5000, () -> appContext.sessionState() != null
                && appContext.sessionState().backendDataState().getDiamondBalance() == gameServer.getState().diamonds("demo"));
        assertEquals(1, gameServer.getState().sessionCount());

        // REALITY CHECK: the server's summary shows as a popup; "continue" goes back to the server
        gameServer.getState().triggerRealityCheck();
        String continueLabel = ResourcesManager.getString(RR_basepokerapp.string.rcpu_continue);
        waitFor(5000, () -> findByText(Screens.follow().getWindow().getDecorView(), continueLabel) != null);
        findByText(Screens.follow().getWindow().getDecorView(), continueLabel).performClick();
        waitFor(5000, () -> gameServer.getState().lastRealityCheckAction("demo") == 1);

        // DISCONNECT/LOGOUT: the server session ends and the app drops its session
        BaseApplicationController.instance().performDisconnect(AppConsts.DisconnectReason.LOGOUT, null);
        waitFor(5000, () -> appContext.sessionState() == null && gameServer.getState().sessionCount() == 0);
        assertNull(appContext.sessionState());
        assertNotNull(appContext.appConfig());
    }
}
