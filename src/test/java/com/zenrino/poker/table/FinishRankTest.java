/*
 * Plays a spins game through the screens from sign-in to the winner dialog. spinsTable signs in,
 * opens the spins lobby from the main menu's tiles, presses Play now and Register, and returns the
 * table activity. playAllInToTheEnd then goes all in on each turn until the dialog's register
 * button shows. Both helpers are static and package-private, so FinishRankCloseTest reuses them
 * for the dialog's close branch. The test checks the dialog's texts, then presses register and
 * waits for the second buy-in and a new entry in place of the finished one.
 */
package com.zenrino.poker.table;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.state.PortTableActivityState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertTrue;

/** A spins game played to its end from the program's start: the winner dialog and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class FinishRankTest {

    /**
     * The rule's game server gives the delays and the demo balance used below.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Runs once for the class, before the first test.
     */
    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

    /**
     * Entries are quit before the session is closed.
     */
    @After
    public void closeSession() {
        // entries left open keep their timers, which would reach the next test's program
        com.zenrino.poker.manager.GameTables.quitAll();
        TableScreens.closeSession();
    }

    /** Sign-in, the spins tile, "Play now", "Register": the spins table. */
    static Activity spinsTable() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        RecyclerView tiles = menu.findViewById(R.id.main_lobby_rv);
        // Adapter position 2 is the tile pressed; if that holder is not laid out, the lookup
        // returns null and this line throws.
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits up to 5 s for a top activity whose class differs from the menu's.
        Activity lobby = Screens.followAwayFrom(5000, menu.getClass());
        waitFor(10000, () -> shown(lobby.findViewById(R.id.ptm_common_lobby_play_now_btn))
                && ((RecyclerView) lobby.findViewById(R.id.ptm_common_lobby_grid_rv)).getChildCount() > 0); // rows shown
        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        View[] register = new View[1];
        waitFor(10000, () -> (register[0] = withText(Screens.follow().getWindow().getDecorView(), "Register")) != null);
        // On failure the message lists the texts on the top screen.
        assertTrue("no Register: " + Screens.texts(Screens.follow()), register[0] != null);
        register[0].performClick();
        Activity table = Screens.followAwayFrom(15000, lobby.getClass());
        // The top state must be the table state; the message shows what it was and its texts.
        assertTrue(TableScreens.topState() + " " + Screens.texts(Screens.follow()), TableScreens.topState() instanceof PortTableActivityState);
        return table;
    }

    /**
     * Same match as elsewhere: first shown TextView with equal text, or null.
     */
    private static View withText(View v, String text) {
        for (TextView t : TableScreens.find(v, TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    /** Goes all in at each turn until the game ends for the player (the winner dialog shows). */
    static void playAllInToTheEnd(Activity table) throws Exception {
        // The whole game is bounded at 40 s, while each pass waits up to 20 s for either the
        // dialog or a turn.
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            waitFor(20000, () -> shown(table.findViewById(R.id.ptm_winner_dialog_register_btn))
                    || shown(table.findViewById(R.id.ptm_table_action_btn_bet)));
            // The dialog is checked first, so a turn button seen behind it never triggers another
            // move.
            if (shown(table.findViewById(R.id.ptm_winner_dialog_register_btn))) {
                return;
            }
            View raise = table.findViewById(R.id.ptm_table_action_btn_bet);
            assertTrue("no turn: " + texts(table.getWindow().getDecorView()), shown(raise));
            // Down at offset 0, then move and release at -2000, drags the bet control before the
            // avatar click.
            TableScreenTest.touch(raise, MotionEvent.ACTION_DOWN, 0);
            TableScreenTest.touch(raise, MotionEvent.ACTION_MOVE, -2000);
            TableScreenTest.touch(raise, MotionEvent.ACTION_UP, -2000);
            table.findViewById(R.id.player_avatar_img).performClick();
            // The result is not checked: a button that stays shown only makes the next pass act
            // sooner.
            waitFor(3000, () -> !shown(table.findViewById(R.id.ptm_table_action_btn_bet)));
        }
    }

    @Test
    public void theWinnerDialogShowsTheRankAndRegisterBuysIntoTheSameSpinsAgain() throws Exception {
        // Short bot and next-hand delays keep the game inside the 40 s bound.
        standIns.gameServer.getState().getSettings().botDelayMs = 100;
        standIns.gameServer.getState().getSettings().nextHandDelayMs = 300;
        Activity table = spinsTable();
        // Kept so the new entry can be told apart from it by identity.
        IGameTableEntry finished = TableScreens.games().gameTables.get(0);
        playAllInToTheEnd(table);

        List<String> dialog = texts(table.getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("Would you like to play again?") && dialog.contains("demo"));
        // Any of the three places is accepted, because the finishing place can vary from run to
        // run.
        assertTrue(dialog.toString(), dialog.contains("WINNER") || dialog.contains("2ND PLACE") || dialog.contains("3RD PLACE"));
        // Read after the game ends and before register, so only the new buy-in changes it.
        long balance = standIns.gameServer.getState().realBalance("demo");

        table.findViewById(R.id.ptm_winner_dialog_register_btn).performClick();

        // the same €1 spins again: paid on the stand-in, a new entry in place of the finished one
        assertTrue(waitFor(10000, () -> standIns.gameServer.getState().realBalance("demo") == balance - 100));
        // Exactly one entry, and it is not the finished one.
        assertTrue(waitFor(5000, () -> TableScreens.games().gameTables.size() == 1
                && TableScreens.games().gameTables.get(0) != finished));
    }
}
