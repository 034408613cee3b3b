/*
 * Drives a seated cash table through its menu with Robolectric: it opens the game settings, ticks
 * raise-bar auto-confirm, closes the menu, then drags the bet button's slider and checks that the
 * bet went out with no confirming tap. The StandIns rule prepares each test, plainTables runs once
 * before the class and closeSession runs after each test.
 */
package com.zenrino.poker.tableinfo;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.zenrino.poker.table.TableScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The table menu's settings from a seated cash table: each one changes what the table does. */
@RunWith(RobolectricTestRunner.class)
public class TableInfoMenuTest {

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
    public void raiseBarAutoConfirmSendsTheRaiseWhenTheSliderIsLetGo() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        table.findViewById(R.id.ptm_navigation_btn).performClick();
        Screens.follow();
        table.findViewById(R.id.game_settings_button).performClick();
        Screens.follow();
        CompoundButton autoConfirm = table.findViewById(R.id.ptm_game_settings_raise_bar_auto_confirm_checkbox);
        assertTrue(shown(autoConfirm));
        // The box starts unticked, so the click below switches auto-confirm on.
        assertFalse(autoConfirm.isChecked());
        autoConfirm.performClick();
        Screens.follow();
        // A second tap on the navigation button closes the menu before the slider is used.
        table.findViewById(R.id.ptm_navigation_btn).performClick();
        Screens.follow();

        View raise = table.findViewById(R.id.ptm_table_action_btn_bet);
        // The sequence is press, drag 2000 pixels up, then release at the same height; the in-code
        // comment below reads this far drag as the all-in.
        touch(raise, MotionEvent.ACTION_DOWN, 0);
        touch(raise, MotionEvent.ACTION_MOVE, -2000);
        touch(raise, MotionEvent.ACTION_UP, -2000);

        // no tap on the avatar: letting go of the slider sent the all-in
        assertTrue(TableScreens.waitFor(3000, () -> TableScreens.texts(table.getWindow().getDecorView()).contains("€10.10")));
        // After the raise is sent, the raise bar popup must no longer be shown.
        assertFalse(shown(table.findViewById(R.id.popup_raise_bar)));
    }

    /**
     * Sends one touch event at x 5 and the given y, with the down time and event time both set to
     * now. Screens.follow then runs before the next event is sent.
     */
    static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
        Screens.follow();
    }
}
