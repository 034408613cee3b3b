package com.zenrino.poker.table;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.poker.table.ui.minitable.portrait.PortMiniTableViewContainer;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The cash table from the program's start against the stand-in game server: buy-in, turns, showdown, leave. */
@RunWith(RobolectricTestRunner.class)
public class TableScreenTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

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
        // the reserved seat counts down from the stand-in's deadline
        long left = reservedSeconds(table);
        assertTrue(left + " s", left > 20 && left <= 30);
        assertTrue(waitFor(5000, () -> reservedSeconds(table) < left));
        assertTrue(reservedSeconds(table) + " s", reservedSeconds(table) > 20);
        // a cancel gives the seat back; JOIN NOW reserves one again and brings the buy-in view back
        Screens.tap(table, table.findViewById(R.id.ptm_ff_buy_in_view_close_btn));
        assertTrue("no JOIN NOW", waitFor(5000, () -> shown(table.findViewById(R.id.ptm_table_iamback_btn))));
        Screens.tap(table, table.findViewById(R.id.ptm_table_iamback_btn));
        assertTrue("no buy-in view", waitFor(5000, () -> shown(table.findViewById(R.id.ptm_ff_buy_in_button))));

        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        TableScreens.waitForTurn(table);

        assertEquals(100000 - 1000, standIns.gameServer.getState().realBalance("demo"));
        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        boolean cards = false;
        for (View c : TableScreens.find(own, PlayerPlateOpponentBackCardView.class)) {
            cards |= c.isShown();
        }
        assertTrue("no own cards", cards);
        List<String> buttons = texts(table.findViewById(R.id.ptm_table_action_btn_fold).getRootView());
        assertTrue(buttons.toString(), buttons.containsAll(java.util.Arrays.asList("Fold", "Check", "Raise")));
        // the preset amounts are shares of the pot (a few blinds), not of the €10 stack
        for (String t : buttons.subList(buttons.indexOf("66% POT") + 1, buttons.indexOf("Fold"))) {
            assertTrue(buttons.toString(), Double.parseDouble(t.substring(1)) < 1);
        }
        // a finger checks at each turn until the button offers a call, then taps Call: the stack pays it
        TextView chips = own.findViewById(R.id.ptm_player_chips_tv);
        String[] called = new String[2];
        assertTrue("no call offered", waitFor(60000, () -> {
            View button = table.findViewById(R.id.ptm_table_action_btn_check);
            if (called[0] == null && shown(button)) {
                List<String> label = texts(button);
                if (label.get(0).startsWith("Call")) {
                    called[0] = chips.getText().toString();
                    called[1] = label.get(label.size() - 1);
                }
                tap(table, button);
            }
            return called[0] != null && !shown(button);
        }));
        assertTrue(called[0] + " - " + called[1], waitFor(3000, () -> euros(called[0]).subtract(euros(called[1]))
                .compareTo(euros(chips.getText().toString())) == 0));
    }

    /** The seconds that the buy-in view's "Seat Reserved for" line shows. */
    private static long reservedSeconds(Activity table) {
        TextView line = table.findViewById(R.id.ptm_ff_buy_in_view_remaining_time_tv);
        return Long.parseLong(line.getText().toString().replaceAll("[^0-9]", ""));
    }

    private static BigDecimal euros(String text) {
        return new BigDecimal(text.replaceAll("[^0-9.]", ""));
    }

    /** A finger's tap at the view's place on screen, through the activity's window. */
    static void tap(Activity activity, View v) {
        touchAt(activity, v, MotionEvent.ACTION_DOWN, 0);
        touchAt(activity, v, MotionEvent.ACTION_UP, 0);
    }

    /** A touch event at the view's centre on screen, dy pixels lower, through the activity's window. */
    static void touchAt(Activity activity, View v, int action, int dy) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f + dy, 0));
        Screens.follow();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownTurnStartsTheTimerRingFullOverTheAvatar() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        View ring = own.findViewById(R.id.ptm_table_seat_time_to_act);
        View avatar = own.findViewById(R.id.player_avatar_img);
        // a square of the avatar's size at the avatar's place, measured without the spec's mode bits
        assertEquals(avatar.getWidth(), ring.getMeasuredWidthAndState());
        assertEquals(avatar.getLeft() + "," + avatar.getTop(), ring.getLeft() + "," + ring.getTop());
        // early in the turn the ring is still drawn on its left side (it is cut back clockwise from the top)
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        assertNotEquals(0, drawn.getPixel(2, ring.getHeight() / 2) >>> 24);
    }

    @Test
    public void foldWhileCheckIsOfferedAsksFirstThenFolds() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        table.findViewById(R.id.ptm_table_action_btn_fold).performClick();
        Screens.follow();
        // checking is free: the table asks before it folds
        assertTrue(shown(table.findViewById(R.id.dialog_yes_button)));
        assertTrue(shown(table.findViewById(R.id.ptm_table_action_btn_fold)));

        table.findViewById(R.id.dialog_yes_button).performClick();
        Screens.follow();

        assertFalse(shown(table.findViewById(R.id.dialog_yes_button)));
        assertFalse(shown(table.findViewById(R.id.ptm_table_action_btn_fold)));
    }

    @Test
    public void raiseWithTheSliderBetsTheChosenAmount() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        View raise = table.findViewById(R.id.ptm_table_action_btn_bet);
        View bar = table.findViewById(R.id.popup_raise_bar);
        // a finger presses Raise: the slider opens; dragging up picks amounts between; at the top: all in; let go
        touchAt(table, raise, MotionEvent.ACTION_DOWN, 0);
        assertTrue(shown(bar));
        java.util.Set<String> amounts = new java.util.HashSet<>();
        for (int dy = -60; dy >= -240; dy -= 60) {
            touchAt(table, raise, MotionEvent.ACTION_MOVE, dy);
            amounts.add(((android.widget.TextView) table.findViewById(R.id.raise_bar_value)).getText().toString());
        }
        assertTrue(amounts.toString(), amounts.size() >= 3);
        touchAt(table, raise, MotionEvent.ACTION_MOVE, -2000);
        touchAt(table, raise, MotionEvent.ACTION_UP, -2000);
        assertEquals("All-in", ((android.widget.TextView) table.findViewById(R.id.raise_bar_value)).getText().toString());
        // without auto-confirm the raise goes with a tap on the avatar
        assertTrue(shown(bar));
        table.findViewById(R.id.player_avatar_img).performClick();

        assertTrue(waitFor(3000, () -> texts(table.getWindow().getDecorView()).contains("€10.10")));
        assertFalse(shown(bar));
        assertFalse(shown(table.findViewById(R.id.ptm_table_action_btn_fold)));
    }

    static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
        Screens.follow();
    }

    @Test
    public void leaveFromTheTableMenuClosesTheTableAndReturnsToTheMainMenu() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        table.findViewById(R.id.ptm_navigation_btn).performClick();
        Screens.follow();
        View leave = table.findViewById(R.id.leave_button);
        leave.performClick();
        Screens.follow();
        table.findViewById(R.id.dialog_yes_button).performClick();
        Activity after = Screens.followAwayFrom(8000, table.getClass());
        assertTrue(String.valueOf(TableScreens.topState()), TableScreens.topState() instanceof MainMenuActivityState);
        assertEquals(0, TableScreens.games().gameTables.size());
    }

    @Test
    public void addSimilarTableOpensASecondTableAndKeepsTheFirstInTheStrip() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        // the strip's empty places are the add-table tiles (the table's own tile lies over the first)
        View add = table.findViewById(R.id.ptm_mini_table2).findViewById(R.id.ptm_mini_table_add_table_iv);
        Screens.tap(table, add);
        Screens.follow();
        Screens.tap(table, table.findViewById(R.id.ptm_add_table_add_similar_img_btn));

        assertTrue(waitFor(10000, () -> TableScreens.games().gameTables.size() == 2));
        // the copy is seated at a table of its own, not at the one the player already sits at
        assertTrue(waitFor(5000, () -> ((CashGameTableEntry) TableScreens.games().gameTables.get(1)).getTableId() > 101));
        assertTrue(TableScreens.topState() instanceof PortTableActivityState);
        // the first table is now a mini table in the strip: a touch on it makes it the active table again
        String firstId = TableScreens.games().gameTables.get(0).getUniqueId();
        assertNotEquals(firstId, TableScreens.games().getLastOpenedGameTableUniqueId());
        int minis = 0;
        for (PortMiniTableViewContainer mini : TableScreens.find(table.getWindow().getDecorView(), PortMiniTableViewContainer.class)) {
            if (mini.isShown() && mini.getParent() instanceof PortMiniTableViewContainer && texts(mini).contains("€0.05/€0.10 Cash")
                    && !firstId.equals(TableScreens.games().getLastOpenedGameTableUniqueId())) {
                minis++;
                Screens.tap(table, mini.findViewById(R.id.ptm_mini_table_add_table_iv));
            }
        }
        assertTrue(minis > 0);
        assertTrue(waitFor(5000, () -> firstId.equals(TableScreens.games().getLastOpenedGameTableUniqueId())));
    }

    @Test
    public void sitOutFromTheOwnProfileAndImBackSeatsThePlayerAgain() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        own.findViewById(R.id.player_avatar_img).performClick();
        assertTrue(shown(table.findViewById(R.id.ptm_player_profile_dialog)));
        table.findViewById(R.id.port_player_profile_dialog_sit_out_btn).performClick();

        assertTrue("no I'm back", waitFor(5000, () -> shown(table.findViewById(R.id.ptm_table_iamback_btn))));
        table.findViewById(R.id.ptm_table_iamback_btn).performClick();
        assertTrue(waitFor(5000, () -> !shown(table.findViewById(R.id.ptm_table_iamback_btn))));
    }

    @Test
    public void rebuyFromTheOwnProfileOffersTheRebuyAndChargesIt() throws Exception {
        Activity table = TableScreens.openCashTable();
        table.findViewById(R.id.ptm_ff_buy_in_view_min_buy_in_layout).performClick();
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        TableScreens.waitForTurn(table);
        long balance = standIns.gameServer.getState().realBalance("demo");

        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        // the table's own plate and profile have no laid-out art yet (table layouts are in progress)
        own.findViewById(R.id.player_avatar_img).performClick();
        table.findViewById(R.id.port_player_profile_dialog_rebuy_btn).performClick();
        assertTrue("no rebuy offer", waitFor(5000, () -> shown(table.findViewById(R.id.buyin_ok_button))));
        // the dialog names the table and words its stakes
        List<String> offer = texts(table.findViewById(R.id.buyin_ok_button).getRootView());
        assertTrue(offer.toString(), offer.contains("Avon") && offer.contains("No Limit Texas Hold'em  Blinds: €0.05/€0.10"));
        Screens.tap(table, table.findViewById(R.id.buyin_ok_button));
        assertTrue(waitFor(5000, () -> standIns.gameServer.getState().realBalance("demo") < balance));
    }

    @Test
    public void buyInBelowTheMinimumOffersTheCashier() throws Exception {
        standIns.gameServer.getState().getSettings().startRealBalance = 150;
        Activity table = TableScreens.openCashTable();

        // €1.50 at a €2-minimum table: the buy-in view shows the balance and turns its button into the cashier
        List<String> offer = texts(table.findViewById(R.id.ptm_ff_buy_in_button).getRootView());
        assertTrue(offer.toString(), offer.contains("€1.50") && offer.contains("Cashier"));
    }

    @Test
    public void infoButtonShowsTheGameRules() throws Exception {
        Activity table = TableScreens.openCashTable();
        table.findViewById(R.id.ptm_bottom_info_img_btn).performClick();
        Screens.follow();
        assertTrue(shown(table.findViewById(R.id.ptm_info_dialog)));
        table.findViewById(R.id.port_info_dialog_gamerules_rb).performClick();
        android.widget.TextView rules = table.findViewById(R.id.port_info_dialog_game_rules_tv);
        assertTrue(shown(rules));
        assertTrue(rules.getText().length() > 0);
        table.findViewById(R.id.port_info_dialog_close_iv).performClick();
        assertFalse(shown(table.findViewById(R.id.ptm_info_dialog)));
    }
}
