/*
 * Checks the session's balance, diamond and reality-check updates after a real login through
 * Screens.login against the game server of the StandIns rule. The game server's state is both the
 * source of the pushed values and the record of the client's replies. Assertions poll the app's
 * session state or the visible views with waitFor, and every test closes the session afterwards.
 */
package com.zenrino.components;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.GameServerSessionTest;
import com.zenrino.context.AppContext;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The session components after sign-in, against the stand-in game server: BALANCE (top panel),
 * DIAMONDS, REALITY CHECK (popup, continue, close and quit).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionComponentsTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private static AppContext app() {
        return BaseApplicationController.instance().appContext();
    }

    /**
     * Delegates to the shared helper, so polling behaves the same as in the game-server session
     * tests.
     */
    private static void waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
        GameServerSessionTest.waitFor(ms, condition);
    }

    @After
    public void closeSession() {
        // Runs after each test to close the game-server session, so an open session does not reach
        // the next test.
        new GameServerSessionTest().closeSession();
    }

    private static View shown(String text) {
        Activity top = Screens.follow();
        // Searches the current top activity's view tree, and returns null when no activity is
        // shown.
        return top == null ? null : find(top.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Only a shown TextView whose text contains the string matches, so hidden views and popups
        // that have been closed do not count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first matching view found is returned, and null
            // is returned when no view matches.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void balanceOfTheServerShowsInTheTopPanel() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        TextView balance = menu.findViewById(R.id.ptm_top_panel_balance_value);
        assertEquals(100000L, standIns.gameServer.getState().realBalance("demo"));
        // The server's 100000 in minor units is shown as €1,000, because 100000 / 100 = 1000 with
        // a thousands separator.
        waitFor(3000, () -> "€1,000".equals(balance.getText().toString()));
        assertEquals(100000L, app().sessionState().backendDataState().getRealMoneyBalance());
        assertEquals(500000L, app().sessionState().backendDataState().getPlayMoneyBalance());
    }

    @Test
    public void diamondBalancePushedAfterLoginReachesTheSession() throws Exception {
        Screens.login("demo", "demo123");
        long diamonds = standIns.gameServer.getState().diamonds("demo");
        // A positive diamond count is required, because a default of zero would otherwise pass the
        // wait without any push.
        assertTrue(diamonds > 0);
        waitFor(3000, () -> app().sessionState().backendDataState().getDiamondBalance() == diamonds);
    }

    @Test
    public void realityCheckContinueKeepsTheSession() throws Exception {
        Screens.login("demo", "demo123");
        standIns.gameServer.getState().triggerRealityCheck();
        // The popup shows 0 minutes because the session has only just started.
        waitFor(5000, () -> shown("Reality check") != null && shown("You have been playing for 0 minutes") != null);

        shown("Continue").performClick();
        // The server records the Continue button as action 1, and the Close button is recorded as
        // 2 below.
        waitFor(5000, () -> standIns.gameServer.getState().lastRealityCheckAction("demo") == 1);
        waitFor(3000, () -> shown("Reality check") == null);
        // Continue keeps the one game-server session open.
        assertEquals(1, standIns.gameServer.getState().sessionCount());
    }

    @Test
    public void realityCheckCloseQuitsToTheLoginScreen() throws Exception {
        Screens.login("demo", "demo123");
        standIns.gameServer.getState().triggerRealityCheck();
        waitFor(5000, () -> shown("Close") != null);

        shown("Close").performClick();
        // Waits up to 5000 ms for the disconnect to bring back the login screen.
        GameServerSessionTest.loginScreenAfterDisconnect(5000);
        assertEquals(2, standIns.gameServer.getState().lastRealityCheckAction("demo"));
        assertNull(app().sessionState());
        // The server drops the session only after the client leaves, so the count is polled until
        // it reaches zero.
        waitFor(5000, () -> standIns.gameServer.getState().sessionCount() == 0);
    }
}
