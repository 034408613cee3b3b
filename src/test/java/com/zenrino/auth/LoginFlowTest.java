package com.zenrino.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.WhiteLabelLoginActivityState;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.whitelabel.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.gameserver.StubGameServer;
import stubs.posapi.PosApiStubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen against the stand-ins on the ports the shipped settings name (sign-in API
 * 8089, game server 2147): a wrong password keeps the login screen with an error popup; the right
 * one signs in, connects to the game server and opens the main menu; logging out comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private PosApiStubServer posApi;
    private StubGameServer gameServer;

    @Before
    public void setUp() throws Exception {
        posApi = new PosApiStubServer(PosApiStubServer.DEFAULT_PORT);
        posApi.start();
        gameServer = new StubGameServer(StubGameServer.DEFAULT_PORT);
        gameServer.start();
    }

    @After
    public void tearDown() {
        if (posApi != null) {
            posApi.stop();
        }
        if (gameServer != null) {
            gameServer.stop();
        }
    }

    private static void fillAndLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_name_field)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_field)).setText(password);
        View button = login.findViewById(R.id.login_login_button);
        button.performClick();
    }

    private Activity top;

    /** Runs pending main-thread work and creates the activities the program started; the top one. */
    private Activity follow() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 50; round++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                top = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return top;
    }

    /** Follows for up to timeoutMs (answers come from other threads) or until the condition holds. */
    private Activity followUntil(long timeoutMs, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Activity a = follow();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a = follow();
        }
        return a;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    @Test
    public void wrongPasswordThenRightPasswordReachesTheMainMenu() throws Exception {
        // The application has already asked for its first screen (the splash); follow from there.
        Activity login = followUntil(20000, () -> top instanceof WhiteLabelLoginActivityContainer);
        assertTrue("login screen expected, got " + login, login instanceof WhiteLabelLoginActivityContainer);

        fillAndLogin(login, "demo", "wrong");
        final List<String> shown = new ArrayList<String>();
        followUntil(10000, () -> {
            shown.clear();
            texts(top.getWindow().getDecorView(), shown);
            return shown.toString().contains("[1001]");
        });
        assertTrue("error popup expected: " + shown, shown.toString().contains("[1001]"));
        assertTrue(ActivityStateStack.getTopState() instanceof WhiteLabelLoginActivityState);

        fillAndLogin(login, "demo", "demo123");
        followUntil(20000, () -> ActivityStateStack.getTopState() instanceof MainMenuActivityState);
        assertNotNull(ActivityStateStack.getTopState());
        assertTrue("main menu expected, top state " + ActivityStateStack.getTopState(),
                ActivityStateStack.getTopState() instanceof MainMenuActivityState);

        // logging out comes back to the login screen, which says why and does not sign in again
        ThreadUtils.performOnMainThread(() -> BaseApplicationController.instance().performDisconnect(
                AppConsts.DisconnectReason.LOGOUT, "You have been logged out."));
        followUntil(10000, () -> {
            shown.clear();
            Activity screen = ActivityStateStack.containerActivityOf(ActivityStateStack.getTopState());
            if (screen != null) {
                texts(screen.getWindow().getDecorView(), shown);
            }
            return ActivityStateStack.getTopState() instanceof WhiteLabelLoginActivityState
                    && shown.toString().contains("You have been logged out.");
        });
        assertTrue(ActivityStateStack.getTopState() instanceof WhiteLabelLoginActivityState);
        assertTrue("logout message expected: " + shown, shown.toString().contains("You have been logged out."));
    }
}
