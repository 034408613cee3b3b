/*
 * Drives the landscape table through its real screens under Robolectric, in a 1280 by 720
 * landscape tablet configuration. openTable signs in with portrait tables off and the heads-up
 * button on, then opens the cash lobby. It waits for the named row, clicks it, and returns
 * whichever activity replaces the menu. The first test checks that the heads-up acknowledgement
 * reaches the game server and that Back returns to the main menu while keeping the table entry.
 * The second buys in, checks the seats, cards and action buttons, taps Check and waits for the
 * flop.
 */
package com.zenrino.poker.table;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.table.ui.container.TableActivityContainer;
import com.zenrino.poker.table.ui.view.cards.PortCardView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.MenuScreens;
import com.zenrino.ui.container.WhiteLabelMainMenuActivityLContainer;
import com.zenrino.ui.state.MainMenuActivityState;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The landscape table (TableActivityId): a tablet whose settings turn portrait tables off
 * ("portrait_enabled": false) and show the heads-up info button ("display_handsUp_info_button").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
public class LandscapeTableTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own StandIns; the
     * tests read standIns.gameServer's state to see what the client sent.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Runs after every test, including failed ones; GameTables.quitAll runs before
     * TableScreens.closeSession.
     */
    @After
    public void closeSession() {
        // entries left open keep their timers, which would reach the next test's program
        com.zenrino.poker.manager.GameTables.quitAll();
        TableScreens.closeSession();
    }

    /** Sign-in with those settings, the menu's cash lobby, the named table's row; returns the table screen. */
    private static Activity openTable(String name) throws Exception {
        // The login callback adds two properties to the settings JSON before sign-in, which
        // decides the kind of table opened later.
        Activity menu = MenuScreens.login(json -> {
            json.addProperty("portrait_enabled", false);
            json.addProperty("display_handsUp_info_button", true);
        });
        MenuScreens.clickText(menu, "Cash Games");
        Screens.follow();
        // The lobby is fetched for cash games with real money; the cast assumes the menu activity
        // is this container class.
        View lobby = (View) ((WhiteLabelMainMenuActivityLContainer) menu)
                .getLobbyView(AppConsts.GameMode.CASH_GAME, PokerGameMoneyType.REAL);
        // A one-element array lets the waitFor lambda hand back the row it found, since a lambda
        // may only capture effectively final locals.
        View[] row = new View[1];
        // Polls for up to 10 s for a cell with id lobby_cell_name whose text equals the name;
        // contentEquals compares the CharSequence directly.
        waitFor(10000, () -> {
            for (TextView cell : TableScreens.find(lobby, TextView.class)) {
                if (cell.getId() == R.id.lobby_cell_name && name.contentEquals(cell.getText())) {
                    row[0] = (View) cell.getParent();
                    // Climbs from the name cell until the next parent is the RecyclerView, so
                    // row[0] ends as the list item, the view that takes the click.
                    while (!(row[0].getParent() instanceof android.support.v7.widget.RecyclerView)) {
                        row[0] = (View) row[0].getParent();
                    }
                    return true;
                }
            }
            return false;
        });
        // row[0] is set only if the waitFor above saw the row; its result is not checked.
        row[0].performClick();
        // Waits up to 5 s for an activity of any class other than the menu's, and returns it as
        // the table screen.
        return Screens.followAwayFrom(5000, menu.getClass());
    }

    @Test
    public void headsUpInfoSendsTheAcknowledgementAndBackReturnsToTheMainMenu() throws Exception {
        Activity table = openTable("Exmoor");
        // The activity's string is the failure message, so a wrong screen shows its class in the
        // report.
        assertTrue(String.valueOf(table), table instanceof TableActivityContainer);

        // a two-seat table: the info button explains the equal-hands rule; OK acknowledges it to the server
        View info = table.findViewById(R.id.hu_table_info_btn);
        assertTrue(shown(info));
        // Screens.follow runs the pending UI work so the dialog's text can be read right after the
        // click.
        info.performClick();
        Screens.follow();
        assertTrue(texts(table.getWindow().getDecorView()).contains(
                "You can only sit out when an equal number of hands is played"));
        table.findViewById(R.id.dialog_ok_button).performClick();
        // Waits up to 5 s for the server state to hold the value 1 for user demo, which the OK
        // click must cause.
        assertTrue(waitFor(5000, () -> standIns.gameServer.getState().lastRealityCheckAction("demo") == 1));
        // The dialog is gone once acknowledged.
        assertFalse(shown(table.findViewById(R.id.dialog_ok_button)));

        // Back leaves the table without quitting it: games().gameTables still holds exactly one
        // entry afterwards.
        table.findViewById(R.id.table_hud_back_to_lobby_btn).performClick();
        Screens.followAwayFrom(5000, TableActivityContainer.class);
        assertTrue(String.valueOf(TableScreens.topState()), TableScreens.topState() instanceof MainMenuActivityState);
        assertEquals(1, TableScreens.games().gameTables.size());
    }

    @Test
    public void seatedTheTableShowsSeatsCardsAndTurnButtonsAndATapOnCheckActs() throws Exception {
        // random seating (the shipped client config names this channel): Join now, not a seat of choice
        Activity table = openTable("Exmoor");
        View screen = table.getWindow().getDecorView();
        // Waits for any text in the window to read JOIN NOW before searching the buttons.
        waitFor(10000, () -> texts(screen).contains("JOIN NOW"));
        // Taps the first button that reads JOIN NOW and lies fully inside the window; a button
        // hidden or laid out off-window is skipped.
        for (Button sit : TableScreens.find(screen, Button.class)) {
            if (seen(sit) && "JOIN NOW".contentEquals(sit.getText())) {
                Screens.tap(table, sit);
                Screens.follow();
                break;
            }
        }
        // The buy-in dialog must come up within 5 s, judged by its OK button being seen.
        assertTrue("no buy-in", waitFor(5000, () -> seen(table.findViewById(R.id.buyin_ok_button))));
        // Reads every text in the OK button's root view, so the offer is checked in the dialog's
        // own window.
        List<String> offer = texts(table.findViewById(R.id.buyin_ok_button).getRootView());
        assertTrue(offer.toString(), offer.contains("Exmoor") && offer.contains("Available balance €1,000"));
        Screens.tap(table, table.findViewById(R.id.buyin_ok_button));
        Screens.follow();
        // The fold button appearing marks the player's turn; the dealing may take up to 20 s.
        assertTrue("no turn", waitFor(20000, () -> seen(table.findViewById(R.id.ptm_table_action_btn_fold))));
        View check = table.findViewById(R.id.ptm_table_action_btn_check);

        // the seats show their names and stacks; the own plate shows its two cards
        int named = 0;
        PlayerPlateView own = null;
        for (PlayerPlateView plate : TableScreens.find(screen, PlayerPlateView.class)) {
            // A plate counts only when its stack view is seen and one of its texts starts with €,
            // so empty seats are left out.
            if (seen(plate.findViewById(R.id.table_seat_stack)) && texts(plate).stream().anyMatch(t -> t.startsWith("€"))) {
                named++;
            }
            // Keeps the last plate whose nickname is demo; plates that don't match leave own
            // unchanged.
            own = "demo".contentEquals(((TextView) plate.findViewById(R.id.table_seat_nickname)).getText()) ? plate : own;
        }
        // Two seated plates are expected: the opponent's and the player's.
        assertEquals(2, named);
        assertEquals(2, TableScreens.find(own, PortCardView.class).stream().filter(LandscapeTableTest::seen).count());
        // The panel shows Check or Call depending on whether a bet is owed, so either one is
        // accepted.
        List<String> buttons = texts(table.findViewById(R.id.stub_table_bet_action_panel));
        assertTrue(buttons.toString(), seen(check) && seen(table.findViewById(R.id.ptm_table_action_btn_bet))
                && buttons.contains("Fold") && (buttons.contains("Check") || buttons.contains("Call")));

        // a finger on Check/Call ends the turn; the flop is dealt long before the turn's time runs out, beside the pot
        Screens.tap(table, check);
        // After follow, the fold button must already be off screen: the turn ended at once.
        Screens.follow();
        assertFalse(seen(table.findViewById(R.id.ptm_table_action_btn_fold)));
        View board = table.findViewById(R.id.table_community_cards);
        // Within 8 s exactly three board cards must be seen, and the pot text's first entry must
        // start with the euro sign.
        assertTrue(waitFor(8000, () -> TableScreens.find(board, PortCardView.class).stream().filter(LandscapeTableTest::seen).count() == 3
                && seen(table.findViewById(R.id.table_pot_text)) && texts(table.findViewById(R.id.table_pot_text)).get(0).startsWith("\u20ac")));
    }

    /** Shown, of some size, and inside the window. */
    private static boolean seen(View v) {
        // Holds x and y from getLocationInWindow.
        int[] at = new int[2];
        // Null, hidden or zero-size views are never seen.
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return false;
        }
        v.getLocationInWindow(at);
        View root = v.getRootView();
        // All four edges must fall within the root: a 100-wide view at x 1200 in a 1280-wide root
        // ends at 1300 and fails.
        return at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
    }
}
