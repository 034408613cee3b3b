/*
 * Drives the lobby screens under Robolectric from the main menu: a tile opens a list, tapping its
 * first row leads to a tournament's details screen, and its Register button leads through the
 * buy-in dialog to the server's answer. registerToSundayMajor builds on sundayMajorDetails, so the
 * tests share one path to the details screen. Money checks read the "demo" real balance from the
 * rule's game server, and each test begins at LobbyScreens.menu() and ends with the session
 * closed.
 */
package com.zenrino.lobby;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenrino.lobby.mtct.ui.state.LobbyMyRegistrationsActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbySngActivityState;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tournaments and sit & go: the lists, the details screen, registering, my registrations. */
@RunWith(RobolectricTestRunner.class)
public class TournamentLobbyTest {

    /**
     * Its gameServer state is the source of the real balances asserted after registering or
     * cancelling.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        // Runs after every test, failed ones included, so the next test does not start inside the
        // previous test's session.
        LobbyScreens.closeSession();
    }

    /** The tournaments lobby, its first tournament (Sunday Major) and its details screen. */
    private static Activity sundayMajorDetails(Activity menu) throws Exception {
        Activity lobby = LobbyScreens.openTile(menu, LobbyScreens.TOURNAMENTS);
        // Row 0 must be Sunday Major; the register test's balance and "€989" checks depend on that
        // tournament's buy-in.
        LobbyScreens.tapRow(lobby, 0);
        Activity details = Screens.followAwayFrom(5000, lobby.getClass());
        // topState() is also the failure message, so a wrong screen reports which state is on top.
        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof LobbyDetailsActivityState);
        return details;
    }

    private Activity registerToSundayMajor(Activity menu) throws Exception {
        Activity details = sundayMajorDetails(menu);
        details.findViewById(R.id.lobby_details_register_btn).performClick();
        // A one-element array lets the lambdas replace the activity they poll, since captured
        // locals must be effectively final; it ends up holding the activity that shows the buy-in
        // dialog.
        Activity[] top = {details};
        LobbyScreens.waitFor(() -> LobbyScreens.shown((top[0] = Screens.follow()).findViewById(R.id.lobby_mtt_buyin_register_button)));
        top[0].findViewById(R.id.lobby_mtt_buyin_register_button).performClick();
        // The "OK" text marks the server's answer as shown, which is the point where the callers
        // read texts and balances.
        LobbyScreens.waitFor(() -> Screens.texts(top[0]).contains("OK"));
        return top[0];
    }

    @Test
    public void tournamentAndSitAndGoTilesListTheOpenTournamentsAndOpenTheirDetails() throws Exception {
        Activity menu = LobbyScreens.menu();
        Activity sng = LobbyScreens.openTile(menu, LobbyScreens.SIT_AND_GO);
        assertTrue(LobbyScreens.topState() instanceof LobbySngActivityState);
        // The sit & go list has three rows.
        assertEquals(3, LobbyScreens.rows(sng));
        sng.onBackPressed();
        // Brings the menu back to the top so that sundayMajorDetails can open the tournaments tile
        // from the same menu activity.
        Screens.follow();

        Activity details = sundayMajorDetails(menu);
        assertTrue(LobbyScreens.shown(details.findViewById(R.id.lobby_details_register_btn)));
        List<String> texts = Screens.texts(details);
        assertTrue(texts.toString(), texts.contains("Sunday Major") && texts.contains("Register"));
    }

    @Test
    public void registeringShowsTheServersAnswerAndChargesTheBuyIn() throws Exception {
        Activity details = registerToSundayMajor(LobbyScreens.menu());

        List<String> texts = Screens.texts(details);
        assertTrue(texts.toString(), texts.contains("Registered"));
        // 100000 - 1100 = 98900 after one buy-in; the displayed "€989" is this balance read in
        // hundredths.
        assertEquals(100000 - 1100, standIns.gameServer.getState().realBalance("demo"));
        assertTrue(texts.toString(), texts.contains("€989"));
        // The Register button hides after a successful registration.
        assertFalse(LobbyScreens.shown(details.findViewById(R.id.lobby_details_register_btn)));
    }

    @Test
    public void closingTheBuyInDialogRegistersNothingAndKeepsRegisterOpen() throws Exception {
        Activity details = sundayMajorDetails(LobbyScreens.menu());
        View register = details.findViewById(R.id.lobby_details_register_btn);
        // ten in a row: each sign-up reaches the buy-in dialog (its answer once raced the request's reference)
        for (int i = 0; i < 10; i++) {
            register.performClick();
            LobbyScreens.waitFor(() -> LobbyScreens.shown(details.findViewById(R.id.lobby_mtt_buyin_close_btn)));
            assertTrue("sign-up " + i, LobbyScreens.shown(details.findViewById(R.id.lobby_mtt_buyin_close_btn)));
            details.findViewById(R.id.lobby_mtt_buyin_close_btn).performClick();
            // Waiting for Register to be enabled again makes each click start a new sign-up rather
            // than land on a button that is still disabled.
            LobbyScreens.waitFor(() -> register.isEnabled());
        }

        // Ten closed dialogs leave the balance at its initial 100000.
        assertEquals(100000, standIns.gameServer.getState().realBalance("demo"));
        assertFalse(Screens.texts(details).contains("Registered"));
        assertFalse(LobbyScreens.shown(details.findViewById(R.id.lobby_mtt_buyin_close_btn)));
        assertTrue(LobbyScreens.shown(register));
        assertTrue(register.isEnabled());
    }

    @Test
    public void myTournamentsListsTheRegistrationAndOpensItsDetails() throws Exception {
        Activity menu = LobbyScreens.menu();
        Activity details = registerToSundayMajor(menu);
        LobbyScreens.tap(details, "OK");
        // Dismissing "OK" and following returns to the activity that owns the left drawer.
        Screens.follow();

        ListView drawer = menu.findViewById(R.id.left_drawer);
        // The drawer entry is found by its label, not by a fixed position.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if ("My Tournaments".equals(String.valueOf(drawer.getAdapter().getItem(i)))) {
                drawer.performItemClick(drawer.getChildAt(i), i, drawer.getAdapter().getItemId(i));
            }
        }
        Activity mine = Screens.followAwayFrom(5000, details.getClass());
        // The list fills after the screen opens, so the test waits for a first row before it
        // counts.
        LobbyScreens.waitFor(() -> LobbyScreens.rows(Screens.follow()) > 0);
        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof LobbyMyRegistrationsActivityState);
        // Exactly one registration is listed: the one made above.
        assertEquals(1, LobbyScreens.rows(mine));
        assertTrue(LobbyScreens.rowTexts(mine, 0).toString(), LobbyScreens.rowTexts(mine, 0).contains("Sunday Major"));

        LobbyScreens.tapRow(mine, 0);
        Screens.followAwayFrom(5000, mine.getClass());
        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof LobbyDetailsActivityState);
    }
}
