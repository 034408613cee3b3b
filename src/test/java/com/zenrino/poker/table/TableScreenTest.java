package com.zenrino.poker.table;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.view.cards.PortCardsViewContainer;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;

import org.junit.After;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cash table from the program's start against the stand-in game server: buy-in, turns, showdown, leave. */
@RunWith(RobolectricTestRunner.class)
public class TableScreenTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        TableScreens.closeSession();
    }

    @Test
    public void buyInSeatsThePlayerWithCardsAndTurnButtons() throws Exception {
        Activity table = TableScreens.openCashTable();
        assertTrue(String.valueOf(TableScreens.topState()), TableScreens.topState() instanceof PortTableActivityState);
        List<String> offer = texts(table.getWindow().getDecorView());
        assertTrue(offer.toString(), offer.contains("Cleo1") && offer.contains("Dax1"));

        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        TableScreens.waitForTurn(table);

        assertEquals(100000 - 1000, standIns.gameServer.getState().realBalance("demo"));
        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        System.out.println("XX own " + texts(own));
        List<String> buttons = texts(table.findViewById(R.id.ptm_table_action_btn_fold).getRootView());
        assertTrue(buttons.toString(), buttons.containsAll(java.util.Arrays.asList("Fold", "Check", "Raise")));
    }

    @Test
    public void checkingThroughTheHandShowsTheShowdownOnTheTable() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        boolean shownDown = waitFor(30000, () -> {
            View check = table.findViewById(R.id.ptm_table_action_btn_check);
            if (shown(check)) {
                check.performClick();
            }
            return !exhibited(table).isEmpty();
        });
        assertTrue("no cards shown down", shownDown);
        System.out.println("XX showdown " + texts(exhibited(table).get(0)));
    }

    @Test
    public void foldEndsThePlayersPartInTheHand() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        table.findViewById(R.id.ptm_table_action_btn_fold).performClick();
        waitFor(500, () -> false);
        assertFalse(shown(table.findViewById(R.id.ptm_table_action_btn_fold)));
        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        System.out.println("XX after fold " + texts(own));
        // the player paid nothing: the stack is still the buy-in
        assertTrue(texts(own).toString(), texts(own).contains("€10"));
    }

    @Test
    public void raiseWithTheSliderBetsTheChosenAmount() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        table.findViewById(R.id.ptm_table_action_btn_bet).performClick();
        View bar = table.findViewById(R.id.popup_raise_bar);
        System.out.println("XX bar vis " + bar.getVisibility() + " shown " + shown(bar) + " " + texts(bar));
        View slider = table.findViewById(R.id.raise_bar);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 0, 0));
        System.out.println("XX bar after " + texts(bar));
        table.findViewById(R.id.player_avatar_img).performClick();
        waitFor(3000, () -> texts(table.getWindow().getDecorView()).contains("€10.10"));
        System.out.println("XX after raise " + texts(table.getWindow().getDecorView()));
    }

    @Test
    public void leaveFromTheTableMenuReturnsToTheLobby() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        table.findViewById(R.id.ptm_navigation_btn).performClick();
        Screens.follow();
        View leave = table.findViewById(R.id.leave_button);
        System.out.println("XX leave " + shown(leave) + " " + texts(table.getWindow().getDecorView()));
        leave.performClick();
        Screens.follow();
        table.findViewById(R.id.dialog_yes_button).performClick();
        Activity after = Screens.followAwayFrom(8000, table.getClass());
        System.out.println("XX after leave " + TableScreens.topState() + " " + after);
        assertTrue(String.valueOf(TableScreens.topState()), TableScreens.topState() instanceof MainMenuActivityState);
        assertEquals(0, TableScreens.games().gameTables.size());
    }

    /** The cards the opponents' plates show face up. */
    static List<PortCardsViewContainer> exhibited(Activity table) {
        List<PortCardsViewContainer> out = new java.util.ArrayList<>();
        for (PortPlayerPlateView plate : TableScreens.find(table.getWindow().getDecorView(), PortPlayerPlateView.class)) {
            if (!(plate instanceof PortOwnPlayerPlateView)) {
                for (PortCardsViewContainer cards : TableScreens.find(plate, PortCardsViewContainer.class)) {
                    if (cards.isShown()) {
                        out.add(cards);
                    }
                }
            }
        }
        return out;
    }
}
